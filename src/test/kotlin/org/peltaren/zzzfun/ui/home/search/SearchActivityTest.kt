/*
 * Tests the search screen: the hot keys from the server, a history saved as a JSON list under
 * key_search in the default MMKV store, and the ad image. open() waits until hot keys are laid
 * out. searchFor types a key, fires the search action on the box and returns the intent it
 * started. history reads the shown chips and stored decodes the saved JSON, so the tests can check
 * that the screen and storage agree.
 */
package org.peltaren.zzzfun.ui.home.search

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.BannerDetailsActivity
import org.peltaren.zzzfun.ui.home.search.result.SearchResultActivity
import org.peltaren.zzzfun.ui.home.tap
import org.peltaren.zzzfun.ui.home.withText
import org.peltaren.zzzfun.util.MMKVUtils
import org.robolectric.Shadows.shadowOf
import stubserver.HOME_AD_URL

class SearchActivityTest : AppTest() {
    private lateinit var activity: SearchActivity
    private val history get() = visibleTexts(activity.findViewById<FlexboxLayout>(R.id.fbl_search_history))
    private val stored get() = Gson().fromJson(MMKV.defaultMMKV().decodeString("key_search"), List::class.java)

    private fun open() {
        activity = launch(SearchActivity::class.java)
        waitUntil { activity.findViewById<FlexboxLayout>(R.id.fbl_hot_search_key).childCount > 0 }
    }

    private fun searchFor(key: String): Intent {
        val box = activity.findViewById<EditText>(R.id.et_search)
        box.setText(key)
        // Calls onEditorAction directly with the search action, as the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return nextStarted(activity)
    }

    @Test
    fun searchKeepsTheKeyFirstInHistoryAndOpensResults() {
        open()
        assertEquals(listOf("动漫12", "剧场12", "其他12", "动漫11", "剧场11", "其他11"),
            visibleTexts(activity.findViewById(R.id.fbl_hot_search_key)))
        waitUntil { server.requestsTo("pic/search-ad.png").isNotEmpty() } // the ad image is loaded
        val results = searchFor("剧场")
        assertEquals(SearchResultActivity::class.java.name, results.component!!.className)
        assertEquals("剧场", results.getStringExtra("key_search"))
        tap(activity.findViewById<FlexboxLayout>(R.id.fbl_hot_search_key).withText("其他11")!!)
        assertEquals("其他11", nextStarted(activity).getStringExtra("key_search"))
        // Newest first: searching 剧场 and then tapping the hot key 其他11 puts 其他11 ahead of 剧场, on
        // screen and in storage.
        assertEquals(listOf("其他11", "剧场"), history)
        assertEquals(listOf("其他11", "剧场"), stored)
        tap(activity.findViewById<FlexboxLayout>(R.id.fbl_search_history).withText("剧场")!!)
        assertEquals("剧场", nextStarted(activity).getStringExtra("key_search"))
        // Tapping a history chip moves that key back to the front instead of adding it twice.
        assertEquals(listOf("剧场", "其他11"), history)
    }

    @Test
    fun historyKeepsTheNewestTwentyAndClears() {
        // Seeds twenty keys, k1 first and k20 last.
        MMKV.defaultMMKV().encode("key_search", Gson().toJson((1..20).map { "k$it" }))
        open()
        assertEquals((1..20).map { "k$it" }, history)
        searchFor("new")
        // A twenty-first key goes to the front and k20, the last one, is dropped, so the list
        // stays at twenty.
        assertEquals(listOf("new") + (1..19).map { "k$it" }, stored)
        assertEquals(stored, history)
        tap(activity.findViewById(R.id.iv_clear_history))
        assertEquals(emptyList<String>(), history)
        // Clearing removes the stored key entirely, and the next search starts a new one-item
        // list.
        assertFalse(MMKV.defaultMMKV().containsKey("key_search"))
        searchFor("again")
        assertEquals(listOf("again"), stored)
    }

    @Test
    fun adImageFollowsTheAboutSetting() {
        open()
        val ad = activity.findViewById<android.view.View>(R.id.iv_banner)
        // Under "0" the ad opens HOME_AD_URL in the in-app web view; under "1" it goes out as an
        // ACTION_VIEW intent.
        MMKVUtils.saveAbout("0")
        ad.performClick()
        val page = nextStarted(activity)
        assertEquals(BannerDetailsActivity::class.java.name, page.component!!.className)
        assertEquals(HOME_AD_URL, page.getStringExtra("webview_url"))
        MMKVUtils.saveAbout("1")
        ad.performClick()
        val outside = nextStarted(activity)
        assertEquals(Intent.ACTION_VIEW to HOME_AD_URL, outside.action to outside.dataString)
    }
}
