// Stand-in for the ad SDK: it shows no ads.
package com.personal.adsdk;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Globals {

    /**
     * The SDK's animated header shows no ad here; it only takes the visibility it is given.
     */
    public static void setupAnimHeader(Activity activity, RelativeLayout header, int visibility) {
        header.setVisibility(visibility);
    }
}
