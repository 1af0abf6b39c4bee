/* Stand-in for SmartRefreshLayout's SpinnerStyle (library not served): only what this app calls. */
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while pulled. Translate (moving with the content) is the only one. */
public enum SpinnerStyle {
    Translate
}
