/*
 * Binds each ClassifyModule to an item_classify cell. Glide loads the category picture into the
 * circular image view, and the category name is set as the text. The adapter starts with an empty
 * list until setNewData supplies one.
 */
package org.peltaren.zzzfun.ui.home.classify

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.ClassifyModule

class ClassifyAdapter :
    BaseQuickAdapter<ClassifyModule, BaseViewHolder>(R.layout.item_classify, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: ClassifyModule) {

        Glide.with(mContext)
            .load(item.typepic)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.iv_type_image))

        helper.setText(R.id.tv_type_name, item.typename)
    }
}
