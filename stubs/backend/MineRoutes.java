// Part of the backend stand-in (see BackendServer): the endpoints of profile, address, ID card, relations, member centre.
package backend;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(BackendServer server) {
    }
}
