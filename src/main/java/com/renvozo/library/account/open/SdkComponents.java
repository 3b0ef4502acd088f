/*
 * Bundles three credential pairs, each a StringPair subclass holding two strings, first and
 * second, fixed in the constructor. The subclasses differ only in type, so a caller can't pass one
 * kind of pair where another is expected. AccountSdk.registerComponents hands the whole bundle to
 * QuickLoginUtil.
 */
package com.renvozo.library.account.open;

public class SdkComponents {

    private final AuthPair authPair;
    private final ServerPair serverPair;
    private final ClientPair clientPair;


    public SdkComponents(AuthPair authPair, ServerPair serverPair, ClientPair clientPair) {
        this.authPair = authPair;
        this.serverPair = serverPair;
        this.clientPair = clientPair;
    }


    public AuthPair getAuthPair() {
        return authPair;
    }

    public ServerPair getServerPair() {
        return serverPair;
    }

    public ClientPair getClientPair() {
        return clientPair;
    }

    /**
     * The constructor is package-private, so pairs are created through the public subclasses;
     * first holds the client value and second the secret.
     */
    public static abstract class StringPair {

        private final String first;
        private final String second;

        StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

    }

    public static class ClientPair extends StringPair {

        public ClientPair(String client, String secret) {
            super(client, secret);
        }
    }

    public static class ServerPair extends StringPair {

        public ServerPair(String client, String secret) {
            super(client, secret);
        }
    }

    public static class AuthPair extends StringPair {



        public AuthPair(String client, String secret) {
            super(client, secret);
        }
    }


}
