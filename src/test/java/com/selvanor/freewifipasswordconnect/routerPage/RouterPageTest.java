/*
 * Robolectric tests of Router_Page, the screen that loads the Wi-Fi gateway's page in a WebView.
 * Each test fakes the Wi-Fi state through DeviceWifi before building the activity. It then checks
 * the loaded URL, the toasts, the clipboard and the log, how every back and Up route walks the
 * page history, and how an HTTP login prompt reaches its handler.
 */
package com.selvanor.freewifipasswordconnect.routerPage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

import com.selvanor.freewifipasswordconnect.DeviceWifi;
import com.selvanor.freewifipasswordconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RouterPageTest {

    /**
     * The Wi-Fi state is set first because the screen chooses its page, or refuses to load one,
     * during setup.
     */
    private static Router_Page open(boolean connected, boolean enabled) {
        DeviceWifi.set(connected, enabled);
        return Robolectric.buildActivity(Router_Page.class).setup().get();
    }

    @Test
    public void opensTheGatewayPageInItsOwnWebView() {
        Router_Page activity = open(true, true);
        ShadowWebView webView = shadowOf(activity.webView);
        assertEquals("http://127.0.0.1", webView.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getWebViewClient() instanceof Router_Page.RouterWebViewClient);
    }

    @Test
    public void withoutWifiToastsAndLoadsNothing() {
        Router_Page activity = open(false, true);
        // Only the latest toast is checked, so an earlier toast in the same setup would pass
        // unseen.
        assertEquals(activity.getString(R.string.notConnectedWifi), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());

        // This builds a second activity in the same test, so the latest toast is now its own;
        // Wi-Fi that is connected but disabled is still refused.
        activity = open(true, false);
        assertEquals(activity.getString(R.string.wifiDisabled), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void copyLinkCopiesToastsAndLogsTheGatewayLink() {
        Router_Page activity = open(true, true);
        activity.findViewById(R.id.copylink).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("http://127.0.0.1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link Copied", ShadowToast.getTextOfLatestToast());
        // This is the first entry under the tag: the prefix plus the appended text must be exactly
        // the URL.
        assertEquals("http://127.0.0.1", ShadowLog.getLogsForTag("LinkLogger").get(0).msg);
    }

    @Test
    public void backWalksTheWebViewHistoryThenFinishes() {
        Router_Page activity = open(true, true);
        ShadowWebView webView = shadowOf(activity.webView);
        // With history present, each back route must go back in the page instead of finishing.
        webView.setCanGoBack(true);
        activity.findViewById(R.id.backBtn).performClick();
        // Robolectric's WebView hands no key to its listener, so the back key goes to that listener.
        View.OnKeyListener keyListener = ReflectionHelpers.getField(ReflectionHelpers.getField(activity.webView, "mListenerInfo"), "mOnKeyListener");
        assertTrue(keyListener instanceof Router_Page.WebViewBackKeyListener);
        keyListener.onKey(activity.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onBackPressed();
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        activity.onNavigateUp();
        // One goBack per route, five in all: the button, the key listener, onBackPressed, the home
        // item and onNavigateUp.
        assertEquals(5, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        webView.setCanGoBack(false);
        // Without history, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void httpAuthAsksForTheLoginAndHandsItOn() {
        Router_Page activity = open(true, true);
        final String[] login = new String[2];
        shadowOf(activity.webView).getWebViewClient().onReceivedHttpAuthRequest(activity.webView, new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                login[0] = username;
                login[1] = password;
            }
        }, "127.0.0.1", "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view must hold the user name field first and the password field second.
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText("admin");
        ((EditText) fields.getChildAt(1)).setText("secret");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the OK click posted to the main looper before the check.
        shadowOf(activity.getMainLooper()).idle();
        assertArrayEquals(new String[] {"admin", "secret"}, login);
    }
}
