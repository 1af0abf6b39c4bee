/*
 * Binds one CacheModule per grid cell from item_video_cache, labelling it with ji and toggling the
 * success icon from isCacheSuccess. The activity changes that flag and then calls notify methods
 * so that convert runs again.
 */
package org.peltaren.zzzfun.ui.home.video.cache

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.CacheModule

class VideoCacheAdapter :
    BaseQuickAdapter<CacheModule, BaseViewHolder>(
        R.layout.item_video_cache,
        arrayListOf<CacheModule>()
    ) {
    override fun convert(helper: BaseViewHolder, item: CacheModule) {
        helper.setText(R.id.tv_video_chunk, item.ji)

        if(item.isCacheSuccess){
            helper.setGone(R.id.iv_cache_success,true)
        }else{
            helper.setGone(R.id.iv_cache_success,false)
        }
    }
}
