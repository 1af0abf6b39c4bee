/*
 * Fragment that shows one video's intro: its description, collect state, the list of parts
 * (lines), each part's episodes and a grid of related videos. Video info from sharedViewModel
 * fills partAdapter, and the part flagged as selected supplies the episode list in chunkAdapter.
 * Tapping a part swaps the episode list, and tapping an episode records the choice for that part
 * and opens the player. The part list, chunkMap, selectedPositionMap, selectedPartStr and
 * prePartPosition hold the selection state that these click handlers share. The observers in
 * initViewModel use adapters built in initData, so those adapters must exist before the first
 * video info arrives.
 */
package org.peltaren.zzzfun.ui.home.video.intro

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jd.tiktok.app.BaseFragment

import java.io.Serializable

import kotlinx.android.synthetic.main.fragment_intro.view.*

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.module.PartModule
import org.peltaren.zzzfun.data.module.VideoSetModule
import org.peltaren.zzzfun.databinding.FragmentIntroBinding
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity
import org.peltaren.zzzfun.ui.home.video.cache.VideoCacheActivity
import org.peltaren.zzzfun.ui.home.video.feedback.VideoFeedbackActivity
import org.peltaren.zzzfun.ui.home.video.intro.adapter.VideoChunkAdapter
import org.peltaren.zzzfun.ui.home.video.intro.adapter.VideoPartAdapter
import org.peltaren.zzzfun.ui.home.video.intro.adapter.VideoRelatedAdapter
import org.peltaren.zzzfun.ui.home.video.intro.chunk.ChunkSelectedActivity
import org.peltaren.zzzfun.ui.home.video.player.VideoPlayerActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.TextViewShowMoreUtils

class IntroFragment : BaseFragment<IntroViewModel>() {

    private lateinit var dataBinding: FragmentIntroBinding
    private lateinit var partAdapter: VideoPartAdapter
    private lateinit var chunkAdapter: VideoChunkAdapter
    private lateinit var relatedAdapter: VideoRelatedAdapter

    /**
     * Filled from the "video_id" argument in initData and passed to the related-video, collect and
     * cache calls.
     */
    private var videoId: String? = ""
    /**
     * Load key of the part whose episodes are shown, used as the key into chunkMap and
     * selectedPositionMap; it stays empty until a part is flagged or tapped.
     */
    private var selectedPartStr: String = ""
    /**
     * Adapter index of the part whose selection flag is cleared on the next part tap; it starts at
     * 0 whichever part the data flags as selected.
     */
    private var prePartPosition: Int = 0

    /**
     * Same part list as the video info's videoSets; it is serialized whole into the intents for
     * the episode-selection and cache screens.
     */
    private var partModuleList: ArrayList<PartModule> = arrayListOf()

    /**
     * Per part load key, the episode index last tapped in that part, so each part keeps its own
     * highlighted episode.
     */
    private var selectedPositionMap: HashMap<String, Int> = hashMapOf()
    /**
     * Part load key to its episode list; the part click handler reads the list to show from here.
     */
    private var chunkMap: HashMap<String, List<VideoSetModule>> = hashMapOf()
    /**
     * Local copy of the collect state, set from video info and flipped on every collect result.
     */
    private var isVideoLike: Boolean = false
    private var bannerUrl: String = ""
    private var videoName: String = ""

