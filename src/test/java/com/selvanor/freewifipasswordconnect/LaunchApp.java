/*
 * Builds every launcher activity the manifest declares, on a faked connected Wi-Fi, and prints
 * each screen's visible text and WebView URLs. Nothing is asserted, so the test fails only when an
 * activity class cannot be loaded or throws during setup.
 */
package com.selvanor.freewifipasswordconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would: every MAIN/LAUNCHER activity of the manifest, on a device
 * whose Wi-Fi is connected with loopback addresses, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // This runs before any activity is built, so screens that read the Wi-Fi state during
        // setup see a connection.
        DeviceWifi.set(true, true);
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : packageManager.queryIntentActivities(main, 0)) {
            Intent start = new Intent(main).setClassName(app, entry.activityInfo.name);
            Class<? extends Activity> screen = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible, so what gets printed is
            // the resumed screen.
            Activity activity = Robolectric.buildActivity(screen, start).setup().get();
            System.out.println("== " + entry.loadLabel(packageManager));
            print(activity.getWindow().getDecorView());
        }
    }

    /**
     * Walks the tree depth first, in child order; a view that is not VISIBLE hides its whole
     * subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView is checked first because it is also a ViewGroup; its children are never walked.
        if (view instanceof WebView) {
            System.out.println("page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
