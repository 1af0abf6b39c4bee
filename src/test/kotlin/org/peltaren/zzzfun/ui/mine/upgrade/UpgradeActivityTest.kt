/*
 * Tests the points upgrade screen. With 600 points, the yearly term costing 5000 is refused and
 * the monthly term costing 500 succeeds. That success finishes the screen and refreshes the Mine
 * tab's points, VIP badge and due date. The second test fails the offer list, leaving no term
 * chosen, and checks that a tap is refused while the screen stays.
 */
package org.peltaren.zzzfun.ui.mine.upgrade

import android.view.View
import android.widget.TextView
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.mine.openMine
import org.peltaren.zzzfun.ui.mine.text
import org.robolectric.shadows.ShadowToast
import stubserver.StubData

class UpgradeActivityTest : AppTest() {
    /**
     * A local helper for the activity's views; mine.text is the imported one for the fragment.
     */
    private fun UpgradeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun pointsBuyTheChosenTermOnlyWhenTheyCoverItAndTheMineTabRefreshes() {
        server.edit { user(StubData.ORDINARY_ID)!!.points = "600" }
        loginAs(StubData.ORDINARY_ID)
        val mine = openMine()
        waitUntil { mine.text(R.id.tv_integral) == "600" }
        val screen = launch(UpgradeActivity::class.java)
        waitUntil { screen.text(R.id.tv_integral) == "600" }
        assertEquals(listOf("每日签到得积分，积分可兑换会员", "500/月", "5000/年"),
            listOf(screen.text(R.id.tv_tip), screen.text(R.id.tv_month), screen.text(R.id.tv_year)))

        screen.findViewById<View>(R.id.ll_year).performClick()
        screen.findViewById<View>(R.id.tv_upgrade).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "积分不足" }
        assertFalse(screen.isFinishing)
        // The year's price goes out in the request, and the refusal follows it.
        assertEquals("5000", server.requestsTo("pay/upup").single().params["jifen"])

        screen.findViewById<View>(R.id.ll_month).performClick()
        screen.findViewById<View>(R.id.tv_upgrade).performClick()
        waitUntil { screen.isFinishing }
        // 600 points minus the monthly 500 leaves 100.
        waitUntil { mine.text(R.id.tv_integral) == "100" }
        assertTrue(mine.requireView().findViewById<View>(R.id.iv_vip).isShown)
        // Today plus one month, in the yyyy-MM-dd form LocalDate.toString gives.
        assertEquals("${LocalDate.now().plusMonths(1)}", mine.text(R.id.tv_vip_due_date))
    }

    @Test
    fun aTapBeforeTheOfferArrivesIsRefusedAndTheScreenStays() {
        server.api("astore/a_uplist") { server.fail(1, "服务器繁忙") }
        loginAs(StubData.VIP_ID)
        val screen = launch(UpgradeActivity::class.java)
        waitUntil { ShadowToast.getTextOfLatestToast() == "服务器繁忙" }
        screen.findViewById<View>(R.id.tv_upgrade).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请选择兑换套餐" }
        // Even with no term chosen, one request goes out, carrying an empty jifen.
        assertEquals("", server.requestsTo("pay/upup").single().params["jifen"])
        assertFalse(screen.isFinishing)
    }
}
