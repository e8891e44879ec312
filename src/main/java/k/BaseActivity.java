/*
 * Puts an overridable hook between the framework's Up and Activity's own handling.
 */
package k;

import android.app.Activity;

/**
 * The Activity that the app's screens extend. The framework's Up reaches navigateUpPressed(),
 * which a screen overrides to handle Up itself.
 */
public class BaseActivity extends Activity {

    @Override
    public boolean onNavigateUp() {
        return navigateUpPressed();
    }

    public boolean navigateUpPressed() {
        // An override that never calls super drops the default Up handling.
        return super.onNavigateUp();
    }
}
