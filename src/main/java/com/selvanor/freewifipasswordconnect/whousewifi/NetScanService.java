/*
 * Scans the local Wi-Fi subnet for hosts on the IntentService worker thread and reports them back
 * to the caller. It derives the subnet's network address and broadcast address from DhcpInfo and
 * hands that range to NetScanTask. It then reads the results from HostScanner and sends them to
 * the ResultReceiver passed in the intent, as a string array under "results" with result code 2.
 */
package com.selvanor.freewifipasswordconnect.whousewifi;

import android.app.IntentService;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.ResultReceiver;

import f4.NetScanTask;
import f4.ScanOptions;
import f4.ScanRequest;

import h1.NetworkUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import m8.HostScanner;

public class NetScanService extends IntentService {

    public List<String> scanResults = new ArrayList();

    public NetScanService() {
        super("NetScanService");
    }

    public void onHandleIntent(Intent intent) {
        // The caller must put a ResultReceiver under "receiver"; without one the send at the end
        // throws and is caught, so nothing is reported.
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        try {
            ScanOptions options = new ScanOptions() {
                public int mode = 1;
            };
            NetScanTask task = new NetScanTask(options);
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            String defaultGateway = NetworkUtils.intToIp(wifiManager.getDhcpInfo().gateway);
            String myIP = NetworkUtils.intToIp((wifiManager.getDhcpInfo().ipAddress));
            String mask = NetworkUtils.intToIp(wifiManager.getDhcpInfo().netmask);
            String primaryDns = NetworkUtils.intToIp((wifiManager.getDhcpInfo().serverAddress));
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = (wifiManager.getConnectionInfo()).getSSID().replaceAll("^\"|\"$", "");

            long leaseTime = dhcpInfo.leaseDuration;

            if (wifiInfo != null && wifiInfo.getSSID() != null && !wifiInfo.getSSID().isEmpty())
                ssid = (wifiInfo.getSSID()).replaceAll("^\"|\"$", "");

            String broadCastIP = "0.0.0.0";
            try {
                // The subnet's broadcast address, lowest byte first as DhcpInfo holds it, used as
                // the end of the scan range
                int broadcast = dhcpInfo.ipAddress | ~dhcpInfo.netmask;
                byte[] broadcastBytes = new byte[4];
                broadcastBytes[0] = (byte) broadcast;
                broadcastBytes[1] = (byte) (broadcast >> 8);
                broadcastBytes[2] = (byte) (broadcast >> 16);
                broadcastBytes[3] = (byte) (broadcast >> 24);
                broadCastIP = InetAddress.getByAddress(broadcastBytes).getHostAddress();
            } catch (UnknownHostException unex) {

            }

            String start = NetworkUtils.intToIp(dhcpInfo.ipAddress & dhcpInfo.netmask);
            task.execute(new ScanRequest(start, broadCastIP));
            // The results are read from HostScanner straight after execute returns.
            scanResults = HostScanner.collectResults();
            Bundle bundle = new Bundle();
            bundle.putStringArray("results", scanResults.toArray(new String[0]));
            // Result code 2 with the "results" array is the only message this method sends.
            receiver.send(2, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
