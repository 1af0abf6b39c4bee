/*
 * Plays one episode in a full-screen player with a barrage overlay. The source is either a local
 * file given by video_path, or an online episode whose play info the view model fetches. initData
 * reads the intent and wires the settings, barrage input, speed and episode popups. initViewModel
 * then either builds the player for the local file or observes videoInfoLiveData, and each
 * emission goes to playVideo. playVideo configures the player once, then on every episode rebuilds
 * urlList and starts playback behind a network check. The playNextVideo flag, set by completion,
 * the next button or an episode pick, makes onPlayNext fetch fresh play info, which loops back
 * into playVideo. Positions are saved per play id as JSON in MMKV on destroy and read back to
 * offer resuming.
 */
package org.peltaren.zzzfun.ui.home.video.player

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.EditText

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.model.GSYVideoModel
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PAUSE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING

import kotlinx.android.synthetic.main.activity_video_player.*

import master.flame.danmaku.danmaku.model.BaseDanmaku

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.data.module.BannerModule
import org.peltaren.zzzfun.data.module.VideoPlayInfoModule
import org.peltaren.zzzfun.data.module.VideoSetModule
import org.peltaren.zzzfun.databinding.ActivityVideoPlayerBinding
import org.peltaren.zzzfun.ui.home.video.cling.ThrowingScreenActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.util.LogUtils
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.NetworkUtils
import org.peltaren.zzzfun.util.StringUtils
import org.peltaren.zzzfun.util.VideoPlayListener
import org.peltaren.zzzfun.widget.BarrageInputDialog
import org.peltaren.zzzfun.widget.CustomDialog
import org.peltaren.zzzfun.widget.OnPositiveButtonCallback
import org.peltaren.zzzfun.widget.VideoPlayer
import org.peltaren.zzzfun.widget.dialog.AdvertDialog
import org.peltaren.zzzfun.widget.dialog.PlayErrorDialog
import org.peltaren.zzzfun.widget.pop.ChunkPop
import org.peltaren.zzzfun.widget.pop.SpeedPop
import org.peltaren.zzzfun.widget.pop.VideoSettingPop

import razerdp.basepopup.BasePopupWindow

