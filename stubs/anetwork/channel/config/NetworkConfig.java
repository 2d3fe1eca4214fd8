// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: its switches.
package anetwork.channel.config;

public final class NetworkConfig {

    private static volatile boolean cacheEnabled = true;

    private NetworkConfig() {
    }

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }
}
