package q6;

import android.util.Log;

/**
 * Writes the bridge's messages to Android's log.
 */
public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
