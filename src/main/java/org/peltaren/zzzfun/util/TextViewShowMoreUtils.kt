/*
 * Folds text that needs more than a given number of lines. It measures the text with a
 * StaticLayout at the view's inner width, trims the last allowed line so that "...展开" fits after
 * it, and makes 展开 a link. Tapping 展开 shows the whole text followed by a " 收起" link, and tapping
 * that folds the text again after measuring it anew. The view must have a width to measure
 * against, so before layout the work is posted to run afterwards.
 */
package org.peltaren.zzzfun.util

import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.peltaren.zzzfun.R

/**
 * Folds a long text to a number of lines with a "展开" link; the unfolded text ends with "收起".
 */
object TextViewShowMoreUtils {
    private const val ELLIPSIS = "..."
    private const val EXPAND = "展开"
    /**
     * The leading space separates 收起 from the end of the full text.
     */
    private const val COLLAPSE = " 收起"

    /**
     * Shows [content] in [textView], cut to [maxLine] lines when it is longer.
     */
    fun getLastIndexForLimit(textView: TextView, maxLine: Int, content: String) {
        if (textView.width == 0) {
            // Not laid out yet: measure once it is.
            textView.post { showLimited(textView, maxLine, content) }
        } else {
            showLimited(textView, maxLine, content)
        }
    }

    private fun showLimited(textView: TextView, maxLine: Int, content: String) {
        val width = textView.width - textView.paddingLeft - textView.paddingRight
        // Padding at least as wide as the view leaves no room to measure, so the text is shown
        // unfolded.
        if (width <= 0) {
            textView.text = content
            return
        }
        val paint = textView.paint
        // Uses the view's own paint and line spacing, so the measured line breaks follow the
        // view's settings.
        val layout = StaticLayout(
            content, paint, width, Layout.Alignment.ALIGN_NORMAL,
            textView.lineSpacingMultiplier, textView.lineSpacingExtra, textView.includeFontPadding
        )
        // Text that fits within maxLine lines is shown as it is, without a link.
        if (layout.lineCount <= maxLine) {
            textView.text = content
            return
        }
        // Shorten the last shown line until the ellipsis and the link fit beside it.
        val lastLineStart = layout.getLineStart(maxLine - 1)
        // maxLine 3 takes line index 2; trailing newlines are removed so the ellipsis follows the
        // text directly.
        var lastLine = content.substring(lastLineStart, layout.getLineEnd(maxLine - 1)).trimEnd('\n')
        // This is the room left for text beside "...展开"; for example, an inner width of 300 px and
        // a suffix of 60 px leave 240 px.
        val room = width - paint.measureText(ELLIPSIS + EXPAND)
        // Drops one character at a time; if the line empties, only the suffix remains on it.
        while (lastLine.isNotEmpty() && paint.measureText(lastLine) > room) {
            lastLine = lastLine.dropLast(1)
        }
        // Every line before the last is kept as measured, and withLink appends 展开.
        val folded = content.substring(0, lastLineStart) + lastLine + ELLIPSIS
        textView.text = withLink(textView, folded, EXPAND) {
            // The unfolded text is built only when 展开 is tapped, and its 收起 link calls showLimited
            // to fold the text again.
            textView.text = withLink(textView, content, COLLAPSE) {
                showLimited(textView, maxLine, content)
            }
        }
        // Required for the ClickableSpans to receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun withLink(textView: TextView, text: String, link: String, onClick: () -> Unit): SpannableString {
        val color = ContextCompat.getColor(textView.context, R.color.color_theme)
        // The link is appended, so the span covers exactly the link's characters at the end.
        val spannable = SpannableString(text + link)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, text.length, text.length + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
