/*
 * Shows the current Wi-Fi SSID, the device's IP and the gateway address read from WifiManager. It
 * also shows a connect hint when Wi-Fi is not connected. The two broadcast receivers are created
 * once in the constructor, registered in onResume and unregistered in onPause, so they are live
 * only while the activity is in the foreground. Back or Up always opens AdManager's exit dialog,
 * and the activity finishes only when that dialog's ad is closed.
 */
package com.selvanor.freewifipasswordconnect.whousewifi;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvanor.freewifipasswordconnect.R;
import com.personal.adsdk.Globals;

import f4.ConnectivityReceiver;
import f4.WifiStateReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import h1.NetworkUtils;

import k.BaseActivity;

import m8.AdCloseListener;
import m8.AdConfig;
import m8.AdManager;

public class WhoUseWiFiMainActivity extends BaseActivity {

    public TextView ssidText;
    public TextView ipText;
    public TextView maskText;
    public TextView txtconnectHintText;
    /**
     * Created once with the activity, so onResume and onPause register and unregister the same
     * instances.
     */
    public ConnectivityReceiver connectivityReceiver;
    public BroadcastReceiver wifiStateReceiver;
    public ImageView backButton;

    public WhoUseWiFiMainActivity() {
        // The state receiver is given this activity when it is built.
        this.wifiStateReceiver = new WifiStateReceiver(this);
        this.connectivityReceiver = new ConnectivityReceiver();
    }

    /**
     * Only acts when Wi-Fi is not connected, by hiding the info block and showing the hint; when
     * connected, it leaves visibility as the layout set it.
     */
    public void refreshConnectionView() {
        if (NetworkUtils.isWifiConnected(this)) {
        } else {
            findViewById(R.id.linWifiInfo).setVisibility(View.INVISIBLE);
            this.txtconnectHintText.setVisibility(View.VISIBLE);
        }
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wifi_user_activity_main_new);
        Globals.setupAnimHeader(WhoUseWiFiMainActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdConfig.nativeAdIds[1], "");
        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.ipText = findViewById(R.id.ip);
        this.maskText = findViewById(R.id.mask);
        this.ssidText = findViewById(R.id.ssid);
        // Must be found before refreshConnectionView runs at the end of onCreate.
        this.txtconnectHintText = findViewById(R.id.txtconnectwifi);
        String defaultGateway;
        String myIP;
        String mask;
        String primaryDns;
        DhcpInfo dhcpInfo;
        String ssid;
        long leaseTime;
        WifiInfo wifiInfo;

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        defaultGateway = NetworkUtils.intToIp(wifiManager.getDhcpInfo().gateway);
        myIP = NetworkUtils.intToIp((wifiManager.getDhcpInfo().ipAddress));
        mask = NetworkUtils.intToIp(wifiManager.getDhcpInfo().netmask);
        primaryDns = NetworkUtils.intToIp((wifiManager.getDhcpInfo().serverAddress));
        dhcpInfo = wifiManager.getDhcpInfo();
        wifiInfo = wifiManager.getConnectionInfo();
        // WifiManager reports the SSID wrapped in double quotes; the regex removes one leading and
        // one trailing quote, so a reported "HomeNet" shows as HomeNet.
        ssid = (wifiManager.getConnectionInfo()).getSSID().replaceAll("^\"|\"$", "");
        leaseTime = dhcpInfo.leaseDuration;
        // Reads the SSID again from the WifiInfo fetched above when it is present and not empty.
        if (wifiInfo != null && wifiInfo.getSSID() != null && !wifiInfo.getSSID().isEmpty())
            ssid = (wifiInfo.getSSID()).replaceAll("^\"|\"$", "");
        this.ipText.setText(myIP);
        this.ssidText.setText(ssid);
        this.maskText.setText(defaultGateway);
        new Thread(new Runnable() {


            @Override
            public void run()
            {

            }
        }
        ).start();
        refreshConnectionView();
        return;

    }

    /**
     * Must mirror onResume, because Context.unregisterReceiver throws IllegalArgumentException for
     * a receiver that is not registered.
     */
    public void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.wifiStateReceiver);
    }

    public void onResume() {
        super.onResume();
        // CONNECTIVITY_CHANGE is a system broadcast, so this receiver goes through the Context,
        // unlike the local one below.
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // "wifi_state_changed" is an app-local action sent through LocalBroadcastManager, not a
        // system broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(wifiStateReceiver, new IntentFilter("wifi_state_changed"));

        // Asks AdManager for an ad on every resume.
        AdManager.getInstance(WhoUseWiFiMainActivity.this).showAd(WhoUseWiFiMainActivity.this, AdConfig.adUnitIds[2], "");

    }

    public void onRestart() {
        super.onRestart();


    }

    /**
     * There is no in-page history here, so every back press goes straight to the exit dialog, and
     * finish waits for onAdClosed.
     */
    public void onBackPressed() {

        AdManager.getInstance(WhoUseWiFiMainActivity.this).showExitDialog(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        },"",AdConfig.exitAdId);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
}