    companion object {
        /**
         * Stores the id under "video_id", the key initData reads back.
         */
        fun instance(videoId: String): IntroFragment {
            val fragment = IntroFragment()
            val bundle = Bundle()
            bundle.putString("video_id", videoId)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun createViewModel(): IntroViewModel {
        return ViewModelProviders.of(this).get(IntroViewModel::class.java)
    }

    override fun initDatabinding(view: View) {
        // bind returns null when the view has no binding layout, which is turned into an exception
        // here.
        dataBinding = DataBindingUtil.bind(view) ?: throw NullPointerException()
        // 获取binding对象设置viewModel,让xml和viewModel之间简历连接
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        // Kept so the error-report screen can be given the video name.
        sharedViewModel.videoNameLiveData.observe(this, {
            videoName = it
        })

        sharedViewModel.videoInfoLiveData.observe(this, {
            if (it != null) {
                dataBinding.videoInfo = it
                isVideoLike = it.videoIsLike()
                // Picks the collect icon from the server's like state.
                if (isVideoLike) {
                    requireView().iv_video_collect.setImageResource(R.mipmap.ic_video_collected)
                } else {
                    requireView().iv_video_collect.setImageResource(R.mipmap.ic_video_uncollect)
                }
                // Fits the introduction text to a two-line limit.
                TextViewShowMoreUtils.getLastIndexForLimit(
                    requireView().tv_video_introduction_content,
                    2,
                    it.videoDoc
                )
                bannerUrl = it.ad.adurl
                // The cast requires videoSets to be an ArrayList at runtime, otherwise it throws.
                partModuleList = it.videoSets as ArrayList<PartModule>
                partAdapter.setNewData(it.videoSets)

                // Every part is put in chunkMap, and a part flagged selected becomes the current
                // part with its episodes shown; if several are flagged the last one wins, and if
                // none is, the episode list is left unchanged.
                for (datum in partAdapter.data) {
                    chunkMap[datum.load] = datum.list
                    if (datum.isSelected) {
                        selectedPartStr = datum.load
                        chunkAdapter.setNewData(datum.list)
                    }
                }
            }
        })

        viewModel?.run {
            // Related videos are requested once here, and the observer below fills the grid.
            getRelatedVideo(videoId.toString())

            relatedVideoLiveData.observe(this@IntroFragment, {
                if (it != null) {
                    relatedAdapter.setNewData(it)
                }
            })

            // The emitted value is not read: each emission counts as one toggle, so the icon
            // switches to the opposite of isVideoLike and then the flag flips.
            videoCollectLiveData.observe(this@IntroFragment, {
                if (isVideoLike) {
                    requireView().iv_video_collect.setImageResource(R.mipmap.ic_video_uncollect)
                } else {
                    requireView().iv_video_collect.setImageResource(R.mipmap.ic_video_collected)
                }
                isVideoLike = !isVideoLike
            })
        }
    }

    override fun createLayout(): Int {
        return R.layout.fragment_intro
    }

    /**
     * Reads the video id from the arguments, then builds the three lists and wires every click
     * handler.
     */
    override fun initData() {
        super.initData()
        arguments?.run {
            if (containsKey("video_id")) {
                videoId = getString("video_id")
            }
        }

        // Opens episode selection with the whole part list, including the current selection flags.
        requireView().ll_video_remarks.setOnClickListener {
            val selectIntent =
                Intent(requireContext(), ChunkSelectedActivity::class.java).apply {
                    putExtra("part_module_list", partModuleList as Serializable)
                }
            startActivity(selectIntent)
        }

        requireView().ll_video_download.setOnClickListener {
            // Caching requires login; otherwise the login screen opens instead.
            if (MMKVUtils.isLogin()){
                val videoCacheIntent =
                    Intent(requireContext(), VideoCacheActivity::class.java).apply {
                        putExtra("part_module_list", partModuleList as Serializable)
                        putExtra("video_id", videoId)
                    }
                startActivity(videoCacheIntent)
            }else{
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }

        partAdapter = VideoPartAdapter()
        requireView().part_recycler.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.HORIZONTAL }
        requireView().part_recycler.adapter = partAdapter
        // Moves the selection from the previous part to the tapped one. Example: prePartPosition 0
        // and a tap on 2 clears item 0, sets item 2 and leaves prePartPosition at 2; tapping the
        // current part clears and sets the same item, so it stays selected.
        requireView().part_recycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val preOne = partAdapter.data[prePartPosition]
                preOne.isSelected = false
                partAdapter.notifyItemChanged(prePartPosition)
                chunkMap[preOne.load] = preOne.list


                val partModule = partAdapter.data[position]
                partModule.isSelected = true
                partAdapter.notifyItemChanged(position)
                chunkMap[partModule.load] = partModule.list

                selectedPartStr = partModule.load

                // Writes both parts back into partModuleList so the screens opened from it see the
                // new flags.
                partModuleList[prePartPosition] = preOne
                partModuleList[position] = partModule

                prePartPosition = position

                // The episode list comes from chunkMap by the new part's key.
                chunkAdapter.setNewData(chunkMap[partModule.load])

                // Remarks show how many episodes the chosen part has.
                requireView().video_remarks.text = "更新至${partModule.list.size}话"

                viewModel?.updateViewState(UIState.STATE_TOAST,"切换到线路${partModule.load}")
            }
        })

