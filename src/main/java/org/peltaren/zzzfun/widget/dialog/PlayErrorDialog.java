/*
 * Shows a playback error layout in a non-cancellable dialog whose only exit is the confirm button.
 * That button dismisses the dialog and then calls the optional dismiss listener. showDialog
 * displays the dialog and then sets its window width to 40% of the screen.
 */
package org.peltaren.zzzfun.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.Objects;

import org.peltaren.zzzfun.R;

public class PlayErrorDialog extends Dialog {
    private OnDialogDismissListener dismissListener;

    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }

    public PlayErrorDialog(Context context) {
        this(context, 0);
    }

    public PlayErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_play_error, null);
        // The listener is called only from this button, not on other dismissals such as the one in
        // showDialog.
        dialogView.findViewById(R.id.btn_confirm2).setOnClickListener(v -> {
            dismiss();
            if (dismissListener != null) {
                dismissListener.onDialogDismiss();
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(dialogView);
    }

    /**
     * Returns this so the listener can be set in a chain before showDialog is called.
     */
    public PlayErrorDialog setOnDialogDismissListener(OnDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void showDialog(Activity activity) {
        // A dialog that is already showing is closed and reopened, and the dismiss listener is not
        // called for that close.
        if (isShowing()) {
            dismiss();
        }
        show();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(getWindow()).getAttributes();
        // For example, a 1080-pixel-wide display gives 432, and the height is left as it was.
        layoutParams.width = (int) (point.x * 0.4);
        getWindow().setAttributes(layoutParams);
    }
}
