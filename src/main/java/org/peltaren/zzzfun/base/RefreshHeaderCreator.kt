/*
 * Supplies the default pull-to-refresh header for every SmartRefreshLayout. It tunes the layout
 * and returns a ClassicsHeader with smaller title, time and arrow sizes.
 */
package org.peltaren.zzzfun.base

import android.content.Context

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import org.peltaren.zzzfun.R

internal object RefreshHeaderCreator : DefaultRefreshHeaderCreator {
    override fun createRefreshHeader(
        context: Context,
        layout: RefreshLayout
    ): ClassicsHeader {
        // Drag rate is shown distance over finger distance: a 100 px pull moves the header 30 px.
        // The footer uses the same value, so the two never conflict.
        layout.setDragRate(0.3f)
        layout.setHeaderHeight(55f)
        layout.setPrimaryColorsId(R.color.white, R.color.light_grey2)
        val header = ClassicsHeader(context)
        header.let {
            it.setTextSizeTitle(11f)
            it.setTextSizeTime(12f)
            it.setDrawableArrowSize(14f)
        }
        return header
    }
}
