/*
 * Logs in, opens the category screen and checks that it lists three categories, fetched once with
 * the user's id, and that tapping the second row opens the filter screen with that category's id
 * and name.
 */
package org.peltaren.zzzfun.ui.home.classify

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.filter.FilterMenuActivity
import org.peltaren.zzzfun.ui.home.row
import org.peltaren.zzzfun.ui.home.tap

class ClassifyActivityTest : AppTest() {
    @Test
    fun categoryOpensTheFilterWithItsIdAndName() {
        loginAs()
        val activity = launch(ClassifyActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.refresh_view)
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("动漫", "剧场", "其他"), visibleTexts(list))
        // single() also checks that the category list was requested exactly once.
        assertEquals("10001", server.requestsTo("astore/a_type").single().params["userid"])
        tap(list.row(1))
        val intent = nextStarted(activity)
        assertEquals(FilterMenuActivity::class.java.name, intent.component!!.className)
        assertEquals("3" to "剧场", intent.getStringExtra("type_id") to intent.getStringExtra("type_name"))
    }
}
