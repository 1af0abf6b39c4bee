/*
 * Film rank page: wires pull-to-refresh on refresh_layout to reload TYPE_FILM with isPullRefresh
 * set to true, then starts the first TYPE_FILM load.
 */
package org.peltaren.zzzfun.ui.home.rank.film

import android.os.Bundle
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.rank.RankFragment

class FilmFragment : RankFragment() {
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        // view!! throws if initData runs before the fragment's view exists.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            viewModel?.getRankVideo(TYPE_FILM, true)
        }
        viewModel?.getRankVideo(TYPE_FILM)
    }
}
