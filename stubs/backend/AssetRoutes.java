// Part of the backend stand-in (see BackendServer): the endpoints of balance, payout accounts, withdrawals, records, kailedou.
package backend;

final class AssetRoutes {
    private AssetRoutes() {
    }

    static void register(BackendServer server) {
    }
}
