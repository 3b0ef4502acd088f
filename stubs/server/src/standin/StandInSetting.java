/*
 * Stand-in servers' one setting: system property yupa.standin (or environment variable
 * YUPA_STANDIN) = host:port of a running stand-in proxy (StandIns.main prints it). When
 * it is unset, StandInRule and the start command start the stand-ins in their own JVM on
 * free loopback ports and use that address instead. apply() turns the address into the JVM's
 * standard settings, so every *.example host the app names, http or https, in whichever host type
 * (LiveHostType ONLINE, PRE, BETA) is chosen, reaches the stand-ins: the proxy properties that the
 * JDK's default ProxySelector (used by every OkHttp client) reads, loopback going direct (the MQTT
 * and IM addresses that the route answers give), and a trust store holding the stand-in certificate
 * besides the JDK's CAs.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInSetting {

    public static final String PROPERTY = "yupa.standin";
    public static final String ENV = "YUPA_STANDIN";

    private static final String[] JVM_PROPERTIES = {
            "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort", "http.nonProxyHosts",
            "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    private StandInSetting() {
    }

    /** host:port the setting names, or null when it is unset. */
    public static String value() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.isEmpty()) {
            value = System.getenv(ENV);
        }
        return value == null || value.isEmpty() ? null : value;
    }

    /**
     * Points this JVM's HTTP and HTTPS traffic at the stand-in proxy at address (host:port).
     *
     * @return the JVM properties as they were, for {@link #restore}
     */
    public static Map<String, String> apply(String address) throws IOException {
        int colon = address.lastIndexOf(':');
        if (colon <= 0) {
            throw new IllegalArgumentException(PROPERTY + " must be host:port, not " + address);
        }
        Map<String, String> previous = new LinkedHashMap<>();
        for (String name : JVM_PROPERTIES) {
            previous.put(name, System.getProperty(name));
        }
        String host = address.substring(0, colon);
        String port = address.substring(colon + 1);
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        System.setProperty("javax.net.ssl.trustStore", trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", Proxy.STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return previous;
    }

    /** Puts back the JVM properties that {@link #apply} returned. */
    public static void restore(Map<String, String> previous) {
        for (Map.Entry<String, String> property : previous.entrySet()) {
            if (property.getValue() == null) {
                System.clearProperty(property.getKey());
            } else {
                System.setProperty(property.getKey(), property.getValue());
            }
        }
    }

    /** A file made by scripts/standin-cert.sh, which the build puts on the test class path. */
    static InputStream resource(String name) throws IOException {
        URL url = url(name);
        return url.openStream();
    }

    private static URL url(String name) {
        URL url = StandInSetting.class.getClassLoader().getResource("standin/" + name);
        if (url == null) {
            throw new IllegalStateException("standin/" + name + " is missing from the class path: "
                    + "the build makes it (mvn test-compile runs scripts/standin-cert.sh)");
        }
        return url;
    }

    private static String trustStore() throws IOException {
        URL url = url("trust.p12");
        if ("file".equals(url.getProtocol())) {
            try {
                return new File(url.toURI()).getAbsolutePath();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        File copy = File.createTempFile("standin-trust", ".p12");
        copy.deleteOnExit();
        try (InputStream in = url.openStream()) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return copy.getAbsolutePath();
    }
}
