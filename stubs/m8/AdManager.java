// Stand-in for the ad SDK: it shows no ads.
package m8;

import android.app.Activity;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance(Activity activity) {
        return INSTANCE;
    }

    public void showAd(Activity activity, String adUnitId, String extra) {
    }

    /**
     * With no ad to show, the exit ad counts as closed at once.
     */
    public void showExitDialog(int iconId, Activity activity, AdCloseListener listener, String extra, String adId) {
        listener.onAdClosed();
    }
}
