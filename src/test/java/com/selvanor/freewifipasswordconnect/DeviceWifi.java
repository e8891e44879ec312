/*
 * Sets Robolectric's WifiManager and ConnectivityManager shadows so that code under test reads a
 * fixed Wi-Fi setup. Call set before building the activity or service under test; setConnected can
 * then change only the connection, while the DHCP data and SSID stay as they were.
 */
package com.selvanor.freewifipasswordconnect;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Gives the device's Wi-Fi through Robolectric's shadows, with loopback addresses only:
 * own IP 127.0.0.5, gateway 127.0.0.1, mask 255.255.255.248, SSID HomeNet.
 */
public class DeviceWifi {

    public static void set(boolean connected, boolean enabled) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo keeps the first octet in the lowest byte, so 0x0500007f reads 127.0.0.5.
        dhcp.ipAddress = 0x0500007f;
        dhcp.gateway = 0x0100007f;
        dhcp.netmask = 0xf8ffffff;
        shadowOf(wifi).setDhcpInfo(dhcp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(wifi).setConnectionInfo(info);
        // Enabled is set separately from connected, so a test can fake a connection while Wi-Fi is
        // disabled.
        wifi.setWifiEnabled(enabled);
        setConnected(connected);
    }

    public static void setConnected(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // NetworkUtils.isWifiConnected reads this info; the DISCONNECTED state makes it return
        // false.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }
}
