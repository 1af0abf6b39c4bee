/*
 * Reads a list of PartModule from the intent and shows the parts in a horizontal row, with the
 * selected part's VideoSetModule entries in a five-column grid below. A part click moves the
 * isSelected flag between parts and swaps the grid's data. A grid click moves the selection inside
 * the current part and opens VideoPlayerActivity with that entry's playid. The click handlers
 * share selectedPartStr, prePartPosition, selectedPositionMap and chunkMap, which a scan at the
 * end of initData first fills from the flags already set in the incoming data.
 */
package org.peltaren.zzzfun.ui.home.video.intro.chunk

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.data.module.PartModule
import org.peltaren.zzzfun.data.module.VideoSetModule
import org.peltaren.zzzfun.databinding.ActivityChunkSeletedBinding
import org.peltaren.zzzfun.ui.home.video.intro.adapter.VideoChunkAdapter
import org.peltaren.zzzfun.ui.home.video.intro.adapter.VideoPartAdapter
import org.peltaren.zzzfun.ui.home.video.player.VideoPlayerActivity

class ChunkSelectedActivity : BaseActivity<ChunkSelectedViewModel>() {

    /**
     * Lazy, so the layout is set as the content view the first time dataBinding is read.
     */
    private val dataBinding: ActivityChunkSeletedBinding by lazy {
        DataBindingUtil.setContentView<ActivityChunkSeletedBinding>(this, R.layout.activity_chunk_seleted)
    }
    private lateinit var mPartAdapter: VideoPartAdapter
    private lateinit var mChunkAdapter: VideoChunkAdapter



    override fun createViewModel(): ChunkSelectedViewModel {
        return ViewModelProviders.of(this).get(ChunkSelectedViewModel::class.java)
    }

    /**
     * Holds the load value of the part whose entries the grid shows; the startup scan and part
     * clicks set it, and grid clicks use it as the key into selectedPositionMap.
     */
    private var selectedPartStr: String = ""
    /**
     * Maps each part's load to the index of its selected grid entry, so every part keeps its own
     * highlight; clicking the third entry of part "A" stores A→2.
     */
    private var selectedPositionMap = HashMap<String, Int>()

    override fun initData() {
        super.initData()
        findViewById<LinearLayout>(R.id.ll_close).setOnClickListener {
            finish()
        }

        // The extra is optional; without it partModuleList stays empty and both lists show
        // nothing.
        intent?.let {
            if(it.hasExtra("part_module_list")){
                partModuleList = it.getSerializableExtra("part_module_list") as ArrayList<PartModule>
            }
        }
        mPartAdapter = VideoPartAdapter()

        val mPartLayoutManager = LinearLayoutManager(this)
        mPartLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        findViewById<RecyclerView>(R.id.part_recycler).let {
            it.layoutManager = mPartLayoutManager
            it.adapter = mPartAdapter
        }

        mPartAdapter.setNewData(partModuleList)

        findViewById<RecyclerView>(R.id.part_recycler).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Clears the previously highlighted part first, so only the clicked part ends up
                // flagged; clicking the same part clears it and then sets it again.
                mPartAdapter.data[prePartPosition].let {
                    it.isSelected = false
                    mPartAdapter.notifyItemChanged(prePartPosition)

                    chunkMap[it.load] = it.list
                }
                mPartAdapter.data[position].let {
                    it.isSelected = true
                    mPartAdapter.notifyItemChanged(position)

                    chunkMap[it.load] = it.list

                    selectedPartStr = it.load
                    prePartPosition = position
                    // The grid now shows the clicked part's list; grid clicks change isSelected on
                    // these same VideoSetModule objects, so a part's highlight is still there when
                    // it is shown again.
                    mChunkAdapter.setNewData(chunkMap[it.load])
                }
            }

        })
        mPartAdapter.setNewData(partModuleList)

        mChunkAdapter = VideoChunkAdapter()
        // Five entries per row in the grid.
        val mChunkLayoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.part_group_recycler).let {
            it.layoutManager = mChunkLayoutManager
            it.adapter = mChunkAdapter
        }
        findViewById<RecyclerView>(R.id.part_group_recycler)
            .addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    var chunkPlayid: String = ""

                    // If this part already has a recorded entry, that entry is cleared before the
                    // new one is marked; otherwise the clicked entry is just marked.
                    if (selectedPositionMap.containsKey(selectedPartStr)) {
                        // Only the key equal to selectedPartStr matches, so the body runs once.
                        for (key in selectedPositionMap.keys) {
                            if (selectedPartStr == key) {
                                val selectedPos: Int = selectedPositionMap[key]!!
                                mChunkAdapter.data[selectedPos].isSelected = false
                                // If the stored index equals the clicked one, the entry is cleared
                                // and then set again, so it ends up selected.
                                mChunkAdapter.notifyItemChanged(selectedPos)

                                mChunkAdapter.data[position].let {
                                    it.isSelected = true
                                    mChunkAdapter.notifyItemChanged(position)
                                    chunkPlayid = it.playid
                                }

                                selectedPositionMap[selectedPartStr] = position
                            }
                        }
                    } else {
                        mChunkAdapter.data[position].let {
                            it.isSelected = true
                            mChunkAdapter.notifyItemChanged(position)
                            chunkPlayid = it.playid
                        }
                        selectedPositionMap[selectedPartStr] = position
                    }

                    // The grid index goes along as "play_pos" next to the entry's playid.
                    val playIntent = Intent(this@ChunkSelectedActivity, VideoPlayerActivity::class.java)
                    playIntent.putExtra("play_id", chunkPlayid)
                    playIntent.putExtra("play_pos", position)
                    startActivity(playIntent)
                }
            })

        // Rebuilds the shared state from the incoming flags; if several parts, or several entries
        // of one part, are flagged, the last one in order wins.
        mPartAdapter.data.forEachIndexed { partPosition, partModule ->
            if (partModule.isSelected) {
                selectedPartStr = partModule.load
                // the part click handler deselects the entry at prePartPosition
                prePartPosition = partPosition
            }
            if (partModule.list.isNotEmpty()){
                partModule.list.forEachIndexed { chunkPosition, videoSetModule ->
                    if(videoSetModule.isSelected){
                        selectedPositionMap[partModule.load] = chunkPosition
                    }
                }
            }

        }

        // Fills chunkMap for every part and loads the grid with the flagged part's list; if no
        // part is flagged, the grid stays empty until a part is clicked.
        mPartAdapter.data.forEach {
            chunkMap[it.load] = it.list
            if (it.isSelected) {
                mChunkAdapter.setNewData(it.list)
            }
        }

    }


    /**
     * Index in mPartAdapter of the highlighted part; it starts at 0, so without a flagged part the
     * first click clears entry 0.
     */
    private var prePartPosition: Int = 0
    /**
     * Maps a part's load to its VideoSetModule list; the part click handler reads the grid's data
     * from it.
     */
    private var chunkMap = HashMap<String, List<VideoSetModule>>()
    private var partModuleList = ArrayList<PartModule>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, which sets up the window, and makes the status bar
        // translucent.
        QMUIStatusBarHelper.translucent(this)
    }

    override fun initViewModel() {
    }


    override fun initDatabinding() {
        dataBinding.viewModel = this.viewModel
    }
}
