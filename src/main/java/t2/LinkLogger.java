/*
 * Logs each append at info level right away, under a fixed tag; nothing is built or kept.
 */
package t2;

import android.util.Log;

/**
 * Writes links to Android's log, each behind the prefix given to newBuilder.
 */
public class LinkLogger {

    /**
     * RouterPageTest reads the log by this tag.
     */
    private static final String TAG = "LinkLogger";

    private final String prefix;

    private LinkLogger(String prefix) {
        this.prefix = prefix;
    }

    public static LinkLogger newBuilder(String prefix) {
        return new LinkLogger(prefix);
    }

    public LinkLogger append(String text) {
        Log.i(TAG, prefix + text);
        return this;
    }
}
