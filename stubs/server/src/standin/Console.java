/*
 * The stand-in servers' console: the servers' own acts that no user can do in the app, one line
 * each, run against the servers' store and endpoints.
 */
package standin;

public final class Console {

    private Console() {
    }

    /** Runs one console line on these servers; what it answers. */
    public static String run(StandIns servers, String line) {
        return "unknown: " + line;
    }

    /** Runs one console line on the servers behind the stand-in proxy at address (host:port); what they answer. */
    public static String ask(String address, String line) throws java.io.IOException {
        throw new java.io.IOException("not yet");
    }
}
