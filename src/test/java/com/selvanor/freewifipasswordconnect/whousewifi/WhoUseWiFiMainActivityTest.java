/*
 * Robolectric tests of WhoUseWiFiMainActivity: the Wi-Fi details it shows, the swap between the
 * details panel and the connect hint, refreshes on connectivity broadcasts only while the screen
 * is resumed, and that each exit route finishes it.
 */
package com.selvanor.freewifipasswordconnect.whousewifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selvanor.freewifipasswordconnect.DeviceWifi;
import com.selvanor.freewifipasswordconnect.R;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class WhoUseWiFiMainActivityTest {

    /**
     * Returns the controller so that a test can drive later lifecycle steps such as pause; setup
     * leaves the activity resumed.
     */
    private static ActivityController<WhoUseWiFiMainActivity> open(boolean connected) {
        DeviceWifi.set(connected, true);
        return Robolectric.buildActivity(WhoUseWiFiMainActivity.class).setup();
    }

    /**
     * The two views swap: one is VISIBLE while the other is INVISIBLE, and neither is ever GONE.
     */
    private static void assertPanelShown(WhoUseWiFiMainActivity activity, boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.INVISIBLE, activity.findViewById(R.id.linWifiInfo).getVisibility());
        assertEquals(shown ? View.INVISIBLE : View.VISIBLE, activity.findViewById(R.id.txtconnectwifi).getVisibility());
    }

    @Test
    public void showsOwnIpSsidAndGateway() {
        WhoUseWiFiMainActivity activity = open(true).get();
        assertEquals("127.0.0.5", ((TextView) activity.findViewById(R.id.ip)).getText().toString());
        assertEquals("HomeNet", ((TextView) activity.findViewById(R.id.ssid)).getText().toString());
        assertEquals("127.0.0.1", ((TextView) activity.findViewById(R.id.mask)).getText().toString());
        assertPanelShown(activity, true);
    }

    @Test
    public void withoutWifiShowsTheConnectHint() {
        assertPanelShown(open(false).get(), false);
    }

    @Test
    public void followsConnectionChangesOnlyWhileResumed() {
        ActivityController<WhoUseWiFiMainActivity> controller = open(true);
        WhoUseWiFiMainActivity activity = controller.get();
        // Only the connection changes; the DHCP data and SSID stay as set.
        DeviceWifi.setConnected(false);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast waits in the main looper's queue until that looper runs, so the looper is
        // idled before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertPanelShown(activity, false);

        // From here on, the paused screen must ignore the change.
        controller.pause();
        // The views are forced back to the connected look; since Wi-Fi is still down, a refresh
        // would hide the panel again.
        activity.findViewById(R.id.linWifiInfo).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.txtconnectwifi).setVisibility(View.INVISIBLE);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertPanelShown(activity, true);
    }

    @Test
    public void backButtonBackAndUpFinishThroughTheExitDialog() {
        // The on-screen back button, the system back and the home menu item must each end the
        // screen.
        List<Consumer<WhoUseWiFiMainActivity>> routes = List.of(
                activity -> activity.findViewById(R.id.backBtn).performClick(),
                activity -> activity.onBackPressed(),
                activity -> activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        for (Consumer<WhoUseWiFiMainActivity> route : routes) {
            // A fresh activity for each route, since the previous one is already finishing.
            WhoUseWiFiMainActivity activity = open(true).get();
            route.accept(activity);
            assertTrue(activity.isFinishing());
        }
    }
}
