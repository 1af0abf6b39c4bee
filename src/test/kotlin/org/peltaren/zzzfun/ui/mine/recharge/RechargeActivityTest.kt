/*
 * Tests the donation screen: the amount check, the pay address built from tab, pay type and
 * amount, the question asked on returning from the pay page, and the contact page. An
 * ActivityController keeps the activity so a test can pause and resume it, which is what brings up
 * the question. pay() types an amount and returns the address given to the started pay page, or
 * null when validation stopped it.
 */
package org.peltaren.zzzfun.ui.mine.recharge

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.SlidingTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.config.Constant
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubData

class RechargeActivityTest : AppTest() {
    private lateinit var controller: ActivityController<RechargeActivity>
    private val screen get() = controller.get()

    private fun open() {
        loginAs(StubData.VIP_ID)
        // setup() creates, starts and resumes the activity; the test then waits until the server
        // has supplied the three tabs.
        controller = Robolectric.buildActivity(RechargeActivity::class.java).setup()
        waitUntil { screen.findViewById<SlidingTabLayout>(R.id.tab_layout).tabCount == 3 }
    }

    /** Types [amount] and taps 立即捐赠; the pay page's address when it opens. */
    private fun pay(amount: String): String? {
        screen.findViewById<EditText>(R.id.et_recharge).setText(amount)
        screen.findViewById<View>(R.id.tv_recharge).performClick()
        // Runs the main looper's posted work so the started activity and any toast exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(screen).nextStartedActivity?.getStringExtra("recharge_url")
    }

    /**
     * The exact pay address the screen must build; type, store and money change with the tab, the
     * selected row and the amount.
     */
    private fun url(type: String, store: String, money: String) =
        "${Constant.BASE_URL}pay/pay?type=$type&money=$money&store=$store&userid=${StubData.VIP_ID}"

    /** Comes back from the pay page and answers the question with [button]. */
    private fun back(button: Int) {
        // Pausing and resuming plays a return from the pay page, which asks whether the donation
        // succeeded.
        controller.pause().resume()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("捐赠是否成功了", shadowOf(dialog).message.toString())
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun selectTab(position: Int) {
        ((screen.findViewById<SlidingTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup).getChildAt(position)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun checksTheAmountOpensThePayPageAndAsksOnReturn() {
        open()
        assertEquals("捐赠用于服务器开销，感谢支持", screen.findViewById<TextView>(R.id.tv_tips).text.toString())
        // An empty amount and 9.9 are both refused, each with its own toast.
        assertNull(pay(""))
        assertEquals("请输入捐赠金额", ShadowToast.getTextOfLatestToast())
        assertNull(pay("9.9"))
        assertEquals("捐赠金额不能小于10元", ShadowToast.getTextOfLatestToast())
        val address = pay("10")
        // 10 is the smallest amount accepted; the first tab pays with alipay and store ali.
        assertEquals(url("alipay", "ali", "10"), address)
        val page = launch(RechargeWebActivity::class.java, Intent(context, RechargeWebActivity::class.java).putExtra("recharge_url", address))
        assertEquals(address, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        back(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(screen.isFinishing)
        controller.pause().resume()
        // Resuming again without a new payment brings up no dialog, so the question follows only a
        // payment.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)

        pay("50")
        back(DialogInterface.BUTTON_POSITIVE)
        assertEquals("捐赠成功", ShadowToast.getTextOfLatestToast())
        // A yes answer toasts success and finishes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anAmountThatIsNoNumberOnlyShowsTheHint() {
        open()
        // An amount that is no number gets the minimum-amount hint and opens nothing.
        assertNull(pay("."))
        assertEquals("捐赠金额不能小于10元", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSelectedTabAndPayTypeGoIntoThePayAddressAndContactOpensTheServicePage() {
        open()
        selectTab(1)
        // The second tab pays with wxpay and store wx.
        assertEquals(url("wxpay", "wx", "20"), pay("20"))

        selectTab(2)
        // The fragment for the third tab is picked out by its position argument.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<RechargeFragment>()
            .single { it.requireArguments().getInt("position") == 2 }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The third tab uses store mix and starts with alipay; tapping the second pay row switches
        // it to wxpay.
        assertEquals(url("alipay", "mix", "20"), pay("20"))
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        tapRow(list, 1)
        assertEquals(url("wxpay", "mix", "20"), pay("20"))

        screen.findViewById<View>(R.id.tv_advice).performClick()
        val kefu = launch(KefuActivity::class.java, nextStarted(screen))
        // The contact button starts KefuActivity, which loads the server's h5/kefu page.
        assertEquals("${Constant.BASE_URL}h5/kefu", shadowOf(kefu.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
