package net.elreria.vpn;

public final class Manifest {
    public static final class permission {
        /** Permission required to use the remote API. */
        public static final String REMOTE_API = "net.elreria.vpn.REMOTE_API";
    }
}
