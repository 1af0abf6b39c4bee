/* Stand-in for BasePopup 2.x's BasePopupWindow (library not served): only what this app calls. */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose content the subclass supplies in onCreateContentView. The content is made
 * in this constructor, so subclass field initializers can already call findViewById.
 *
 * Without an anchor the popup sits in the activity window at popupGravity. With an anchor,
 * popupGravity is read against the anchor: TOP puts it above, BOTTOM (or no vertical gravity)
 * below, CENTER_VERTICAL level with it; LEFT puts it left of the anchor, RIGHT right of it,
 * CENTER_HORIZONTAL centred on it, and no horizontal gravity lines up the left edges.
 * backgroundColor is painted over the activity behind the popup while it shows. Blurring the
 * background is not done; this app only ever turns it off.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final View contentView;
    private final AnimatedPopup window;
    private int popupGravity = Gravity.NO_GRAVITY;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean blurBackgroundEnable;
    private Animation showAnimation;
    private Animation dismissAnimation;
    private OnDismissListener onDismissListener;
    private ColorDrawable mask;
    private View maskedView;
    private boolean dismissing;

    /** Called once when the popup is dismissed, after any dismiss animation. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        // The root's layout_width and layout_height from the XML give the starting size.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        int width = params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        window = new AnimatedPopup(contentView, width, height);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(() -> {
            dismissing = false;
            removeMask();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    public abstract View onCreateContentView();

    /** Inflates a layout, keeping the layout params of its root. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public boolean isBlurBackgroundEnable() {
        return blurBackgroundEnable;
    }

    public void setBlurBackgroundEnable(boolean blurBackgroundEnable) {
        this.blurBackgroundEnable = blurBackgroundEnable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getPopupGravity() {
        return popupGravity;
    }

    public void setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
    }

    public int getWidth() {
        return window.getWidth();
    }

    public void setWidth(int width) {
        window.setWidth(width);
    }

    public int getHeight() {
        return window.getHeight();
    }

    public void setHeight(int height) {
        window.setHeight(height);
    }

    public Animation getShowAnimation() {
        return showAnimation;
    }

    public void setShowAnimation(Animation showAnimation) {
        this.showAnimation = showAnimation;
    }

    public Animation getDismissAnimation() {
        return dismissAnimation;
    }

    public void setDismissAnimation(Animation dismissAnimation) {
        this.dismissAnimation = dismissAnimation;
    }

    public OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /** Shows the popup in the activity window at popupGravity (centre if none). */
    public void showPopupWindow() {
        View parent = activityRoot();
        if (window.isShowing() || parent == null) {
            return;
        }
        int gravity = popupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : popupGravity;
        addMask(parent);
        window.showAtLocation(parent, gravity, 0, 0);
        startShowAnimation();
    }

    /** Shows the popup next to the anchor, placed by popupGravity as the class comment says. */
    public void showPopupWindow(View anchor) {
        if (window.isShowing()) {
            return;
        }
        View root = anchor.getRootView();
        contentView.measure(measureSpec(window.getWidth(), root.getWidth()),
                measureSpec(window.getHeight(), root.getHeight()));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int gravity = Gravity.getAbsoluteGravity(popupGravity, anchor.getLayoutDirection());

        int x;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = location[0] - width;
                break;
            case Gravity.RIGHT:
                x = location[0] + anchor.getWidth();
                break;
            case Gravity.CENTER_HORIZONTAL:
                x = location[0] + (anchor.getWidth() - width) / 2;
                break;
            default:
                x = location[0];
                break;
        }
        int y;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = location[1] - height;
                break;
            case Gravity.CENTER_VERTICAL:
                y = location[1] + (anchor.getHeight() - height) / 2;
                break;
            default:
                y = location[1] + anchor.getHeight();
                break;
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        x = Math.max(0, Math.min(x, screenWidth - width));
        y = Math.max(0, y);

        View parent = activityRoot();
        addMask(parent != null ? parent : root);
        window.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, x, y);
        startShowAnimation();
    }

    public void dismiss() {
        dismiss(true);
    }

    /** Dismisses the popup, first playing the dismiss animation if animate is true and one is set. */
    public void dismiss(boolean animate) {
        if (!window.isShowing() || dismissing) {
            return;
        }
        if (!animate || dismissAnimation == null) {
            contentView.clearAnimation();
            window.dismissNow();
            return;
        }
        dismissing = true;
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden so the content does not jump back for a frame; the window is removed
                // in a post, because it must not go while the view is drawing.
                contentView.setVisibility(View.INVISIBLE);
                contentView.post(window::dismissNow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(dismissAnimation);
    }

    private void startShowAnimation() {
        contentView.setVisibility(View.VISIBLE);
        if (showAnimation != null) {
            showAnimation.setAnimationListener(null);
            contentView.startAnimation(showAnimation);
        }
    }

    /** Measure spec for a window size that may be MATCH_PARENT or WRAP_CONTENT. */
    private static int measureSpec(int size, int available) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST);
    }

    private View activityRoot() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? ((Activity) c).getWindow().getDecorView() : null;
    }

    private void addMask(View parent) {
        if (Color.alpha(backgroundColor) == 0) {
            return;
        }
        mask = new ColorDrawable(backgroundColor);
        mask.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        maskedView = parent;
        maskedView.getOverlay().add(mask);
    }

    private void removeMask() {
        if (mask != null) {
            maskedView.getOverlay().remove(mask);
            mask = null;
            maskedView = null;
        }
    }

    /** Sends every dismiss, including outside taps and the back key, through the animation. */
    private class AnimatedPopup extends PopupWindow {
        AnimatedPopup(View contentView, int width, int height) {
            super(contentView, width, height);
        }

        @Override
        public void dismiss() {
            BasePopupWindow.this.dismiss(true);
        }

        void dismissNow() {
            super.dismiss();
        }
    }
}
