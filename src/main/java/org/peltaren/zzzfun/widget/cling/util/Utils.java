/*
 * Static null checks that test only the reference and never call equals on it.
 */
package org.peltaren.zzzfun.widget.cling.util;

public class Utils {
    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }
}
