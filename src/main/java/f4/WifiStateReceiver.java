/*
 * Calls refreshConnectionView on the one activity it was built with, for every broadcast it gets,
 * without looking at the intent.
 */
package f4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvanor.freewifipasswordconnect.whousewifi.WhoUseWiFiMainActivity;

/**
 * On the app-local "wifi_state_changed", refreshes the Wi-Fi info screen.
 */
public class WifiStateReceiver extends BroadcastReceiver {

    private final WhoUseWiFiMainActivity activity;

    public WifiStateReceiver(WhoUseWiFiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Action and extras are never checked, so any action this receiver is registered for
        // triggers a refresh.
        activity.refreshConnectionView();
    }
}
