/*
 * Shows one day's scheduled videos in a pull-to-refresh list and opens a video's details screen
 * when a row is tapped. The day comes from the fragment arguments, which `initData` reads before
 * it builds the list and asks the view model to load that day. A pull-to-refresh sends the same
 * request again, flagged as a pull refresh. `initViewModel` observes the view model's results: a
 * new list replaces the adapter contents, and both a result and a toast message end a running
 * refresh.
 */
package org.peltaren.zzzfun.ui.home.time

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jd.tiktok.app.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.TimeScheduleModule
import org.peltaren.zzzfun.databinding.FragmentTimeScheduleBinding
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity

class TimeScheduleFragment : BaseFragment<TimeScheduleModel>() {

    private lateinit var dataBinding: FragmentTimeScheduleBinding
    private lateinit var mAdapter: TimeScheduleAdapter
    /**
     * Holds the schedule day for every load request; it stays empty unless the "time_day" argument
     * is present.
     */
    private var day = ""

    companion object {
        /**
         * Puts the day in the arguments bundle under "time_day", the key `initData` reads, so the
         * fragment gets its day from its arguments and not from a constructor.
         */
        fun instance(day: String): TimeScheduleFragment {
            val fragment = TimeScheduleFragment()
            val bundle = Bundle()
            bundle.putString("time_day", day)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createViewModel(): TimeScheduleModel {
        return TimeScheduleModel()
    }

    override fun createLayout(): Int {
        return R.layout.fragment_time_schedule
    }

    override fun initDatabinding(view: View) {
        dataBinding = FragmentTimeScheduleBinding.bind(view)
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        // Ends the refresh spinner only while a pull refresh is running, so the first load leaves
        // it alone; the adapter's whole list is then replaced, not appended to.
        viewModel?.timeScheduleLiveData?.observe(this, Observer<List<TimeScheduleModule>>{
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Refreshing) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
            mAdapter.setNewData(it)
        })
        // A toast message only stops a running refresh here; the message text is not shown by this
        // observer.
        viewModel?.toastLiveData?.observe(this, Observer<String?> {
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Refreshing) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
        })
    }

    override fun initData() {
        super.initData()
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("time_day")) {
                // `getString` returns a nullable value, and calling `toString()` on null gives the
                // text "null".
                day = bundle.getString("time_day").toString()
            }
        }
        mAdapter = TimeScheduleAdapter()
        requireView().findViewById<RecyclerView>(R.id.refresh_view).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.refresh_view).adapter = mAdapter
        // The tapped position indexes the adapter's current data, which is cast to
        // `TimeScheduleModule` so that its `videoId` can be passed on as "video_id".
        requireView().findViewById<RecyclerView>(R.id.refresh_view).addOnItemTouchListener(object :
            OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.data[position] as TimeScheduleModule
                val intent = Intent(requireContext(), VideoDetailsActivity::class.java)
                intent.putExtra("video_id", item.videoId)
                startActivity(intent)
            }
        })
        // The empty layout goes into the RecyclerView's parent and appears when the adapter has no
        // rows.
        mAdapter.setEmptyView(
            R.layout.empty_list, requireView().findViewById<RecyclerView>(R.id.refresh_view).parent as ViewGroup
        )
        // The first load leaves `isPullRefresh` at its default of false.
        viewModel?.getTimeScheduleVideo(day)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // Passing true tells `launch` that this request came from a pull refresh.
                    viewModel?.getTimeScheduleVideo(day,true)
                }
            })
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

    }
}
