// Part of the backend stand-in (see BackendServer): the endpoints of messages and feedback.
package backend;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(BackendServer server) {
    }
}
