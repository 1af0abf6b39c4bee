/*
 * Adapts Glide to PictureSelector's image-loading interface so that the picker's folder covers,
 * grid thumbnails and previews are all drawn by Glide. The preview path loads a bitmap and reports
 * loading state through the optional callback. It then sends tall images to the subsampling view
 * and others to the plain ImageView, showing only one of the two. createGlideEngine hands out one
 * shared instance.
 */
package org.peltaren.zzzfun.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * Glide 加载图片引擎, handed to PictureSelector.loadImageEngine
 */
class GlideEngine private constructor() : ImageEngine {

    /**
     * A plain load with no resizing, used where the picker needs no preview handling.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 预览图片: a long picture goes to longImageView, any other to imageView.
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: OnImageCompleteCallback?
    ) {
        // Decoded as a Bitmap so that its width and height can decide between the two views.
        Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                // The picker's loading indicator shows when the request starts and is hidden on
                // failure or when a result arrives.
                callback?.onShowLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }

            override fun setResource(resource: Bitmap?) {
                callback?.onHideLoading()
                // A null resource hides the indicator but leaves both views as they were.
                if (resource == null) return
                // MediaUtils.isLongImg decides from the pixel size alone, and its result sets
                // which view is visible.
                val isLongImg = MediaUtils.isLongImg(resource.width, resource.height)
                longImageView.visibility = if (isLongImg) View.VISIBLE else View.GONE
                imageView.visibility = if (isLongImg) View.GONE else View.VISIBLE
                if (isLongImg) {
                    // CENTER_CROP as the minimum scale makes a tall picture fill the view's width
                    // at its smallest zoom instead of shrinking to fit its height.
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                    // Glide owns the bitmap, so the view must not recycle it
                    longImageView.setImage(
                        ImageSource.cachedBitmap(resource),
                        ImageViewState(0f, PointF(0f, 0f), 0)
                    )
                } else {
                    imageView.setImageBitmap(resource)
                }
            }
        })
    }

    /**
     * 相册目录封面
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Album covers are decoded at 180 by 180 and centre-cropped, which keeps the folder list's
        // memory small.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    /**
     * 图片列表
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Grid thumbnails are requested at 200 by 200 and centre-cropped to square cells.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    companion object {
        /**
         * Created on first request and then reused; the private constructor keeps callers on
         * createGlideEngine.
         */
        private val instance by lazy { GlideEngine() }

        fun createGlideEngine(): GlideEngine = instance
    }
}
