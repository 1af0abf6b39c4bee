/*
 * Lets the user pick a monthly or yearly upgrade plan and submit it through UpgradeViewModel. The
 * view model's plan list fills the tip, the user's points and both price labels, and its month and
 * year strings are cached in fields. Tapping a plan row copies the matching cached string into
 * integral and swaps the selection icons, and the upgrade button passes integral to upgradeVip.
 * When upgradeVipLiveData emits, the shared refresh flag is set and the screen closes.
 */
package org.peltaren.zzzfun.ui.mine.upgrade

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gyf.immersionbar.ImmersionBar
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivityUpgradeBinding

class UpgradeActivity : BaseActivity<UpgradeViewModel>() {

    /**
     * Value sent on upgrade; it stays empty until the first list result arrives, then follows the
     * selected plan.
     */
    private var integral = ""
    private var integralMonth = ""
    private var integralYear = ""

    private var linearArray: Array<LinearLayout> = arrayOf()
    private var imageViewArray: Array<ImageView> = arrayOf()

    /**
     * The first access inflates activity_upgrade and makes it the content view, and every
     * findViewById call here depends on that having happened.
     */
    private val dataBinding: ActivityUpgradeBinding by lazy {
        DataBindingUtil.setContentView<ActivityUpgradeBinding>(this, R.layout.activity_upgrade)
    }

    override fun createViewModel(): UpgradeViewModel {
        return ViewModelProviders.of(this).get(UpgradeViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        viewModel?.run {
            // Requests the list, whose results reach the observer below; each emission resets
            // integral to the month price.
            getUpgradeList()
            upgradeListLiveData.observe(this@UpgradeActivity, Observer {
                findViewById<TextView>(R.id.tv_tip).text = it.tip
                findViewById<TextView>(R.id.tv_integral).text = it.userjifen
                // The monthly plan is the initial selection
                integral = it.month
                integralMonth = it.month
                integralYear = it.year
                findViewById<TextView>(R.id.tv_month).text = it.month + "/月"
                findViewById<TextView>(R.id.tv_year).text = it.year + "/年"
            })
            upgradeVipLiveData.observe(this@UpgradeActivity, Observer {
                // Tells other observers of the shared view model to reload user data before this
                // screen closes.
                shareViewModel.refreshUserDataLiveData.value = true
                finish()
            })
        }
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .titleBar(R.id.top_view)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.color_33405B)
            .statusBarDarkFont(true)
            .init()
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }

        linearArray = arrayOf(findViewById(R.id.ll_month), findViewById(R.id.ll_year))
        imageViewArray = arrayOf(findViewById(R.id.iv_month), findViewById(R.id.iv_year))

        linearArray.forEach {
            it.setOnClickListener { view ->
                when (view.id) {
                    R.id.ll_month -> {
                        integral = integralMonth
                        findViewById<ImageView>(R.id.iv_month).setImageResource(R.mipmap.ic_selected_button)
                        findViewById<ImageView>(R.id.iv_year).setImageResource(R.mipmap.ic_unselected_button)
                    }
                    R.id.ll_year -> {
                        integral = integralYear
                        findViewById<ImageView>(R.id.iv_year).setImageResource(R.mipmap.ic_selected_button)
                        findViewById<ImageView>(R.id.iv_month).setImageResource(R.mipmap.ic_unselected_button)
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tv_upgrade).setOnClickListener {
            // Does nothing if viewModel is null.
            viewModel?.upgradeVip(integral)
        }
    }
}
