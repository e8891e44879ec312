/*
 * Static helpers over Android's network services: one formats an address and one checks the Wi-Fi
 * connection.
 */
package h1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.Formatter;

public class NetworkUtils {

    /**
     * Turns an address int as DhcpInfo holds it, lowest byte first, into dotted text.
     */
    public static String intToIp(int ip) {
        // The test gateway 0x0100007f has 0x7f as its lowest byte, which gives 127.0.0.1.
        return Formatter.formatIpAddress(ip);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager != null ? connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        // A missing service or missing Wi-Fi info counts as not connected; a network that is still
        // connecting counts as connected.
        return mWifi != null && mWifi.isConnectedOrConnecting();
    }
}
