/*
 * Anim rank page: loads the TYPE_ANIM ranking once when its data is initialized, then reloads it
 * with isPullRefresh set to true whenever refresh_layout is pulled.
 */
package org.peltaren.zzzfun.ui.home.rank.anim

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.rank.RankFragment

class AnimFragment : RankFragment() {
    override fun initData() {
        super.initData()
        viewModel?.getRankVideo(TYPE_ANIM)
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener {
                viewModel?.getRankVideo(TYPE_ANIM, true)
            }
    }
}
