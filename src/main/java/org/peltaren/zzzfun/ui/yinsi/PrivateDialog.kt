/*
 * Builds the first-launch consent dialog through chained setters and then create, which shows the
 * dialog and returns it. create turns the two bracketed titles in the message into links and
 * routes them, together with both buttons, to one OnTipItemClickListener. The setters must be
 * called before create, because their values are read only there.
 */
package org.peltaren.zzzfun.ui.yinsi

import android.app.Activity
import android.app.Dialog
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.util.StringUtils

/**
 * The privacy consent dialog of the first launch. It cannot be dismissed except through its two
 * buttons; the 《用户协议》 and 《隐私政策》 parts of the message are links.
 */
class PrivateDialog private constructor() {
    /**
     * The button callbacks run after the dialog is dismissed, while the link callbacks leave it
     * open.
     */
    interface OnTipItemClickListener {
        fun cancleClick()
        fun sureClick()
        fun userClick()
        fun termsClick()
    }

    /**
     * An empty message makes create fall back to R.string.private_message, whereas sure and cancle
     * are shown as they stand, even when empty.
     */
    private var message = ""
    private var sure = ""
    private var cancle = ""
    private var listener: OnTipItemClickListener? = null

    /**
     * Each setter returns the same builder, so calls can be chained before create.
     */
    fun message(message: String) = apply { this.message = message }

    fun sure(sure: String) = apply { this.sure = sure }

    fun cancle(cancle: String) = apply { this.cancle = cancle }

    fun setOnTipItemClickListener(listener: OnTipItemClickListener) = apply { this.listener = listener }

    /** Builds the dialog and shows it. */
    fun create(activity: Activity): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_private)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val messageText = if (StringUtils.isEmpty(message)) activity.getString(R.string.private_message) else message
        val content = SpannableString(messageText)
        // Each link covers only the first occurrence of its title, and a message without the title
        // gets no link for it.
        link(activity, content, "《用户协议》") { listener?.userClick() }
        link(activity, content, "《隐私政策》") { listener?.termsClick() }
        dialog.findViewById<TextView>(R.id.tv_message).apply {
            this.text = content
            // LinkMovementMethod is what lets the ClickableSpans react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        dialog.findViewById<TextView>(R.id.tv_sure).apply {
            text = sure
            setOnClickListener {
                // The dialog is closed before the listener runs.
                dialog.dismiss()
                listener?.sureClick()
            }
        }
        dialog.findViewById<TextView>(R.id.tv_cancel).apply {
            text = cancle
            setOnClickListener {
                dialog.dismiss()
                listener?.cancleClick()
            }
        }
        dialog.show()
        return dialog
    }

    private fun link(activity: Activity, content: SpannableString, part: String, onClick: () -> Unit) {
        val start = content.indexOf(part)
        // indexOf gives -1 for an absent title, and setting a span at a negative start would
        // throw, so that part is skipped.
        if (start < 0) return
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                // Draws the link in the theme colour instead of the default link colour.
                ds.color = ContextCompat.getColor(activity, R.color.color_theme)
            }
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        /**
         * Each call returns a fresh builder, so settings never carry over between dialogs.
         */
        fun getInstace() = PrivateDialog()
    }
}
