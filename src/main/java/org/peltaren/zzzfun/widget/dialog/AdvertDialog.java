/*
 * Shows an image loaded from a URL in a non-cancellable dialog sized to 70% of the screen in each
 * direction. The constructor sends image taps to an optional listener and close-icon taps to
 * dismiss. setData loads the picture through Glide, and showDialog displays the dialog and then
 * resizes its window.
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
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Objects;

import org.peltaren.zzzfun.R;

public class AdvertDialog extends Dialog {

    /**
     * Kept so setData can give Glide the context the dialog was built with.
     */
    private Context context;
    private ImageView imageView;
    /**
     * Stays null until set, and while it is null a tap on the image does nothing.
     */
    private OnBannerClickListener onBannerClickListener;

    public interface OnBannerClickListener {
        void onBannerClick();
    }

    public AdvertDialog(Context context) {
        this(context, 0);
    }

    public AdvertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The view is inflated with no parent, so the root's layout params are not applied, and
        // showDialog sets the window size itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_advert, null);
        imageView = view.findViewById(R.id.iv_advert);
        imageView.setOnClickListener(v -> {
            if (onBannerClickListener != null) {
                onBannerClickListener.onBannerClick();
            }
        });
        view.findViewById(R.id.iv_del).setOnClickListener(v -> {
            dismiss();
        });
        // Back presses and outside taps are both ignored, which leaves the close icon as the only
        // way for the user to dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    public void setData(String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public void showDialog(Activity activity) {
        // A dialog that is already showing is closed first, so calling this twice still ends with
        // one visible window.
        if (isShowing()) {
            dismiss();
        }
        show();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(getWindow()).getAttributes();
        // For example, a 1080x1920 display gives 756x1344, and the int cast drops any fraction.
        layoutParams.width = (int) (point.x  * 0.7);
        layoutParams.height = (int) (point.y  * 0.7);
        getWindow().setAttributes(layoutParams);
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }
}
