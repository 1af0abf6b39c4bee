/* Stand-in for AutoSize's AutoSizeCompat (library not served): only what this app calls. */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** This app never turns adaptation on; cancelling it puts the system density values back. */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void cancelAdapt(Resources resources) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = system.density;
        metrics.scaledDensity = system.scaledDensity;
        metrics.densityDpi = system.densityDpi;
    }
}
