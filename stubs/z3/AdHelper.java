// Stand-in for the ad SDK: it shows no ads.
package z3;

import android.content.Context;

public class AdHelper {

    public Context context;

    public AdHelper(Context context) {
        this.context = context;
    }
}
