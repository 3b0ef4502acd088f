/*
 * Stand-in for the app's whole backend on this machine: starts, on free loopback ports, the
 * Backend HTTP API with its Store, the Proxy that serves every *.example host with it, and the MQTT
 * Broker; close() stops them all and leaves no thread behind. Tests use StandInRule; the start
 * command starts them in-process (start(), then StandInSetting.apply(address())), and main() runs
 * them for an app in another JVM, with the Console on standard input.
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandIns implements AutoCloseable {

    public final Store store = new Store();
    public final Backend backend = new Backend();
    public final Broker broker = new Broker();
    /** the chat (IM) socket server */
    public ImServer im;
    private Proxy proxy;

    private StandIns() {
    }

    /** Starts the stand-ins, each area's endpoints registered. */
    public static StandIns start() throws Exception {
        StandIns standIns = new StandIns();
        try {
            standIns.backend.start();
            standIns.proxy = new Proxy(standIns.backend.address());
            standIns.proxy.start();
            standIns.registerEndpoints();
        } catch (Exception e) {
            try {
                standIns.close();
            } catch (Exception suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        return standIns;
    }

    /** Each area adds the endpoints its jobs call here, as Area.register(this) on backend and store. */
    private void registerEndpoints() throws Exception {
        LiveIm.register(this);
        Uploads.register(this);
        PushEndpoints.register(this);
        GiftStandIn.register(this);
        RoomInteract.register(this);
        AccountEndpoints.register(backend, store);
        WebPages.register(backend, store);
        HomeEndpoints.register(backend, store);
        LinkMic.register(this);
        LiveRooms.register(this);
        AppEndpoints.register(this);
        ChatEndpoints.register(this);
        backend.register(Console.HOST + "/console", request -> Reply.text(200, "text/plain", Console.run(this, request.param("line", ""))));
        im = ImServer.start(this);
    }

    /** host:port of the stand-in proxy: the value of the setting {@link StandInSetting#PROPERTY}. */
    public String address() {
        InetSocketAddress address = proxy.address();
        return address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    @Override
    public void close() throws Exception {
        if (im != null) {
            im.close();
        }
        if (proxy != null) {
            proxy.stop();
        }
        broker.stop();
        backend.stop();
    }

    /** Daemon threads named name-N, so the servers' threads are easy to tell in a dump. */
    static ThreadFactory threads(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    /**
     * Runs the stand-ins until this JVM is stopped (Ctrl-C, SIGTERM), for an app started in another
     * JVM: prints the setting that points it here, {@value StandInSetting#PROPERTY}=host:port, then
     * runs each line of standard input as a Console line and prints its answer; the end of the input
     * leaves the servers running.
     */
    public static void main(String[] args) throws Exception {
        StandIns standIns = start();
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                standIns.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            stopped.countDown();
        }));
        System.out.println(StandInSetting.PROPERTY + "=" + standIns.address());
        System.out.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.trim().isEmpty()) {
                    System.out.println(Console.run(standIns, line));
                    System.out.flush();
                }
            }
        } catch (IOException noInput) {
            // no standard input: the servers run on
        }
        stopped.await();
    }
}
