// Stand-in for the Zendesk logger (java-common), which no registry serves: writes to the Android log.
package com.zendesk.logger;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, args.length == 0 ? message : String.format(message, args));
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, args.length == 0 ? message : String.format(message, args));
    }
}
