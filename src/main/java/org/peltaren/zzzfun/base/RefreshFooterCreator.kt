/*
 * Supplies the default load-more footer for every SmartRefreshLayout. It tunes the layout itself
 * and returns a ClassicsFooter whose spinner translates with the content.
 */
package org.peltaren.zzzfun.base

import android.content.Context

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

import org.peltaren.zzzfun.R

internal object RefreshFooterCreator : DefaultRefreshFooterCreator {
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): ClassicsFooter {
        layout.setDragRate(0.3f)
        layout.setFooterHeight(50f)
        // Header creator also sets primary colours on the same layout, so whichever creator runs
        // later decides them.
        layout.setPrimaryColorsId(android.R.color.white, R.color.colorPrimary)
        return ClassicsFooter(context).apply {
            setTextSizeTitle(13f)
            setSpinnerStyle(SpinnerStyle.Translate)
        }
    }
}
