package org.peltaren.zzzfun.util;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public class Utils {
    private static Context context;
    private static boolean debug;

    public static void init(Context context, boolean isDebug) {
        Utils.context = context.getApplicationContext();
        Utils.debug = isDebug;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Utils.init must be called first");
        }
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }
}