        chunkAdapter = VideoChunkAdapter()
        requireView().video_set_recycler.layoutManager =
            LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        requireView().video_set_recycler.adapter = chunkAdapter
        requireView().video_set_recycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {

                // Only the tapped episode's playid and ji are sent to the player.
                var playId = ""
                var playJi = ""
                // When this part already has a remembered episode, that item is cleared before the
                // tapped one is set; the loop only finds the key equal to selectedPartStr.
                // Example: part "A" remembered 3, tapping 5 clears 3, selects 5 and stores A=5.
                if (selectedPositionMap.contains(selectedPartStr)) {
                    loop@ for (s in selectedPositionMap.keys) {
                        if (selectedPartStr == s) {
                            val lastPosition = selectedPositionMap[s]!!
                            // A remembered index outside the current episode list ends the handler
                            // without opening the player.
                            if (lastPosition >= chunkAdapter.data.size || lastPosition < 0) {
                                return
                            }
                            val preSubEntity = chunkAdapter.data[lastPosition]
                            preSubEntity.isSelected = false
                            chunkAdapter.notifyItemChanged(lastPosition)

                            val videoSetModule = chunkAdapter.data[position]
                            videoSetModule.isSelected = true
                            chunkAdapter.notifyItemChanged(position)

                            playId = videoSetModule.playid
                            playJi = videoSetModule.ji
                            selectedPositionMap[selectedPartStr] = position
                            break@loop
                        }
                    }
                } else {
                    // First tap in this part: there is no earlier episode to clear.
                    val videoSetModule = chunkAdapter.data[position]
                    videoSetModule.isSelected = true
                    chunkAdapter.notifyItemChanged(position)
                    playId = videoSetModule.playid
                    playJi = videoSetModule.ji
                    selectedPositionMap[selectedPartStr] = position
                }

                // The player also receives the tapped index as "play_pos".
                val intent =
                    Intent(requireContext(), VideoPlayerActivity::class.java).apply {
                        putExtra("play_id", playId)
                        putExtra("play_pos", position)
                        putExtra("play_ji", playJi)
                    }
                startActivity(intent)
            }
        })

        relatedAdapter = VideoRelatedAdapter()
        // Related videos are laid out three per row, and a tap opens that video's details screen
        // by its id.
        requireView().video_related_recycler.layoutManager = GridLayoutManager(requireContext(), 3)
        requireView().video_related_recycler.adapter = relatedAdapter
        requireView().video_related_recycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val relatedVideo = relatedAdapter.data[position]
                val detailsIntent =
                    Intent(requireContext(), VideoDetailsActivity::class.java).apply {
                        putExtra("video_id", relatedVideo.videoId)
                    }
                startActivity(detailsIntent)
            }
        })

        // Collecting requires login; its result comes back through videoCollectLiveData, which
        // flips the icon.
        requireView().ll_video_collect.setOnClickListener {
            if (MMKVUtils.isLogin()){
                viewModel?.followVideo(videoId.toString())
            }else{
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }

        requireView().ll_share.setOnClickListener {
            if (MMKVUtils.isLogin()){
                // Confirming the report only posts a toast state through the view model; no other
                // call is made here.
                AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle("信息提示")
                    .setMessage("是否需要举报该信息？")
                    .setPositiveButton("是") { _, _ ->
                        viewModel?.updateViewState(UIState.STATE_TOAST,"我们已经收到您的举报,将会尽快处理")
                    }
                    .setNegativeButton("否") { _, _ ->
                    }
                    .show()
            }else{
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }

        requireView().ll_video_error.setOnClickListener {
            // The error-report screen gets the video name cached from sharedViewModel; without
            // login the login screen opens.
            if (MMKVUtils.isLogin()){
                val intent =
                    Intent(requireContext(), VideoFeedbackActivity::class.java).apply {
                        putExtra("video_name",videoName)
                    }
                startActivity(intent)
            }else{
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }
    }
}
