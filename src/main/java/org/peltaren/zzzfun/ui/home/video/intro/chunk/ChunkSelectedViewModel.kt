/*
 * Keeps a LiveData map from each part's load to its VideoSetModule list; divideGroup builds that
 * map from a PartModule list and publishes it.
 */
package org.peltaren.zzzfun.ui.home.video.intro.chunk

import androidx.lifecycle.MutableLiveData
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.data.module.PartModule
import org.peltaren.zzzfun.data.module.VideoSetModule

class ChunkSelectedViewModel : BaseViewModel(){

    val chunkLiveData = MutableLiveData<Map<String,List<VideoSetModule>>>()

    companion object {
        const val GROUP_COUNT = 50
    }

    /**
     * Parts sharing a load keep only the last list, and the value is set directly, so callers must
     * be on the main thread.
     */
    fun divideGroup(partModuleList:List<PartModule>){
        val map = HashMap<String,List<VideoSetModule>>()

        partModuleList.forEach {
            map[it.load] = it.list
        }

        chunkLiveData.value = map
    }
}
