/*
 * Stand-in for the app's backend HTTP API (every *.example host): an HTTP server on loopback
 * (the JDK's com.sun.net.httpserver) with a route table. Each endpoint is a Handler
 * registered for a path, or for host + path where two hosts serve the same path differently; it
 * computes its answer from the Request and the Store. A path with no handler
 * answers 404 and is logged, so a missing endpoint shows in the test output.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class Backend {

    /** One endpoint. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    /**
     * Serves path ("/voice_users/show.json") on every host, or "host/path" on that host only;
     * "host/*" takes every path of that host that has no endpoint of its own.
     */
    public void register(String route, Handler handler) {
        routes.put(route, handler);
    }

    public Map<String, Handler> routes() {
        return Collections.unmodifiableMap(routes);
    }

    void start() throws IOException {
        executor = Executors.newCachedThreadPool(StandIns.threads("standin-http"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
    }

    /** host:port of the server itself (the proxy hands every *.example request to it). */
    InetSocketAddress address() {
        return server.getAddress();
    }

    void stop() throws InterruptedException {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            executor.awaitTermination(5, TimeUnit.SECONDS);
            server = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Handler handler = routes.get(request.host + request.path);
            if (handler == null) {
                handler = routes.get(request.path);
            }
            if (handler == null) {
                handler = routes.get(request.host + "/*");
            }
            if (handler == null) {
                System.err.println("stand-in: no endpoint for " + request);
                reply = Reply.text(404, "text/plain", "no stand-in endpoint for " + request.host + request.path);
            } else {
                reply = handler.handle(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "text/plain", String.valueOf(e));
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            reply.headers.forEach(exchange.getResponseHeaders()::set);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
            if (!head && reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            exchange.close();
        }
    }
}
