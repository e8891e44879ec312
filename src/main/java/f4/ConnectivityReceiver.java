/*
 * Re-sends every broadcast it receives, whatever its action, as a bare local intent that reaches
 * only receivers registered with this process's LocalBroadcastManager.
 */
package f4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Hands the system's CONNECTIVITY_CHANGE on as the app-local "wifi_state_changed".
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("wifi_state_changed"));
    }
}
