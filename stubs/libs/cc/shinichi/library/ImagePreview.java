/* Stand-in for the ImagePreview library's ImagePreview builder (library not served): only what this app calls. */
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the preview settings and opens ImagePreviewActivity with them. The stand-in has no
 * download button, so setShowDownButton only accepts the false this app passes.
 */
public final class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private List<String> imageList = new ArrayList<>();
    private boolean enableDragClose;
    private boolean enableUpDragClose;

    private ImagePreview() {
    }

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** Dragging an image down far enough closes the preview. */
    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    /** Dragging up closes it too; only has an effect together with setEnableDragClose(true). */
    public ImagePreview setEnableUpDragClose(boolean enableUpDragClose) {
        this.enableUpDragClose = enableUpDragClose;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        if (showDownButton) {
            throw new UnsupportedOperationException("this ImagePreview stand-in has no download button");
        }
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    /** Opens the preview, then forgets the settings so the context is not kept. */
    public void start() {
        if (context == null || imageList == null || imageList.isEmpty()) {
            throw new IllegalStateException("ImagePreview needs a context and at least one image");
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(imageList));
        intent.putExtra(ImagePreviewActivity.EXTRA_DRAG_CLOSE, enableDragClose);
        intent.putExtra(ImagePreviewActivity.EXTRA_UP_DRAG_CLOSE, enableUpDragClose);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Context from = context;
        context = null;
        imageList = new ArrayList<>();
        enableDragClose = false;
        enableUpDragClose = false;
        from.startActivity(intent);
    }
}
