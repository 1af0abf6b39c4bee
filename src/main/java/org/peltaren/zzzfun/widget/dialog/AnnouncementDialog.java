/*
 * Shows announcement text in a non-cancellable dialog whose width is 80% of the screen. The first
 * "ggurl" placeholder becomes a tappable, underlined link in the theme color. setContent builds
 * the text, and the confirm button dismisses the dialog and then calls onConfirm. A tap on the
 * link passes the URL to loadWebView on the listener set by setOnDialogClickListener. showDialog
 * displays the dialog and then widens its window.
 */
package org.peltaren.zzzfun.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Objects;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.util.StringUtils;

public class AnnouncementDialog extends Dialog {

    private Context context;
    private TextView tv_announcement;
    /**
     * One listener receives both the confirm tap and taps on the link.
     */
    private DialogClickListener clickListener;

    public interface DialogClickListener {
        void onConfirm();
        void loadWebView(String url);
    }

    public AnnouncementDialog(Context context) {
        this(context, 0);
    }

    public AnnouncementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_announcement, null);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_announcement = view.findViewById(R.id.tv_announcement);
        // The dialog is dismissed before the listener is notified, so onConfirm runs with the
        // dialog already closed.
        tv_confirm.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
            if (clickListener != null) {
                clickListener.onConfirm();
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    public void setContent(String content, String url) {
        // Empty content returns early and leaves whatever text the view already held.
        if (StringUtils.INSTANCE.isEmpty(content)) {
            return;
        }
        // Swap the "ggurl" placeholder for the link and make that part clickable
        int start = content.indexOf("ggurl");
        if (start < 0) {
            // No placeholder: the text shows as it is, with no link.
            tv_announcement.setText(content);
            return;
        }
        // Every placeholder is replaced, yet start still points at the first one, because the text
        // before it is unchanged.
        content = content.replace("ggurl", url);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(content);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickListener.loadWebView(url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link text in the theme color with an underline.
                ds.setColor(context.getResources().getColor(R.color.color_theme));
                ds.setUnderlineText(true);
            }
        };
        // The clickable range is the link where the first "ggurl" stood.
        int end = start + url.length();
        // For example, "see ggurl now" with a 10-character url gives start 4 and end 14, which
        // covers exactly the inserted url.
        spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_announcement.setText(spannableString);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_theme))
                , start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan, and without it onClick
        // would never fire.
        tv_announcement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_announcement.setText(spannableString);
    }

    public void setOnDialogClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showDialog(Activity activity) {
        if (isShowing()) {
            dismiss();
        }
        show();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(getWindow()).getAttributes();
        // Only the width changes, and the height keeps the window's value. A 1080-pixel-wide
        // display gives 864.
        layoutParams.width = (int) (point.x  * 0.8);
        getWindow().setAttributes(layoutParams);
    }
}
