/*
 * Rebuilds the hot-keyword chip area of SearchActivity each time the observed list changes. It
 * clears the old chips, builds one chip per keyword with the activity's createHotKeyView, and
 * makes each chip start a search through searchResult when tapped.
 */
package org.peltaren.zzzfun.ui.home.search

import androidx.lifecycle.Observer

import kotlinx.android.synthetic.main.activity_search.*

class HotSearchKeyObserver(private val activity: SearchActivity) : Observer<List<String>> {
    override fun onChanged(keyList: List<String>) {
        // 标签流动布局
        if (activity.fbl_hot_search_key.childCount > 0) {
            // 移除所有view
            activity.fbl_hot_search_key.removeAllViews()
        }
        if (keyList.isNotEmpty()) {
            keyList.forEach {
                activity.createHotKeyView(it).apply {
                    this.setOnClickListener {
                        // Inside the apply block, this is the chip itself, so a tap searches for
                        // the chip's own text.
                        activity.searchResult(this.text.toString())
                    }
                    activity.fbl_hot_search_key.addView(this)
                }
            }
        }
    }
}
