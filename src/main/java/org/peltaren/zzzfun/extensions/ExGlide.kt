/*
 * Adds ImageView extensions that start a Glide request tied to the view's context. Three load the
 * URL straight into the view, and get returns the unsent request builder for the caller to finish.
 */
package org.peltaren.zzzfun.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

fun ImageView.load(url: String?) {
    Glide.with(context).load(url).into(this)
}

fun ImageView.load(url: String?, width: Int, height: Int) {
    Glide.with(context).load(url).apply(RequestOptions().override(width, height)).into(this)
}

fun ImageView.loadImgWithLoadingAndError(url: String?, loadingImg: Int, errorImg: Int){
    // centerCrop, placeholder and error go in one RequestOptions; placeholder and error take
    // drawable resource ids.
    Glide.with(context).load(url)
        .apply(RequestOptions().centerCrop().placeholder(loadingImg).error(errorImg)).into(this)
}

fun ImageView.get(url: String?): RequestBuilder<Drawable>{
    return Glide.with(context).load(url)
}
