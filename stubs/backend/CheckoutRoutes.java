// Part of the backend stand-in (see BackendServer): the endpoints of checkout, cashier and shop orders.
package backend;

final class CheckoutRoutes {
    private CheckoutRoutes() {
    }

    static void register(BackendServer server) {
    }
}
