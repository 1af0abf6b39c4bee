/*
 * Sends profile edits, password changes and image uploads to the remote API through
 * HttpRequestManager, and reports each outcome through LiveData that a settings screen can
 * observe. Every public method runs its request inside BaseViewModel's launch and passes the
 * response to handleResult, whose success callback sets the matching LiveData. Profile edits also
 * show a toast through updateViewState. The user id is read from MMKVUtils on every request, so it
 * must be stored there before these methods run.
 */
package org.peltaren.zzzfun.ui.mine.setting

import androidx.lifecycle.MutableLiveData
import java.io.File
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.data.remote.HttpRequestManager
import org.peltaren.zzzfun.util.MMKVUtils

class SettingViewModel : BaseViewModel() {
    /**
     * Set to true after any successful profile edit, whichever endpoint was used.
     */
    val editLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true only when the password request succeeds.
     */
    val modifyPwdLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the String that handleResult passes to the success callback of uploadImage.
     */
    val uploadImageLiveData = MutableLiveData<String>()

    /**
     * 编辑用户信息
     */
    fun editUserInfo(
        avatarUrl: String,
        nickName: String,
        email: String,
        isAvatarUpdate: Boolean,
        isNicknameUpdate: Boolean,
        isEmailUpdate: Boolean
    ) {
        launch({
            //更新所有信息
            if (isAvatarUpdate && isNicknameUpdate && isEmailUpdate) {
                val response =
                    HttpRequestManager.modifyUserInfo(avatarUrl, MMKVUtils.getUserId(), email, nickName)
                handleResult(response, {
                    editLiveData.value = true
                    updateViewState(UIState.STATE_TOAST, "保存成功")
                }, {
                })
            }
            //更新头像
            else if (isAvatarUpdate && !isNicknameUpdate && !isEmailUpdate) {
                val response = HttpRequestManager.modifyUserAvatar(avatarUrl, MMKVUtils.getUserId())
                handleResult(response, {
                    editLiveData.value = true
                    updateViewState(UIState.STATE_TOAST, "保存成功")
                }, {
                })
            }
            //更新昵称
            else if (!isAvatarUpdate && isNicknameUpdate && !isEmailUpdate) {
                val response = HttpRequestManager.modifyUserNickname(nickName, MMKVUtils.getUserId())
                handleResult(response, {
                    editLiveData.value = true
                    updateViewState(UIState.STATE_TOAST, "保存成功")
                }, {
                })
            }
            //更新邮箱
            else if (!isAvatarUpdate && !isNicknameUpdate && isEmailUpdate) {
                val response = HttpRequestManager.modifyUserEmail(email, MMKVUtils.getUserId())
                handleResult(response, {
                    editLiveData.value = true
                    updateViewState(UIState.STATE_TOAST, "保存成功")
                }, {
                })
            }
            //更新头像和昵称
            else if (isAvatarUpdate && isNicknameUpdate && !isEmailUpdate) {
                val response = HttpRequestManager.modifyUserAvatarAndNickname(
                    avatarUrl,
                    nickName,
                    MMKVUtils.getUserId()
                )
                handleResult(response, {
                    editLiveData.value = true
                    updateViewState(UIState.STATE_TOAST, "保存成功")
                }, {
                })
            }
            //更新头像和邮箱
            else if (isAvatarUpdate && !isNicknameUpdate && isEmailUpdate) {
                val response = HttpRequestManager.modifyUserAvatarAndEmail(
                    avatarUrl,
                    email,
                    MMKVUtils.getUserId()
                )
                handleResult(response, {
                    editLiveData.value = true
                    updateViewState(UIState.STATE_TOAST, "保存成功")
                }, {
                })
            }
            //更新昵称和邮箱
            else if (!isAvatarUpdate && isNicknameUpdate && isEmailUpdate) {
                val response = HttpRequestManager.modifyUserNicknameAndEmail(
                    nickName,
                    email,
                    MMKVUtils.getUserId()
                )
                handleResult(response, {
                    editLiveData.value = true
                    updateViewState(UIState.STATE_TOAST, "保存成功")
                }, {
                })
            }
        }, {

        })
    }

    /**
     * 修改密码
     */
    fun modifyPassword(originPwd: String, newPwd: String) {
        launch({
            // The original password is passed along with the new one, so the server can check it
            // before any change is made.
            val response = HttpRequestManager.modifyPassword(originPwd, newPwd, MMKVUtils.getUserId())
            handleResult(response, {
                modifyPwdLiveData.value = true
            }, {
            })
        }, {
        })
    }

    /**
     * 上传图片
     */
    fun uploadImage(file: File) {
        launch({
            val response = HttpRequestManager.uploadImage(file)
            handleResult(response, {
                // Observers receive the uploaded file's result here. A later editUserInfo call can
                // then take it as avatarUrl.
                uploadImageLiveData.value = it
            }, {
            })
        }, {
        })
    }
}
