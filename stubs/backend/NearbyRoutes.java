// Part of the backend stand-in (see BackendServer): the endpoints of nearby merchants.
package backend;

final class NearbyRoutes {
    private NearbyRoutes() {
    }

    static void register(BackendServer server) {
    }
}
