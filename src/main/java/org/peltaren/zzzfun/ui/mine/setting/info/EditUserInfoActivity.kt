/*
 * Lets the user change avatar, nickname and email, starting from the values stored in MMKVUtils
 * and writing them back once the server accepts the edit. Picking an avatar runs from the
 * permission request through the PictureSelector picker and onActivityResult to
 * SettingViewModel.uploadImage; the uploaded address comes back on uploadImageLiveData and is kept
 * in avatarUrl. Save compares the inputs with the stored values and calls editUserInfo with one
 * flag per field. editLiveData then updates the stored profile, signals shareViewModel and closes
 * the screen. The stored nickname and email must still hold the old values when Save is pressed,
 * because the change flags are computed against them.
 */
package org.peltaren.zzzfun.ui.mine.setting.info

import android.Manifest
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import java.io.File

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.databinding.ActivityEditUserInfoBinding
import org.peltaren.zzzfun.extensions.load
import org.peltaren.zzzfun.extensions.loadImgWithLoadingAndError
import org.peltaren.zzzfun.ui.mine.setting.SettingViewModel
import org.peltaren.zzzfun.util.ApplyPermissionCallback
import org.peltaren.zzzfun.util.GlideEngine
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.PermissionUtils
import org.peltaren.zzzfun.util.StringUtils

/**
 * 修改资料: avatar, nickname and email. Only the fields that changed are sent.
 */
class EditUserInfoActivity : BaseActivity<SettingViewModel>() {

    /**
     * Address of the newly uploaded avatar; empty while the avatar is unchanged.
     */
    private var avatarUrl = ""
    /**
     * Camera and storage permissions are requested together, and the picker opens only when all of
     * them are granted.
     */
    private val needPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    companion object {
        // Matched in onActivityResult to recognise the picker's result.
        const val REQUEST_CODE_AVATAR = 188
    }

    /**
     * DataBindingUtil.setContentView also sets the activity's content, so the views found by
     * findViewById exist only after this lazy value is first read.
     */
    private val dataBinding: ActivityEditUserInfoBinding by lazy {
        DataBindingUtil.setContentView<ActivityEditUserInfoBinding>(this, R.layout.activity_edit_user_info)
    }

    override fun createViewModel(): SettingViewModel {
        return ViewModelProviders.of(this).get(SettingViewModel::class.java)
    }

    /**
     * Reading dataBinding here is what inflates the layout.
     */
    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        // Keeps the uploaded address so that Save sends it and counts the avatar as changed, and
        // previews the new avatar at once.
        viewModel?.uploadImageLiveData?.observe(this, Observer {
            avatarUrl = it
            findViewById<ImageView>(R.id.iv_avatar).load(it)
        })
        viewModel?.editLiveData?.observe(this, Observer {
            // The stored profile follows the saved values; MineFragment then reloads the user
            MMKVUtils.saveUserNickName(findViewById<TextInputEditText>(R.id.et_nickname).text.toString())
            MMKVUtils.saveUserEmail(findViewById<TextInputEditText>(R.id.et_email).text.toString())
            // Only a newly uploaded avatar replaces the stored one; an empty avatarUrl keeps the
            // old head picture.
            if (!StringUtils.isEmpty(avatarUrl)) {
                MMKVUtils.saveUserHead(avatarUrl)
            }
            shareViewModel.updateUserInfoLiveData.value = true
            finish()
        })
    }

    override fun initData() {
        super.initData()
        // keyboardEnable(true) has ImmersionBar handle the soft keyboard so it does not cover the
        // inputs, and the status bar colour is painted on top_view.
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.color_33405B)
            .statusBarView(R.id.top_view)
            .init()
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
        // The default avatar shows while loading and when the stored head picture fails to load.
        findViewById<ImageView>(R.id.iv_avatar)
            .loadImgWithLoadingAndError(MMKVUtils.getUserHead(), R.mipmap.ic_def_avatar, R.mipmap.ic_def_avatar)
        // The inputs start from the stored values, which is why an untouched field counts as
        // unchanged on Save.
        findViewById<TextInputEditText>(R.id.et_nickname).setText(MMKVUtils.getUserNickName())
        findViewById<TextInputEditText>(R.id.et_email).setText(MMKVUtils.getUserEmail())

        findViewById<LinearLayout>(R.id.ll_avatar).setOnClickListener {
            // Only permissions not yet granted are requested; if all are already granted,
            // onGranted runs at once.
            PermissionUtils.applyPermission(this, object : ApplyPermissionCallback {
                override fun onGranted() {
                    // Allows one image, either from the gallery or a new camera shot, and
                    // compresses it; the result returns to onActivityResult under
                    // REQUEST_CODE_AVATAR.
                    PictureSelector.create(this@EditUserInfoActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .selectionMode(1)
                        .isCamera(true)
                        .compress(true)
                        .forResult(REQUEST_CODE_AVATAR)
                }

                // A denial leaves the avatar as it was and shows nothing.
                override fun onDenied() {
                }
            }, *needPermissions)
        }

        findViewById<CardView>(R.id.btn_save).setOnClickListener {
            val nickname = findViewById<TextInputEditText>(R.id.et_nickname).text.toString()
            val email = findViewById<TextInputEditText>(R.id.et_email).text.toString()
            // Example: the stored nickname is "a", the input is still "a", the email was edited
            // and no avatar was uploaded, so editUserInfo gets the flags false, false, true.
            val isAvatarUpdate = !StringUtils.isEmpty(avatarUrl)
            // The comparison is exact, so adding a trailing space counts as a change.
            val isNicknameUpdate = nickname != MMKVUtils.getUserNickName()
            val isEmailUpdate = email != MMKVUtils.getUserEmail()
            // When nothing changed, no request is sent and the 资料未修改 toast goes through the
            // ViewModel's view state.
            if (!isAvatarUpdate && !isNicknameUpdate && !isEmailUpdate) {
                viewModel?.updateViewState(UIState.STATE_TOAST, "资料未修改")
                return@setOnClickListener
            }
            // avatarUrl is passed even when it is empty; the flags tell which fields count.
            viewModel?.editUserInfo(avatarUrl, nickname, email, isAvatarUpdate, isNicknameUpdate, isEmailUpdate)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick is ignored and leaves avatarUrl as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_AVATAR) {
            // firstOrNull guards against an empty selection.
            PictureSelector.obtainMultipleResult(data).firstOrNull()?.let {
                // Pictures under the compress threshold come back uncompressed
                val path = if (it.isCompressed) it.compressPath else it.realPath
                // Only the upload starts here; the preview and avatarUrl change only when
                // uploadImageLiveData delivers the new address.
                viewModel?.uploadImage(File(path))
            }
        }
    }
}
