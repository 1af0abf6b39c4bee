package org.peltaren.zzzfun.widget;

/**
 * Called when the confirm button of a CustomDialog is tapped.
 */
public interface OnPositiveButtonCallback {
    void onTap();
}
