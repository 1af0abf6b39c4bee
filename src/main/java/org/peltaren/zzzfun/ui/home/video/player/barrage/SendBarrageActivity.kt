/*
 * Screen for typing a barrage message: it opens with the keyboard and panel shown, and hands a
 * non-empty message to the shared view model before closing. Sending, tapping the root view and
 * the keyboard being hidden all end in finish(), so the screen lives only while input is open.
 */
package org.peltaren.zzzfun.ui.home.video.player.barrage

import android.content.res.Configuration
import android.widget.EditText
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelRelativeLayout
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivitySendBarrageBinding
import org.peltaren.zzzfun.util.StringUtils

class SendBarrageActivity : BaseActivity<SendBarrageViewModel>() {

    /**
     * Reading this property is what inflates and sets the content view, so it must be read before
     * any findViewById call below can find its views.
     */
    private val dataBinding: ActivitySendBarrageBinding by lazy {
        DataBindingUtil.setContentView<ActivitySendBarrageBinding>(
            this,
            R.layout.activity_send_barrage
        )
    }

    override fun createViewModel(): SendBarrageViewModel =
        ViewModelProviders.of(this).get(SendBarrageViewModel::class.java)

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {}

    override fun initData() {
        super.initData()
        KeyboardUtil.attach(this, findViewById<KPSwitchFSPanelRelativeLayout>(R.id.panel_root))
        findViewById<CardView>(R.id.card_view).setOnClickListener {
            // Empty input sends nothing and leaves the screen open.
            if (!StringUtils.isEmpty(findViewById<EditText>(R.id.et_barrage).text.toString())) {
                // The text reaches other screens through the shared view model, not through an
                // activity result.
                shareViewModel.barrageLiveData.value =
                    findViewById<EditText>(R.id.et_barrage).text.toString()
                finish()
            }
        }
        KPSwitchConflictUtil.showPanel(findViewById<KPSwitchFSPanelRelativeLayout>(R.id.panel_root))
        KeyboardUtil.showKeyboard(findViewById<LinearLayout>(R.id.ll_barrage))
        // Tapping outside the input area hides both the keyboard and the panel before closing.
        findViewById<LinearLayout>(R.id.root_view).setOnClickListener {
            KeyboardUtil.hideKeyboard(findViewById<EditText>(R.id.et_barrage))
            KPSwitchConflictUtil.hidePanelAndKeyboard(findViewById<KPSwitchFSPanelRelativeLayout>(R.id.panel_root))
            finish()
        }
        // Closing the keyboard also closes the screen
        QMUIKeyboardHelper.setVisibilityEventListener(this) { isVisible, _ ->
            if (!isVisible) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(findViewById<KPSwitchFSPanelRelativeLayout>(R.id.panel_root))
                finish()
            }
            false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
