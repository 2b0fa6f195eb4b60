// Part of the backend stand-in (see BackendServer): the endpoints of passwords, mobile and accounts.
package backend;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer server) {
    }
}
