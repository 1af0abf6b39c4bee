/*
 * Robolectric tests of the profile editing screen against the stub server. Each test logs in the
 * member, stores that member's profile locally, launches the screen and taps save. It then checks
 * the toast, the single user/management request and, in two tests, what the Mine tab header shows
 * afterwards. save clears the toast shadow before clicking, so its wait returns only the toast
 * this tap raised. Glide is torn down before each test so that the avatar test's bitmap identity
 * check compares only pictures loaded during that test.
 */
package org.peltaren.zzzfun.ui.mine.setting.info

import android.Manifest
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.mine.openMine
import org.peltaren.zzzfun.ui.mine.text
import org.peltaren.zzzfun.util.MMKVUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubData
import stubserver.png

/**
 * Null when the view holds no drawable or one that is not a BitmapDrawable; the avatar test
 * compares the returned bitmaps by identity.
 */
private fun ImageView.bitmap() = (drawable as? BitmapDrawable)?.bitmap

class EditUserInfoActivityTest : AppTest() {
    /** Glide is a static singleton: a fresh one, so no picture comes from an earlier test's caches. */
    @Before
    fun freshGlide() = Glide.tearDown()

    /**
     * Read from the stub server on each access, so checks made after a save see the server's
     * updated record; the !! fails the test if the member is missing.
     */
    private val user get() = server.data.user(StubData.VIP_ID)!!

    /** Logged in as the member, with the profile a login stores. */
    private fun loggedIn() {
        loginAs(StubData.VIP_ID)
        // The nickname, email and head picture are written to MMKV after the login, so local
        // storage matches the server record before any screen opens.
        MMKVUtils.saveUserNickName(user.nickname)
        MMKVUtils.saveUserEmail(user.email)
        MMKVUtils.saveUserHead(user.profilePicture)
    }

    private fun Activity.save(): String {
        // Without this reset, a toast left by an earlier save would satisfy the wait at once, and
        // its old text would be returned.
        ShadowToast.reset()
        findViewById<View>(R.id.btn_save).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun savesTheChangedNicknameAndEmailAndTheMineHeaderShowsThem() {
        loggedIn()
        val mine = openMine()
        // Waiting first for the current nickname means the later wait for the new one shows a
        // change, not just the first load.
        waitUntil { mine.text(R.id.tv_user_name) == "会员小樱" }
        val screen = launch(EditUserInfoActivity::class.java)
        assertEquals(listOf("会员小樱", "vip@example.com"),
            listOf(R.id.et_nickname, R.id.et_email).map { screen.findViewById<EditText>(it).text.toString() })
        screen.findViewById<EditText>(R.id.et_nickname).setText("新昵称")
        screen.findViewById<EditText>(R.id.et_email).setText("new@example.com")
        assertEquals("保存成功", screen.save())
        assertTrue(screen.isFinishing)
        // Only the changed fields and userid are sent; single() also fails if the screen sent the
        // request twice.
        assertEquals(mapOf("nickname" to "新昵称", "email" to "new@example.com", "userid" to StubData.VIP_ID),
            server.requestsTo("user/management").single().params)
        waitUntil { mine.text(R.id.tv_user_name) == "新昵称" }
        assertEquals(listOf("新昵称", "new@example.com"), listOf(MMKVUtils.getUserNickName(), MMKVUtils.getUserEmail()))
    }

    @Test
    fun uploadsThePickedAvatarAndTheMineHeaderShowsIt() {
        loggedIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val mine = openMine()
        // The header's current avatar must be fetched before the edit screen opens, so the header
        // holds a loaded picture to compare against.
        waitUntil { server.requestsTo("pic/avatar-vip.png").isNotEmpty() }
        val screen = launch(EditUserInfoActivity::class.java)
        screen.findViewById<View>(R.id.ll_avatar).performClick()
        // The avatar tap must start an activity for a result; the test answers that request itself
        // instead of running a picker.
        val picker = shadowOf(screen).nextStartedActivityForResult
        val picture = File(context.cacheDir, "avatar.png").apply { writeBytes(png("new-avatar").body) }
        // compressPath points at the same file as path, so the screen finds the written PNG
        // whichever of the two it reads.
        val picked = LocalMedia().apply { path = picture.path; isCompressed = true; compressPath = picture.path }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked)))
        val avatar = screen.findViewById<ImageView>(R.id.iv_avatar)
        // Both conditions are needed: the upload request has been made, and Glide's request on the
        // avatar view has completed, so the bitmap read next is the uploaded picture.
        waitUntil { server.requestsTo("upload/1.png").isNotEmpty() && DrawableImageViewTarget(avatar).request!!.isComplete }
        val uploaded = avatar.bitmap()!!
        val header = mine.requireView().findViewById<ImageView>(R.id.iv_user_head)
        // Before the save, the header still holds a different bitmap object.
        assertNotSame(uploaded, header.bitmap())

        assertEquals("保存成功", screen.save())
        val sent = server.requestsTo("user/management").single().params
        // Only the picture changed, so the params hold profilePicture, built from the server base
        // and the upload path, and userid, with no nickname or email.
        assertEquals(mapOf("profilePicture" to "${server.data.base}upload/1.png", "userid" to StubData.VIP_ID), sent)
        assertEquals(sent["profilePicture"], user.profilePicture)
        waitUntil { header.bitmap() === uploaded } // the same picture, from Glide's cache
    }

    @Test
    fun refusesAnUnchangedProfileAndAnEmailInUse() {
        loggedIn()
        val screen = launch(EditUserInfoActivity::class.java)
        // An unchanged profile is refused with a toast, and no request reaches the server.
        assertEquals("资料未修改", screen.save())
        assertTrue(server.requestsTo("user/management").isEmpty())
        screen.findViewById<EditText>(R.id.et_email).setText("normal@example.com")
        // The server refuses this address as already in use; the screen stays open and the
        // member's stored email keeps its old value.
        assertEquals("该邮箱已被使用", screen.save())
        assertFalse(screen.isFinishing)
        assertEquals("vip@example.com", user.email)
    }
}
