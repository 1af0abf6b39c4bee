/* Stand-in for the ImagePreview library's preview screen (library not served): opened by ImagePreview. */
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen black screen showing the images in a ViewPager, each fitted in an ImageView loaded
 * with Glide. A tap closes it, and so does a vertical drag past a sixth of the height when drag
 * closing is on (downwards only, unless up-drag closing is on as well).
 */
public class ImagePreviewActivity extends Activity {
    static final String EXTRA_IMAGES = "cc.shinichi.library.images";
    static final String EXTRA_DRAG_CLOSE = "cc.shinichi.library.drag_close";
    static final String EXTRA_UP_DRAG_CLOSE = "cc.shinichi.library.up_drag_close";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Each page here is a plain ImageView loaded by Glide, with no pinch zoom, unlike
                // the library's preview, where images can be zoomed.
                Glide.with(ImagePreviewActivity.this).load(images.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        DragLayout root = new DragLayout(this,
                getIntent().getBooleanExtra(EXTRA_DRAG_CLOSE, false),
                getIntent().getBooleanExtra(EXTRA_UP_DRAG_CLOSE, false));
        root.addView(pager, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    /** Takes over vertical drags: moves the pager with the finger and closes past a threshold. */
    private class DragLayout extends FrameLayout {
        private final boolean dragClose;
        private final boolean upDragClose;
        private final int touchSlop;
        private float downX;
        private float downY;

        DragLayout(Context context, boolean dragClose, boolean upDragClose) {
            super(context);
            this.dragClose = dragClose;
            this.upDragClose = upDragClose;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setBackgroundColor(Color.BLACK);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!dragClose) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                boolean allowed = dy > 0 || upDragClose;
                return allowed && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx);
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!dragClose || getChildCount() == 0) {
                return false;
            }
            View content = getChildAt(0);
            float dy = event.getY() - downY;
            if (dy < 0 && !upDragClose) {
                dy = 0;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationY(dy);
                    float fade = Math.min(1f, Math.abs(dy) / getHeight());
                    getBackground().setAlpha(Math.round(255 * (1f - fade)));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(dy) > getHeight() / 6f) {
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        content.animate().translationY(0).setDuration(200).start();
                        getBackground().setAlpha(255);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
