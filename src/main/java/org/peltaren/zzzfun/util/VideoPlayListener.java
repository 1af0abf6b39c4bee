package org.peltaren.zzzfun.util;

import android.app.Dialog;
import android.widget.EditText;

/**
 * Listeners of the video player screen.
 */
public interface VideoPlayListener {
    /**
     * The barrage input dialog's send action, given the dialog and its (non-empty) input box.
     */
    interface DanmuInputDialogListener {
        void onEnter(Dialog dialog, EditText text);
    }
}
