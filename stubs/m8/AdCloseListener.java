// Stand-in for the ad SDK: it shows no ads.
package m8;

public interface AdCloseListener {
    void onAdClosed();
}
