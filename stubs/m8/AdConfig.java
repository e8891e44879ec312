// Stand-in for the ad SDK: it shows no ads.
package m8;

import android.content.Context;
import android.view.ViewGroup;

public class AdConfig {

    public static String[] nativeAdIds = {"", ""};
    public static String[] adUnitIds = {"", "", ""};
    public static String exitAdId = "";

    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Loads no ad: the container stays empty.
     */
    public void loadNativeAd(ViewGroup container, String backgroundColor, String style, String adId, String extra) {
    }
}
