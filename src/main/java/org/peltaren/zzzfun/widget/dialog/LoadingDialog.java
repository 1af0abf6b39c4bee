/*
 * Shows a loading layout with a custom style in a dialog that the back key can cancel but outside
 * taps cannot.
 */
package org.peltaren.zzzfun.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import org.peltaren.zzzfun.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.custom_dialog_alpha);
        setContentView(R.layout.dialog_loading);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
