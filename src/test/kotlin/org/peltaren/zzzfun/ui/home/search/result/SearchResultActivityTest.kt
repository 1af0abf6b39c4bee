/*
 * Logs in and opens the results for 剧场1. It checks the matching rows, that a single POST to the
 * search endpoint carries the user id and key, that a row opens its video, and that a refresh with
 * no matches shows the empty view.
 */
package org.peltaren.zzzfun.ui.home.search.result

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.drag
import org.peltaren.zzzfun.ui.home.row
import org.peltaren.zzzfun.ui.home.tap
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity

class SearchResultActivityTest : AppTest() {
    @Test
    fun listsMatchesOpensOneAndRefreshesToTheEmptyView() {
        loginAs()
        val activity = launch(SearchResultActivity::class.java,
            Intent(context, SearchResultActivity::class.java).putExtra("key_search", "剧场1"))
        val list = activity.findViewById<RecyclerView>(R.id.refresh_view)
        waitUntil { "剧场12" in visibleTexts(list) }
        assertEquals(listOf("剧场12", "剧场版", "更新至第2集", "剧场11", "剧场版", "更新至第5集"), visibleTexts(list).take(6))
        val request = server.requestsTo("astore/a_search").single()
        assertEquals("POST" to mapOf("userid" to "10001", "key" to "剧场1"), request.method to request.params)
        tap(list.row(0))
        val intent = nextStarted(activity)
        assertEquals(VideoDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("3012", intent.getStringExtra("video_id"))

        // Renaming every match on the server makes the refresh return nothing, so only the empty
        // view's text is shown; the second request shows the drag really searched again.
        server.edit { videos.filter { it.name.startsWith("剧场1") }.forEach { it.name = "改名" } }
        drag(list, 400f)
        waitUntil { visibleTexts(list) == listOf("暂无数据") }
        assertEquals(2, server.requestsTo("astore/a_search").size)
    }
}
