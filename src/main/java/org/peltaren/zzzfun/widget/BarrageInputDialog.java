/*
 * A bottom-anchored dialog with a single field for a barrage line. Both the keyboard action and
 * the send button call send, which checks the text, passes the dialog and field to the listener,
 * then clears the field and closes. show focuses the field, and the window's soft input mode keeps
 * the keyboard up.
 */
package org.peltaren.zzzfun.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.util.VideoPlayListener;

/**
 * 发弹幕的输入框：贴在屏幕底部，打开即弹出键盘。
 * Send (the button or the keyboard's action) with blank text does nothing; otherwise the listener
 * gets the text, then the box is cleared and closed.
 */
public class BarrageInputDialog extends Dialog {
    private final VideoPlayListener.DanmuInputDialogListener listener;
    private final EditText etBarrage;

    public BarrageInputDialog(Activity activity, VideoPlayListener.DanmuInputDialogListener listener) {
        super(activity, R.style.DialogStyle);
        this.listener = listener;
        // Inflated without a parent, so the window layout below sets the size.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_barrage_input, null);
        etBarrage = view.findViewById(R.id.et_barrage_input);
        // Every editor action sends, whatever its id, and returning true marks the action as
        // handled.
        etBarrage.setOnEditorActionListener((v, actionId, event) -> {
            send();
            return true;
        });
        view.findViewById(R.id.tv_send).setOnClickListener(v -> send());
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // ALWAYS_VISIBLE raises the keyboard when the dialog opens, and ADJUST_RESIZE keeps
            // the box above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void send() {
        // Text made only of spaces counts as blank, so "  " is ignored and the box stays open.
        if (TextUtils.isEmpty(etBarrage.getText().toString().trim())) {
            return;
        }
        // The field is cleared right after this call, so the listener must read its text during
        // onEnter.
        listener.onEnter(this, etBarrage);
        etBarrage.setText("");
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Focusing the field makes the raised keyboard type into it.
        etBarrage.requestFocus();
    }
}
