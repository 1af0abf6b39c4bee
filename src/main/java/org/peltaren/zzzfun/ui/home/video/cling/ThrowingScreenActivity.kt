/*
 * Lists UPnP renderer devices found through a bound ClingUpnpService and hands the chosen one to
 * ClingControlActivity, along with the video URL received under the "video_tou" extra. initData
 * sets up the bars, the list and the registry listener, then binds the service. Once connected,
 * the shared ClingManager gets the service, a new DeviceManager and the listener, and starts a
 * search. The listener adds and removes rows on the UI thread as devices appear or vanish, while a
 * refresh replaces all rows with ClingManager's current dmrDevices. onDestroy unbinds and destroys
 * the shared manager and device list.
 */
package org.peltaren.zzzfun.ui.home.video.cling

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.IBinder
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_throwing_screen.*

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.databinding.ActivityThrowingScreenBinding
import org.peltaren.zzzfun.ui.home.video.player.VideoPlayerViewModel
import org.peltaren.zzzfun.util.StringUtils
import org.peltaren.zzzfun.util.SystemUtils
import org.peltaren.zzzfun.widget.cling.entity.ClingDevice
import org.peltaren.zzzfun.widget.cling.entity.ClingDeviceList
import org.peltaren.zzzfun.widget.cling.entity.IDevice
import org.peltaren.zzzfun.widget.cling.listener.BrowseRegistryListener
import org.peltaren.zzzfun.widget.cling.listener.DeviceListChangedListener
import org.peltaren.zzzfun.widget.cling.service.ClingUpnpService
import org.peltaren.zzzfun.widget.cling.service.manager.ClingManager
import org.peltaren.zzzfun.widget.cling.service.manager.DeviceManager
import org.peltaren.zzzfun.widget.cling.util.Utils
import org.peltaren.zzzfun.widget.recycler.SpacesItemDecoration

class ThrowingScreenActivity : BaseActivity<VideoPlayerViewModel>() {
    private lateinit var mAdapter: DeviceAdapter
    /**
     * Defaults to empty, so the control screen receives a string even when no extra was passed.
     */
    private var videoPlayUrl: String = ""
    override fun createViewModel(): VideoPlayerViewModel {
        return ViewModelProviders.of(this).get(VideoPlayerViewModel::class.java)
    }

    override fun initViewModel() {
    }

