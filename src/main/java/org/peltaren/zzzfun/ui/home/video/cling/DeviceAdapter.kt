/*
 * Lists discovered cast devices as rows, each showing only the friendly name taken from the
 * device's details in a single text view.
 */
package org.peltaren.zzzfun.ui.home.video.cling

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.widget.cling.entity.ClingDevice

class DeviceAdapter : BaseQuickAdapter<ClingDevice, BaseViewHolder>(R.layout.devices_items, ArrayList<ClingDevice>()) {
    override fun convert(helper: BaseViewHolder, item: ClingDevice) {
        val device = item.device
        val details = device.details
        helper.setText(R.id.device_one,details.friendlyName)
    }
}
