/*
 * Lists ranking entries from RankViewModel in a RecyclerView and opens VideoDetailsActivity for a
 * tapped entry. initData creates the adapter and wires up the list, and the observers in
 * initViewModel push each new list into that adapter, so mAdapter must be set before rankLiveData
 * first delivers a value. Both a new list and a toast message end a pull-to-refresh that is still
 * running.
 */
package org.peltaren.zzzfun.ui.home.rank

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jd.tiktok.app.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.RankModule
import org.peltaren.zzzfun.databinding.FragmentRankBinding
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity

open class RankFragment : BaseFragment<RankViewModel>() {

    private lateinit var dataBinding : FragmentRankBinding
    /**
     * Assigned in initData; because it is lateinit, reading it before then throws.
     */
    private lateinit var mAdapter : RankAdapter

    override fun initDatabinding(view: View) {
        dataBinding = FragmentRankBinding.bind(view)
        dataBinding.viewModel = viewModel

    }

    override fun createViewModel(): RankViewModel {
        return RankViewModel()
    }

    override fun initData() {
        super.initData()



        mAdapter =
            RankAdapter()
        // Vertical list; the click listener below looks up the tapped entry in the adapter's
        // current data by position.
        requireView().findViewById<RecyclerView>(R.id.refresh_view).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.refresh_view).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.refresh_view).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The cast holds because this list's adapter is a RankAdapter; the entry's videoId
                // reaches the details screen under the key video_id.
                val rankModule = adapter.data[position] as RankModule
                val intent = Intent(requireContext(), VideoDetailsActivity::class.java)
                intent.putExtra("video_id", rankModule.videoId)
                startActivity(intent)
            }
        })
        // The adapter shows this layout in place of rows while it holds no entries, using the
        // RecyclerView's parent as the container to inflate against.
        mAdapter.setEmptyView(R.layout.empty_list, requireView().findViewById<RecyclerView>(R.id.refresh_view).parent as ViewGroup)
    }

    override fun initViewModel() {

        // Owned by the fragment's lifecycle, so updates arrive only while it is active; the
        // running refresh is closed first, then setNewData replaces the whole list.
        viewModel?.rankLiveData?.observe(this, Observer {
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Refreshing){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
            mAdapter.setNewData(it)
        })

        // Only stops a running refresh, leaving the rows already shown untouched, so the spinner
        // does not keep turning when a message arrives instead of a list.
        viewModel?.toastLiveData?.observe(this, Observer {
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Refreshing){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
        })
    }

    override fun createLayout(): Int {
        return R.layout.fragment_rank
    }

    companion object {
        const val TYPE_ANIM = "1"
        const val TYPE_THEATRE = "3"
        const val TYPE_FILM = "4"

    }

}
