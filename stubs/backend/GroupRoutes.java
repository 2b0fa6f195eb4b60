// Part of the backend stand-in (see BackendServer): the endpoints of group deals, coupons and group orders.
package backend;

final class GroupRoutes {
    private GroupRoutes() {
    }

    static void register(BackendServer server) {
    }
}