    /**
     * Lazy, so the content view is set on the first access of this property rather than at
     * construction.
     */
    private val dataBinding by lazy {
        DataBindingUtil.setContentView<ActivityThrowingScreenBinding>(
            this, R.layout.activity_throwing_screen
        )
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    /**
     * Created with the activity so one instance can be wired to the device callbacks in initData
     * and registered with the registry once the service connects.
     */
    private val mBrowseRegistryListener = BrowseRegistryListener()

    override fun initData() {
        ImmersionBar.with(this)
            .titleBar(R.id.top_view)
            .statusBarColor(R.color.color_00)
            .statusBarDarkFont(false)
            .init()
        ll_back.setOnClickListener {
            finish()
        }
        intent?.apply {
            if (hasExtra("video_tou")) {
                videoPlayUrl = getStringExtra("video_tou")
            }
        }
        if (StringUtils.isEmpty(videoPlayUrl)) {
            videoPlayUrl = ""
        }

        // 有navigation bar
        if (ImmersionBar.hasNavigationBar(this)) {
            // Hides the navigation bar only on devices that have one, after the title bar setup
            // above is applied.
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        }
        mAdapter = DeviceAdapter()
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = mAdapter
        recycler_view.addItemDecoration(
            SpacesItemDecoration(
                SystemUtils.dip2px(this, 20f),
                SystemUtils.dip2px(this, 0.5f),
                Color.parseColor("#FFFFFF")
            )
        )
        // Row clicks are caught by a touch listener on the RecyclerView rather than set on the
        // adapter.
        recycler_view.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val clingDevice = mAdapter.data[position]
                clingDevice?.run {
                    val clingManager = ClingManager.getInstance()
                    // The selection is stored on the shared ClingManager before the null check, so
                    // a row whose device is null still becomes the selected device but opens
                    // nothing.
                    clingManager.selectedDevice = this
                    val device = this.device
                    if (Utils.isNull(device)) return
                    tv_selected.text = String.format(
                        getString(R.string.selectedText),
                        device.details.friendlyName
                    )
                    val lIntent = Intent(
                        this@ThrowingScreenActivity,
                        ClingControlActivity::class.java
                    )
                    // The control screen gets the URL under the same key this screen received it
                    // with.
                    lIntent.putExtra("video_tou", videoPlayUrl)
                    startActivity(lIntent)
                }
            }
        })
        mBrowseRegistryListener.setOnDeviceListChangedListener(object :
            DeviceListChangedListener {
            override fun onDeviceAdded(device: IDevice<*>) {
                // Adapter data is changed only on the UI thread, so the registry callback posts
                // its work there.
                runOnUiThread(Runnable {
                    if (Utils.isNull(device)) return@Runnable
                    viewModel?.updateViewState(UIState.STATE_TOAST, "已找到")
                    // Appended with no duplicate check, and the cast assumes each discovered
                    // device is a ClingDevice.
                    mAdapter.data.add(device as ClingDevice)
                    mAdapter.notifyDataSetChanged()
                })
            }

            override fun onDeviceRemoved(device: IDevice<*>) {
                runOnUiThread(Runnable {
                    if (Utils.isNotNull(device)) {
                        // If no row matches, the list stays as it is and only a redraw happens.
                        mAdapter.data.remove(device as ClingDevice)
                        mAdapter.notifyDataSetChanged()
                    }
                })
            }
        })
        // Binding comes last, so the listener is already wired when the connection callback
        // registers it.
        bindServices()
        ll_refresh.setOnClickListener { refreshDeviceList() }
        refresh_layout.setOnRefreshListener { refreshDeviceList() }
    }

    private fun refreshDeviceList() {
        // Stops the swipe spinner at once, because this only reads devices already discovered and
        // starts no new search.
        refresh_layout.isRefreshing = false
        val clingManager = ClingManager.getInstance()
        val devices = clingManager.dmrDevices
        val deviceList = ClingDeviceList.getInstance()
        // The shared ClingDeviceList gets the same list even when it is null. The rows are
        // replaced only when it is non-null, so a null result keeps the old rows.
        deviceList.setClingDeviceList(devices)
        devices?.run {
            mAdapter.data.clear()
            mAdapter.data.addAll(this)
            mAdapter.notifyDataSetChanged()
        }
    }

    private val mUpnpServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val mUpnpService = (service as ClingUpnpService.LocalBinder).service
            val mClingManager = ClingManager.getInstance()
            mClingManager.setUpnpService(mUpnpService)
            // Each connection installs a new DeviceManager on the singleton.
            mClingManager.deviceManager = DeviceManager()
            mClingManager.registry.addListener(mBrowseRegistryListener)
            // Results arrive through mBrowseRegistryListener, which updates the adapter.
            mClingManager.searchDevices()
            viewModel?.updateViewState(UIState.STATE_TOAST, "正在搜索设备...请耐心等待一会")
        }

        override fun onServiceDisconnected(className: ComponentName) {
            val mClingManager = ClingManager.getInstance()
            // Clears the service reference on the manager, and the rows already listed stay.
            mClingManager.setUpnpService(null)
        }
    }

    private fun bindServices() {
        val lUpnpServiceIntent = Intent()
        lUpnpServiceIntent.setClass(this, ClingUpnpService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running, and the binder arrives later
        // in onServiceConnected.
        bindService(lUpnpServiceIntent, mUpnpServiceConnection, BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding and destroying both singletons here means the next visit to this screen starts
        // discovery from scratch.
        unbindService(mUpnpServiceConnection)
        ClingManager.getInstance().destroy()
        ClingDeviceList.getInstance().destroy()
    }

}