import com.suke.widget.SwitchButton

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class VideoPlayerActivity : BaseActivity<VideoPlayerViewModel>() {
    /**
     * Lazy, so setContentView runs on first access in initDatabinding; the layout has to be set
     * before any synthetic view such as video_player is read.
     */
    private val dataBinding: ActivityVideoPlayerBinding by lazy {
        DataBindingUtil.setContentView<ActivityVideoPlayerBinding>(
            this@VideoPlayerActivity,
            R.layout.activity_video_player
        )
    }

    var barrageDialog: BarrageInputDialog? = null
    var advertDialog: AdvertDialog? = null
    /**
     * Assigned in the barrage dialog's onEnter and read when sendBarrageLiveData fires, so a send
     * has to follow an onEnter.
     */
    lateinit var baseBarrage: BaseDanmaku
    var settingPop: VideoSettingPop? = null
    var chunkPop: ChunkPop? = null
    var speedPop: SpeedPop? = null
    /**
     * When true, onPlayNext fetches play info for the new id, and playVideo loads a single URL and
     * reapplies defSpeed instead of handing the whole list to setUp.
     */
    var playNextVideo: Boolean = false

    var playId = ""
    /**
     * Episode index from the intent or restored state; -1 means none was given. setUp receives it
     * as the start index on the first load.
     */
    var playPos = -1
    private var playJi = ""
    private var isLocal = false
    private var videoPath = ""
    /**
     * Index whose slot in urlList holds clingUrl instead of a play id; ChunkPop also receives it
     * as the current selection.
     */
    var selectedChunkPos: Int = -1
    /**
     * Saved position in milliseconds for playId, filled by getPlayPosition; 0 means there is
     * nothing to resume.
     */
    private var playPosition: Long = 0
    var chunkList: List<VideoSetModule> = emptyList()
    var nextPlayId: String = ""
    var videoName: String = ""
    /**
     * Last speed picked in SpeedPop, reapplied when a following episode loads.
     */
    var defSpeed: Float = 1.0f
    var textAlpha: Float = 1.0f
    private var cachetest: String = "关闭"
    private  var cacheWithPlay: Boolean = false
    private var orientationUtils: OrientationUtils? = null
    /**
     * URL last set on the player through onPlayNext or the following-episode path; it fills the
     * selectedChunkPos slot when urlList is rebuilt.
     */
    private var clingUrl: String = ""
    var danmuColor: String = "#FFFFFF"

    /**
     * Playlist handed to the player; playVideo replaces it with a new list on every call.
     */
    var urlList: ArrayList<GSYVideoModel> = ArrayList<GSYVideoModel>()

    /**
     * Guards the one-time player setup in playVideo.
     */
    private var videoIsInit: Boolean = false

    override fun createViewModel(): VideoPlayerViewModel {
        return ViewModelProviders.of(this@VideoPlayerActivity)
            .get(VideoPlayerViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    /**
     * Reads isLocal and playId, which initData sets from the intent, so it needs to run after
     * initData; otherwise isLocal is still false and the online branch runs with an empty id.
     */
    override fun initViewModel() {
        viewModel?.run {
            if (!isLocal) {
                getVideoPlayInfo(this@VideoPlayerActivity.playId)
                // Each emission (the first fetch, or one triggered by onPlayNext) updates the next
                // id, name and episode list before playVideo, which reads videoName for the title.
                videoInfoLiveData.observe(this@VideoPlayerActivity, Observer<VideoPlayInfoModule> {
                    nextPlayId = it.next
                    videoName = it.videoname
                    chunkList = it.videoSets
                    playVideo(it.videoplayurl, it.videoSets, it.touping)
                    // Three seconds after each load, a non-empty videoxml replaces the barrage:
                    // the view is released, the XML is requested, and the barrage clock is moved
                    // to 3000 ms.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            if (!StringUtils.isEmpty(it.videoxml)) {
                                findViewById<VideoPlayer>(R.id.video_player).barrageView.release()
                                viewModel?.getVideoXml(it.videoxml)
                                video_player.barrageView.seekTo(3000)
                            }
                        }
                    },3000)
                })

                // Response to getVideoXml: its byte stream becomes the barrage data source.
                videoBarrageLiveData.observe(this@VideoPlayerActivity, Observer {
                    video_player.setIDataSource(it.byteStream())
                })
            }

            // Shows the barrage built in onEnter once the view model posts to sendBarrageLiveData
            // after sendBarrage.
            sendBarrageLiveData.observe(this@VideoPlayerActivity, Observer {
                video_player.addDanmaku(baseBarrage)
            })

            // Emitted after getAdvert, which the pause listeners call only for non-VIP users; a
            // null banner shows nothing.
            advertLiveData.observe(this@VideoPlayerActivity,
                Observer<BannerModule> { t ->
                    t?.run {
                        // A new dialog is created for each emission and kept in advertDialog,
                        // which onResume and onPause check so the lifecycle leaves the video alone
                        // while it shows.
                        advertDialog = AdvertDialog(this@VideoPlayerActivity, R.style.DialogStyle)
                        advertDialog?.setOnBannerClickListener(object :
                            AdvertDialog.OnBannerClickListener {
                            override fun onBannerClick() {
                                val uri = Uri.parse(adurl)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }
                        })
                        advertDialog?.setData(adpic)
                        advertDialog?.showDialog(this@VideoPlayerActivity)
                    }
                })

        }
        // Local playback builds the player straight from videoPath with caching off, and hides the
        // next and episode-list controls since urlList gets a single entry.
        if (isLocal) {
            val gsyVideoOption = GSYVideoOptionBuilder()
            gsyVideoOption
                .setIsTouchWiget(true)
                .setLockLand(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setUrl(videoPath)
                .setVideoTitle(videoName)
                .setHideKey(true)
                .setSeekRatio(20f)
                .build(findViewById(R.id.video_player))
            findViewById<VideoPlayer>(R.id.video_player).setL2RDanmakuVisibility(true)
            findViewById<VideoPlayer>(R.id.video_player).setIfCurrentIsFullscreen(true)

            video_player.backButton.setOnClickListener {
                finish()
            }

            // For local files the TV button passes videoPath as video_tou; non-VIP users get a
            // view-state message with code 103 instead.
            video_player.btnTv.setOnClickListener {
                if (MMKVUtils.isVip()) {
                    val intent = Intent(this@VideoPlayerActivity, ThrowingScreenActivity::class.java)
                    intent.putExtra("video_tou", videoPath)
                    startActivity(intent)
                } else {
                    viewModel?.updateViewState(103, "您不是会员，不能使用此功能")
                }
            }

            // Locking disables orientation tracking and auto-rotation; unlocking turns both back
            // on.
            video_player.setLockClickListener { view, isLocked ->
                if (orientationUtils != null) {
                    orientationUtils!!.isEnable = !isLocked
                }
                video_player.setRotateViewAuto(!isLocked)
            }

            //视频播放进度跳转
            findViewById<VideoPlayer>(R.id.video_player).setOnJumpPlayButtonClickListener(object : VideoPlayer.OnJumpPlayButtonClickListener {
                override fun onJumpPlay() {
                    setPlayPosition(true)
                }

            })

            val btnNextPlay = findViewById<VideoPlayer>(R.id.video_player).btnNextPlay
            btnNextPlay.visibility = View.GONE
            val viewChunk = findViewById<VideoPlayer>(R.id.video_player).viewChunk
            viewChunk.visibility = View.GONE

            findViewById<VideoPlayer>(R.id.video_player).setOnPlayErrorCallback(object :
                VideoPlayer.OnPlayErrorCallback {
                override fun onPlayError() {
                    val dialog = PlayErrorDialog(this@VideoPlayerActivity, R.style.DialogStyle)
                    dialog.setOnDialogDismissListener(object :
                        PlayErrorDialog.OnDialogDismissListener {
                        override fun onDialogDismiss() {
                            finish()
                        }
                    })
                    dialog.showDialog(this@VideoPlayerActivity)
                }

            })

            // Pausing as a non-VIP user requests an advert, which advertLiveData then shows.
            findViewById<VideoPlayer>(R.id.video_player).setOnPlayStatusChangeListener(object :
                VideoPlayer.OnPlayStatusChangeListener {
                override fun onPause() {
                    if (!MMKVUtils.isVip()) {
                        viewModel?.getAdvert()
                    }
                }

                override fun onResume() {
                }
            })

            // The one-entry playlist keeps mUriList matching the URL passed to setUpUrl just
            // below.
            val gsyVideoModel = GSYVideoModel(
                videoPath,
                videoName
            )
            urlList.add(gsyVideoModel)
            findViewById<VideoPlayer>(R.id.video_player).mUriList = urlList

            findViewById<VideoPlayer>(R.id.video_player).setUpUrl(videoPath, true, false, videoName)
            if (NetworkUtils.isActiveNetworkWifi(this)) {
                setPlayPosition()
                video_player.startPlayLogic()
            } else if (NetworkUtils.isActiveNetworkMobile(this)) {
                if (MMKVUtils.isEnablePlayby4G()) {
                    setPlayPosition()
                    video_player.startPlayLogic()
                } else {
                    CustomDialog.showDialog(this@VideoPlayerActivity, "播放视频", "是否允许4G网络下播放视频",
                        object : OnPositiveButtonCallback {
                            override fun onTap() {
                                MMKVUtils.savePlayBy4G(true)
                                video_player.startPlayLogic()
                            }
                        }
                    )
                }
            } else {
                setPlayPosition()
                video_player.startPlayLogic()
            }
        }
    }

    /**
     * Does nothing unless playPosition is above zero. It passes the time, formatted by
     * CommonUtil.stringForTime, to setVideoHistory. When called from the jump button (isAutoPlay)
     * it also seeks the player, and after 5000 ms the barrage, to the same millisecond value.
     */
    private fun setPlayPosition(isAutoPlay: Boolean = false) {
        if (playPosition > 0) {
            findViewById<VideoPlayer>(R.id.video_player)
                .setVideoHistory(CommonUtil.stringForTime(playPosition.toInt()))
            if (isAutoPlay) {
                findViewById<VideoPlayer>(R.id.video_player).gsyVideoManager.seekTo(playPosition)
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        findViewById<VideoPlayer>(R.id.video_player).barrageView.seekTo(playPosition)
                    }
                }, 5000)
            }
        }
    }

    /**
     * Called for the first episode and again for every episode fetched through onPlayNext. Only
     * the first call configures the player; every call points the TV button at this episode's
     * tou, rebuilds urlList, sets the source, restores the position and starts playback.
     */
    fun playVideo(
        url: String,
        playIdList: List<VideoSetModule>,
        tou: String
    ) {
        // Hides the navigation bar again on each episode load, not only in initData.
        if (ImmersionBar.hasNavigationBar(this@VideoPlayerActivity)) {
            ImmersionBar.with(this@VideoPlayerActivity)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
        }

        // Kernel, options and listeners are set only on the first call. cacheWithPlay therefore
        // keeps the value chosen from the first URL, and it is passed to every later setUp and
        // setUpUrl, including those in onPlayNext.
        if (!videoIsInit) {
            videoIsInit = true
            // Player kernel: chaoxing.com → Ijk with cache on; zzz123vshpic → Ijk; anything else →
            // Exo2 if MMKVUtils.isexoplay() is true, otherwise Ijk.
            val isChaoxing: Boolean = url.contains("chaoxing.com")
            val isZzz: Boolean = url.contains("zzz123vshpic")
            if (isChaoxing) {
                PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
                cacheWithPlay = true
            } else if(isZzz){
                PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
            }else {
                if(MMKVUtils.isexoplay()) {
                    PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
                }else{
                    PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
                }
            }

            // Passed empty, so requests carry no extra headers.
            var mapHeadData: MutableMap<String, String> = HashMap<String, String>()
            val gsyVideoOption = GSYVideoOptionBuilder()
            gsyVideoOption
                .setIsTouchWiget(true)
                .setLockLand(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(cacheWithPlay)
                .setUrl(url)
                .setMapHeadData(mapHeadData)
                .setVideoTitle(videoName)
                .setHideKey(true)
                .setSeekRatio(20f)
                .build(findViewById(R.id.video_player))
            findViewById<VideoPlayer>(R.id.video_player).setL2RDanmakuVisibility(true)
            findViewById<VideoPlayer>(R.id.video_player).setIfCurrentIsFullscreen(true)

            video_player.setLockClickListener { view, isLocked ->
                if (orientationUtils != null) {
                    orientationUtils!!.isEnable = !isLocked
                }
                video_player.setRotateViewAuto(!isLocked)
            }

            video_player.backButton.setOnClickListener {
                finish()
            }

            //视频播放进度跳转
            findViewById<VideoPlayer>(R.id.video_player).setOnJumpPlayButtonClickListener(object : VideoPlayer.OnJumpPlayButtonClickListener {
                override fun onJumpPlay() {
                    setPlayPosition(true)
                }

            })

            findViewById<VideoPlayer>(R.id.video_player).setOnPlayErrorCallback(object :
                VideoPlayer.OnPlayErrorCallback {
                override fun onPlayError() {
                    val dialog = PlayErrorDialog(this@VideoPlayerActivity, R.style.DialogStyle)
                    dialog.setOnDialogDismissListener(object :
                        PlayErrorDialog.OnDialogDismissListener {
                        override fun onDialogDismiss() {
                            finish()
                        }
                    })
                    dialog.showDialog(this@VideoPlayerActivity)
                }

            })

            findViewById<VideoPlayer>(R.id.video_player).setOnPlayStatusChangeListener(object :
                VideoPlayer.OnPlayStatusChangeListener {
                override fun onPause() {
                    if (!MMKVUtils.isVip()) {
                        viewModel?.getAdvert()
                    }
                }

                override fun onResume() {
                }
            })

            // Completion only raises playNextVideo, so the next onPlayNext call fetches play info
            // rather than reusing the current URL.
            findViewById<VideoPlayer>(R.id.video_player).setOnAutoCompletionCallback(object :
                VideoPlayer.OnAutoCompletionCallback {
                override fun autoCompletion() {
                    playNextVideo = true
                }
            })

            // Ignored while urlList is empty. Otherwise the flag is raised and the barrage view
            // released before playNext, so onPlayNext fetches the next episode's info.
            findViewById<VideoPlayer>(R.id.video_player).btnNextPlay.setOnClickListener {
                if (urlList.size == 0) {
                    return@setOnClickListener
                }
                playNextVideo = true
                video_player.barrageView.release()
                findViewById<VideoPlayer>(R.id.video_player).playNext()
            }
        }

        // Rebound on every call so the TV button sends this episode's tou.
        video_player.btnTv.setOnClickListener {
            if (MMKVUtils.isVip()) {
                val intent = Intent(this@VideoPlayerActivity, ThrowingScreenActivity::class.java)
                intent.putExtra("video_tou", tou)
                startActivity(intent)
            } else {
                viewModel?.updateViewState(103, "您不是会员，不能使用此功能")
            }
        }

        // Rebuilt with one entry per episode: the selected slot holds clingUrl and the others hold
        // each episode's playid. With three episodes and selectedChunkPos 1 it becomes [playid0,
        // clingUrl, playid2]. On the first call clingUrl is still empty.
        urlList = java.util.ArrayList<GSYVideoModel>()

        for ((index , model) in playIdList.withIndex()){
            if(index == selectedChunkPos){
                val gsyVideoModel = GSYVideoModel(
                    clingUrl,
                    videoName
                )
                urlList.add(gsyVideoModel)
            }else{
                val gsyVideoModel = GSYVideoModel(
                    model.playid,
                    videoName
                )
                urlList.add(gsyVideoModel)
            }
        }

        // Replaced each call so it captures this call's url. pos is always stored as
        // selectedChunkPos. With playNextVideo set, the id becomes playId and its info is fetched,
        // leading back into playVideo. Otherwise only a pos equal to playPos gets a URL: videoPath
        // if non-empty, else url, also copied into clingUrl. It always returns true.
        findViewById<VideoPlayer>(R.id.video_player).setOnPlayNextListener(object :
            VideoPlayer.OnPlayNextListener {
            override fun onPlayNext(id: String,pos: Int): Boolean {
                selectedChunkPos = pos
                if (playNextVideo) {
                    playId = id
                    viewModel?.getVideoPlayInfo(id)
                } else {
                    if (pos == playPos) {
                        clingUrl = url
                        if(StringUtils.isEmpty(videoPath)){
                            findViewById<VideoPlayer>(R.id.video_player).setUpUrl(
                                url,
                                cacheWithPlay,
                                false
                            )
                        }else{
                            clingUrl = videoPath
                            findViewById<VideoPlayer>(R.id.video_player).setUpUrl(
                                videoPath,
                                cacheWithPlay,
                                false
                            )
                        }
                    }
                }
                return true
            }
        })

        // The first load hands the whole list and playPos to setUp. Later loads give the player
        // the new list but set only the fetched URL, recording it in clingUrl.
        if (!playNextVideo) {
            findViewById<VideoPlayer>(R.id.video_player).setUp(
                urlList,
                cacheWithPlay,
                playPos
            )
        } else {
            clingUrl = url
            findViewById<VideoPlayer>(R.id.video_player).mUriList = urlList
            findViewById<VideoPlayer>(R.id.video_player).setUpUrl(
                url,
                cacheWithPlay,
                false
            )
        }

        // Looked up before the network gate so setPlayPosition sees this episode's saved value.
        playPosition = getPlayPosition(playId)

        // Wi-Fi, or any state that is neither Wi-Fi nor mobile, starts at once. On mobile data, a
        // stored 4G permission starts playback; otherwise a confirmation dialog saves the
        // permission and starts on tap.
        if (NetworkUtils.isActiveNetworkWifi(this)) {
            setPlayPosition()
            video_player.startPlayLogic()
        } else if (NetworkUtils.isActiveNetworkMobile(this)) {
            if (MMKVUtils.isEnablePlayby4G()) {
                setPlayPosition()
                video_player.startPlayLogic()
            } else {
                CustomDialog.showDialog(this@VideoPlayerActivity, "播放视频", "是否允许4G网络下播放视频",
                    object : OnPositiveButtonCallback {
                        override fun onTap() {
                            MMKVUtils.savePlayBy4G(true)
                            setPlayPosition()
                            video_player.startPlayLogic()
                        }
                    }
                )
            }
        } else {
            setPlayPosition()
            video_player.startPlayLogic()
        }

        // Barrage visibility follows the stored setting on every load.
        val canOpen = MMKVUtils.isOpenBarrage()
        findViewById<VideoPlayer>(R.id.video_player).openBarrage(canOpen)

        // A following episode reapplies the speed picked in SpeedPop; the first load makes no
        // setSpeedPlaying call.
        if (playNextVideo) {
            findViewById<VideoPlayer>(R.id.video_player).setSpeedPlaying(defSpeed, true)
        }

    }

    /**
     * Saves under the same keys initData reads from the intent, so a recreated activity gets back
     * its id, episode index and play_ji.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("play_id", playId)
        outState.putInt("play_pos", playPos)
        outState.putString("play_ji", playJi)
    }

    /**
     * Only keys that are present overwrite the fields; playPosition and the player state are not
     * part of this bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey("play_id")) {
            playId = savedInstanceState.getString("play_id")!!
        }
        if (savedInstanceState.containsKey("play_pos")) {
            playPos = savedInstanceState.getInt("play_pos")
        }
        if (savedInstanceState.containsKey("play_ji")) {
            playJi = savedInstanceState.getString("play_ji")!!
        }
    }

    /**
     * The store holds a JSON list of one-entry maps from play id to milliseconds. For
     * [{"a":12000},{"b":5000}] and playId "b" it returns 5000. A missing id or an empty store
     * gives 0, and if several entries hold the id the last one wins.
     */
    private fun getPlayPosition(playId: String): Long {
        var position: Long = 0
        val playPositionList = MMKVUtils.getPlayPositionList()
        if (!StringUtils.isEmpty(playPositionList)) {
            val itemList: List<HashMap<String?, Long?>> =
                Gson().fromJson(playPositionList, object :
                    TypeToken<List<HashMap<String?, Long?>>>() {
                }.type)
            for (item in itemList) {
                if (item.contains(playId)) {
                    position = item[playId]!!
                }
            }
        }
        return position
    }

    /**
     * A video_path extra switches to local mode. play_pos also seeds selectedChunkPos, so the
     * episode list and urlList start at that index.
     */
    override fun initData() {
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("play_id")) {
                playId = intent.getStringExtra("play_id")
            }
            if (intent.hasExtra("play_pos")) {
                playPos = intent.getIntExtra("play_pos", 0)
                selectedChunkPos = playPos
            }
            if (intent.hasExtra("video_path")) {
                videoPath = intent.getStringExtra("video_path")
                isLocal = true
            }
            if (intent.hasExtra("play_ji")) {
                playJi = intent.getStringExtra("play_ji")
            }
        }

        if (ImmersionBar.hasNavigationBar(this@VideoPlayerActivity)) {
            ImmersionBar.with(this@VideoPlayerActivity)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
        }

        // Rotation follows OrientationUtils instead of the system setting; the lock listeners
        // toggle isEnable.
        orientationUtils = OrientationUtils(this, video_player)
        orientationUtils?.isRotateWithSystem = false
        orientationUtils?.isEnable = true


        // Each popup is built on its first open and reused after; dismissing it restarts the
        // control-view hide timer.
        video_player.btnSetting.setOnClickListener {
            if (settingPop == null) {
                settingPop = VideoSettingPop(this@VideoPlayerActivity)
                val showAnimation = createTranslateAnimation(1.0f, 0.0f, 0.0f, 0.0f)
                // 消失的动画
                val dismissAnimation = createTranslateAnimation(0f, 1f, 0f, 0f)

                settingPop?.isBlurBackgroundEnable = false
                settingPop?.backgroundColor = resources.getColor(R.color.transparent)
                settingPop?.popupGravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT

                // Uses the full window height, read at click time.
                settingPop?.height = window.decorView.height
                settingPop?.showAnimation = showAnimation
                settingPop?.dismissAnimation = dismissAnimation
                settingPop?.onDismissListener = object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        video_player.startDismissControlViewTimer(true)
                    }
                }
                settingPop?.setOnAlphaChangeListener(object :
                    VideoSettingPop.OnAlphaChangeListener {
                    // The alpha is kept in textAlpha and applied to the barrage at once.
                    override fun onAlphaChange(alpha: Float) {
                        textAlpha = alpha
                        video_player.setDanmuAlpha(alpha)
                    }
                })

                settingPop?.setOnColorSelectedListener(object :
                    VideoSettingPop.OnColorSelectedListener {
                    // Only stored here; it colours the next barrage built in onEnter.
                    override fun onColorSelected(color: String) {
                        danmuColor = color
                    }
                })

                settingPop?.setOnDanModeChangedListener(object :
                    VideoSettingPop.OnDanModeChangedListener {
                    // Mode 0 shows only L2R barrage, 1 only FT, 2 only FB; any other value changes
                    // nothing.
                    override fun onDanModeChanged(mode: Int) {
                        when (mode) {
                            0 -> {
                                video_player.setL2RDanmakuVisibility(true)
                                video_player.setFBDanmakuVisibility(false)
                                video_player.setFTDanmakuVisibility(false)
                            }
                            1 -> {
                                video_player.setL2RDanmakuVisibility(false)
                                video_player.setFBDanmakuVisibility(false)
                                video_player.setFTDanmakuVisibility(true)
                            }
                            2 -> {
                                video_player.setL2RDanmakuVisibility(false)
                                video_player.setFBDanmakuVisibility(true)
                                video_player.setFTDanmakuVisibility(false)
                            }
                        }
                    }
                })

                settingPop?.sbNext?.setOnCheckedChangeListener(object :
                    SwitchButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                        video_player.setAutoNextPlay(isChecked)
                    }

                })
            }
            settingPop?.showPopupWindow()
        }
        // Logged-out users are sent to LoginActivity; logged-in users get a single input dialog
        // that is reused.
        video_player.tvBarrage.setOnClickListener {
            if (!MMKVUtils.isLogin()) {
                startActivity(
                    Intent(this@VideoPlayerActivity, LoginActivity::class.java)
                )
            } else {
                if (barrageDialog == null) {
                    barrageDialog =
                        BarrageInputDialog(this@VideoPlayerActivity, object : VideoPlayListener.DanmuInputDialogListener {
                            // Builds the barrage in danmuColor, then sends colour, time, text and
                            // playId to the view model; it appears on screen only when
                            // sendBarrageLiveData fires.
                            override fun onEnter(dialog: Dialog, text: EditText) {
                                baseBarrage =
                                    video_player.createDanmaku(Color.parseColor(danmuColor))
                                baseBarrage.text = text.text.toString()
                                baseBarrage.padding = 5
                                baseBarrage.priority = 1

                                // Converts milliseconds to seconds as text; for example, 12500
                                // becomes "12.5".
                                val time = (baseBarrage.getTime().toFloat()/1000).toString()
                                viewModel?.sendBarrage(danmuColor,time,baseBarrage.text.toString(),playId)
                            }
                        })
                }
                barrageDialog?.show()
            }
        }

        video_player.setOnSpeedPopShowListener(object : VideoPlayer.OnSpeedPopShowListener {
            override fun onSpeedShow(view: View) {
                if (speedPop == null) {
                    speedPop = SpeedPop(this@VideoPlayerActivity)

                    // Slides up from one view height below, and the dismiss slides back down.
                    var showAnimation = createTranslateAnimation(0f, 0f, 1f, 0f)
                    // 消失的动画
                    var dismissAnimation = createTranslateAnimation(0f, 0f, 0f, 1f)
                    speedPop?.isBlurBackgroundEnable = false
                    speedPop?.backgroundColor =
                        this@VideoPlayerActivity.resources.getColor(R.color.transparent)
                    speedPop?.popupGravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    speedPop?.showAnimation = showAnimation
                    speedPop?.dismissAnimation = dismissAnimation
                    speedPop?.onDismissListener = object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            video_player.startDismissControlViewTimer(true)
                        }
                    }

                    speedPop?.setSpeed(1)
                    speedPop?.setOnSpeedChangeListener(object :
                        SpeedPop.OnSpeedChangeListener {
                        // The speed is stored before setSpeedPlaying, whose exceptions are
                        // ignored, so the next episode still receives it.
                        override fun onSpeedChanged(defSpeed: Float) {
                            this@VideoPlayerActivity.defSpeed = defSpeed
                            try {
                                video_player.setSpeedPlaying(defSpeed, true)
                            } catch (e: java.lang.Exception) {
                            }
                        }
                    })
                }
                speedPop?.showPopupWindow(view)
            }

        })
        video_player.setOnChunkPopShowListener(object :
            VideoPlayer.OnChunkPopShowListener {
            override fun onChunkShow(view: View) {
                if (chunkPop == null) {
                    chunkPop = ChunkPop(this@VideoPlayerActivity)
                    val showAnimation = createTranslateAnimation(1.0f, 0.0f, 0.0f, 0.0f)
                    // 消失的动画
                    val dismissAnimation = createTranslateAnimation(0f, 1f, 0f, 0f)

                    chunkPop?.isBlurBackgroundEnable = false
                    chunkPop?.backgroundColor = resources.getColor(R.color.transparent)
                    chunkPop?.setPopupGravity(Gravity.CENTER_VERTICAL or Gravity.RIGHT)

                    chunkPop?.height = window.decorView.height
                    chunkPop?.setShowAnimation(showAnimation)
                    chunkPop?.setDismissAnimation(dismissAnimation)
                    chunkPop?.onDismissListener = object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            video_player.startDismissControlViewTimer(true)
                        }
                    }
                    chunkPop?.setOnChunkSelectedListener(object :
                        ChunkPop.OnChunkSelectedListener {
                        // Picking the current episode, or any pick while urlList is empty, does
                        // nothing. Otherwise the index becomes both selectedChunkPos and playPos,
                        // playNextVideo is raised so onPlayNext fetches that episode's info, and
                        // the barrage is released before playSelectedVideo.
                        override fun onChunkSelected(index: Int, chunkIds: List<VideoSetModule>) {
                            if (selectedChunkPos == index) {
                                return
                            }
                            if (urlList.size == 0) {
                                return
                            }
                            chunkPop?.dismiss(true)
                            selectedChunkPos = index
                            playPos = selectedChunkPos
                            playNextVideo = true
                            video_player.barrageView.release()
                            findViewById<VideoPlayer>(R.id.video_player).playSelectedVideo(
                                selectedChunkPos
                            )
                        }
                    })
                }
                // Refreshed on every open so the popup shows the current chunkList and selection
                // after episode changes.
                chunkPop?.setData(selectedChunkPos,chunkList)
                chunkPop?.showPopupWindow()
            }

        })
    }

    /**
     * A paused video resumes unless the advert dialog exists and is showing.
     */
    override fun onResume() {
        super.onResume()
        if (advertDialog != null) {
            if (!advertDialog!!.isShowing) {
                if (findViewById<VideoPlayer>(R.id.video_player).currentState == CURRENT_STATE_PAUSE) {
                    findViewById<VideoPlayer>(R.id.video_player).onVideoResume()
                }
            }
        } else {
            if (findViewById<VideoPlayer>(R.id.video_player).currentState == CURRENT_STATE_PAUSE) {
                findViewById<VideoPlayer>(R.id.video_player).onVideoResume()
            }
        }
    }

    /**
     * A playing video pauses unless the advert dialog exists and is showing; a video paused for
     * the advert stays as the dialog left it.
     */
    override fun onPause() {
        super.onPause()
        if (advertDialog != null) {
            if (!advertDialog!!.isShowing) {
                if (findViewById<VideoPlayer>(R.id.video_player).currentState == CURRENT_STATE_PLAYING) {
                    findViewById<VideoPlayer>(R.id.video_player).onVideoPause()
                }
            }
        } else {
            if (findViewById<VideoPlayer>(R.id.video_player).currentState == CURRENT_STATE_PLAYING) {
                findViewById<VideoPlayer>(R.id.video_player).onVideoPause()
            }
        }
    }

    /**
     * Both orientations reset the land state to 0 and call resolveByClick; super runs after that.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (orientationUtils != null) {
                orientationUtils!!.setIsLand(0)
            }
            if (orientationUtils != null) {
                orientationUtils!!.resolveByClick()
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (orientationUtils != null) {
                orientationUtils!!.setIsLand(0)
            }
            if (orientationUtils != null) {
                orientationUtils!!.resolveByClick()
            }
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Keys the position by the view model's playId, not this activity's field. The list is kept
     * most recent first: any entry for the id is removed and the new one is inserted at index 0.
     */
    private fun savePlayPosition() {
        val currentPosition =
            findViewById<VideoPlayer>(R.id.video_player).gsyVideoManager.currentPosition
        LogUtils.e("playId => " + viewModel?.playId)
        val viewModelPlayId = viewModel?.playId
        val playPositionList = MMKVUtils.getPlayPositionList()
        if (StringUtils.isEmpty(playPositionList)) {
            val currentItem: MutableMap<String, Long> =
                LinkedHashMap()
            currentItem[viewModelPlayId.toString()] = currentPosition
            val newPlayPositionList: MutableList<MutableMap<String, Long>> =
                java.util.ArrayList()
            newPlayPositionList.add(currentItem)
            val json = Gson()
                .toJson(newPlayPositionList)
            MMKVUtils.savePlayPositionList(json!!)
        } else {
            val itemList: MutableList<MutableMap<String, Long>> =
                Gson().fromJson(
                    playPositionList,
                    object : TypeToken<List<HashMap<String, Long?>>>() {
                    }.type)
            val newList: MutableList<MutableMap<String, Long>> = itemList
            val iterator = newList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.containsKey(viewModelPlayId)) {
                    iterator.remove()
                }
            }
            val currentItem: MutableMap<String, Long> =
                LinkedHashMap()
            currentItem[viewModelPlayId.toString()] = currentPosition
            newList.add(0, currentItem)
            // keep at most 100 saved positions
            if (newList.size > 100) {
                newList.removeAt(newList.size - 1)
            }
            val json = Gson()
                .toJson(newList)
            MMKVUtils.savePlayPositionList(json!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The position is read first, before releaseMediaPlayer releases the player it comes from.
        savePlayPosition()
        video_player.gsyVideoManager.releaseMediaPlayer()
        video_player.release()
    }

    /**
     * Deltas are fractions of the view's own size: (1, 0, 0, 0) starts one width to the right and
     * ends in place. Every animation lasts 500 ms with a decelerating curve.
     */
    fun createTranslateAnimation(
        fromXDelta: Float,
        toXDelta: Float,
        fromYDelta: Float,
        toYDelta: Float
    ): Animation {
        val animation: Animation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, fromXDelta,
            TranslateAnimation.RELATIVE_TO_SELF, toXDelta,
            TranslateAnimation.RELATIVE_TO_SELF, fromYDelta,
            TranslateAnimation.RELATIVE_TO_SELF, toYDelta
        )
        animation.duration = 500
        animation.setInterpolator(DecelerateInterpolator())
        return animation
    }

}
