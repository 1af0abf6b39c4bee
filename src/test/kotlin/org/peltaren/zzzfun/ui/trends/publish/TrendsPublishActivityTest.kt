/*
 * Exercises the post publishing screen against the stub server. The first test logs in and keeps
 * the trends feed adapter open. It then picks a picture through the gallery result, types text and
 * publishes, and checks the single gbook/sendmsg request, the toast, and that the feed's first
 * item becomes the new post. The second test checks that empty text is refused without a request,
 * that input stops at 200 characters, and that a post without a picture sends an empty pic.
 */
package org.peltaren.zzzfun.ui.trends.publish

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.trends.adapter
import org.peltaren.zzzfun.ui.trends.openTrendsTab
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubData
import stubserver.trendsStore

class TrendsPublishActivityTest : AppTest() {
    /**
     * The title bar's right image acts as the publish button; both tests click it through this
     * helper.
     */
    private fun publishButton(a: Activity) = a.findViewById<View>(R.id.titleBar_rightImg_id)

    @Test
    fun publishesTextWithAPickedPictureAndTheFeedReloads() {
        loginAs(StubData.ORDINARY_ID)
        // The feed is opened before publishing so its adapter can later be watched for the reload.
        val feed = openTrendsTab().adapter()

        val publish = launch(TrendsPublishActivity::class.java)
        // Camera and storage permissions are granted before the upload button is clicked, because
        // the next lines expect that click to start the gallery for a result at once.
        shadowOf(publish.application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        publish.findViewById<View>(R.id.iv_img_upload).performClick()
        val gallery = shadowOf(publish).nextStartedActivityForResult
        assertEquals(PictureSelectorActivity::class.java.name, gallery.intent.component!!.className)
        // The result below is delivered through this same intent, so it answers this request.
        assertEquals(188, gallery.requestCode)
        launch(PictureSelectorActivity::class.java, gallery.intent) // the gallery opens (with nothing in it here)

        // A temporary file with a few bytes becomes the picked picture. Its LocalMedia is marked
        // compressed with compressPath on the same file, so either path leads to this file.
        val picture = File.createTempFile("picked", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        val picked = LocalMedia().apply { path = picture.path; mimeType = "image/jpeg"; isCompressed = true; compressPath = picture.path }
        shadowOf(publish).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked)))
        // The uploaded URL is expected twice: as the pic param of sendmsg and as the new feed
        // item's image.
        val url = "${server.data.base}upload/1.jpg"
        // Publishing is clicked only after the upload request is seen, so pic carries the uploaded
        // URL.
        waitUntil { server.requestsTo("upload/1.jpg").isNotEmpty() } // shown in place of the upload button

        publish.findViewById<EditText>(R.id.et_comment).setText("新番推荐")
        publishButton(publish).performClick()
        waitUntil { publish.isFinishing }
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
        // Exactly one sendmsg request goes out, and its jumpname and jumpid are empty strings.
        assertEquals(mapOf("userid" to StubData.ORDINARY_ID, "content" to "新番推荐", "pic" to url, "type" to "44",
            "jumpname" to "", "jumpid" to ""), server.requestsTo("gbook/sendmsg").single().params)
        // Nothing in the test triggers the feed, so this wait shows that publishing itself reloads
        // it.
        waitUntil { feed.data.first().artconten == "新番推荐" }
        // With a picture, the new item has itemType 1 and the uploaded URL as artimg.
        assertEquals(url to 1, feed.data.first().artimg to feed.data.first().itemType)
    }

    @Test
    fun emptyTextIsRefusedAndTextStopsAt200Characters() {
        loginAs()
        val publish = launch(TrendsPublishActivity::class.java)
        // With nothing typed, the click only shows the empty-content toast.
        publishButton(publish).performClick()
        assertEquals("发布的内容不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requestsTo("gbook/sendmsg").isEmpty())

        val input = publish.findViewById<EditText>(R.id.et_comment)
        input.setText("好".repeat(200))
        // The cursor sits at the end of 200 characters, so the appended character is the one the
        // limit has to drop.
        input.setSelection(200)
        input.text.append("多")
        assertEquals("好".repeat(200), input.text.toString())
        // The counter shows the typed length against 500, even though input stops at 200.
        assertEquals("200/500", publish.findViewById<TextView>(R.id.tv_tip).text.toString())
        publishButton(publish).performClick()
        waitUntil { publish.isFinishing }
        // Without a picked picture, pic is sent as an empty string.
        assertEquals("", server.requestsTo("gbook/sendmsg").single().params["pic"])
        // server.edit reads the stub's trend store: the first stored trend holds all 200
        // characters.
        assertEquals("好".repeat(200), server.edit { trendsStore.trends.first().content })
    }
}
