/*
 * Stand-in for the network between the app and its backend hosts: an HTTP proxy on loopback that
 * serves every *.example host with the stand-in Backend and refuses every other host (502).
 * http:// requests come in absolute form and are passed to the backend as they are (it reads the
 * Host header); https:// requests come as CONNECT host:443, after which the proxy speaks TLS with the
 * stand-in certificate (scripts/standin-cert.sh, hosts in stubs/server/hosts) and passes the
 * decrypted stream to the backend. The app's JVM reaches it through StandInSetting.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

final class Proxy {

    static final String STORE_PASSWORD = "standin";

    private final InetSocketAddress backend;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private SSLContext tls;
    private ServerSocket serverSocket;
    private ExecutorService executor;

    Proxy(InetSocketAddress backend) {
        this.backend = backend;
    }

    void start() throws IOException, GeneralSecurityException {
        tls = serverContext();
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        executor = Executors.newCachedThreadPool(StandIns.threads("standin-proxy"));
        executor.execute(this::accept);
    }

    InetSocketAddress address() {
        return (InetSocketAddress) serverSocket.getLocalSocketAddress();
    }

    void stop() throws IOException, InterruptedException {
        if (serverSocket != null) {
            serverSocket.close();
            for (Socket socket : open) {
                close(socket);
            }
            executor.shutdownNow();
            executor.awaitTermination(5, TimeUnit.SECONDS);
            serverSocket = null;
        }
    }

    /** The host names the stand-ins answer for: every *.example host the app names. */
    static boolean served(String host) {
        return host != null && host.toLowerCase(Locale.ROOT).endsWith(".example");
    }

    private static SSLContext serverContext() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = StandInSetting.resource("standin.p12")) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        // Conscrypt, as Robolectric installs it first: the JDK's own TLS (SunJSSE) fails to start
        // in a JVM where Conscrypt comes first (its EC parameters refuse the binary curves).
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt == null) {
            conscrypt = Conscrypt.newProvider();
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", conscrypt);
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    private void accept() {
        try {
            while (true) {
                Socket client = serverSocket.accept();
                open.add(client);
                executor.execute(() -> serve(client));
            }
        } catch (IOException | RuntimeException closed) {
            // stopped
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            String line = readLine(in);
            String[] parts = line == null ? new String[0] : line.split(" ");
            if (parts.length != 3) {
                return;
            }
            if ("CONNECT".equalsIgnoreCase(parts[0])) {
                String host = parts[1].replaceFirst(":\\d+$", "");
                for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
                    // headers of the CONNECT request: nothing in them is needed
                }
                if (!served(host)) {
                    refuse(client, host);
                    return;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, host, client.getPort(), true);
                secure.setUseClientMode(false);
                open.add(secure);
                relay(secure, secure.getInputStream(), new byte[0]);
            } else {
                String host = hostOf(parts[1]);
                if (!served(host)) {
                    refuse(client, host);
                    return;
                }
                relay(client, in, (line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            }
        } catch (IOException | RuntimeException e) {
            // the app or the backend closed the connection
        } finally {
            close(client);
        }
    }

    /** Passes the front stream to a fresh backend connection (after head) and the answers back. */
    private void relay(Socket front, InputStream frontIn, byte[] head) throws IOException {
        Socket back = new Socket();
        open.add(back);
        try {
            back.connect(backend);
            OutputStream backOut = back.getOutputStream();
            backOut.write(head);
            executor.execute(() -> {
                try {
                    copy(frontIn, backOut);
                    back.shutdownOutput();
                } catch (IOException e) {
                    close(back);
                }
            });
            copy(back.getInputStream(), front.getOutputStream());
        } finally {
            close(back);
            close(front);
        }
    }

    private static void refuse(Socket client, String host) throws IOException {
        System.err.println("stand-in proxy: refused " + host + " (not a stand-in host)");
        client.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                .getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String hostOf(String target) {
        try {
            return new URI(target).getHost();
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /** One header line, read a byte at a time so that nothing after it is taken from the stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                return line.length() == 0 ? null : line.toString();
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16384];
        for (int n; (n = in.read(buffer)) >= 0; ) {
            out.write(buffer, 0, n);
            out.flush();
        }
    }

    private void close(Socket socket) {
        open.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
