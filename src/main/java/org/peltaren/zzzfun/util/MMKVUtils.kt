/*
 * Wraps the default MMKV store with typed save and get pairs for session data (token, user id,
 * name, nickname, group, avatar, email), playback and download switches, and stored strings such
 * as the API info, announcement, about text, pay mode, version code and play-position JSON. Every
 * method fetches MMKV.defaultMMKV() on each call and keeps no in-memory state, so a value written
 * by a save method is seen by the matching getter at once. MMKV must be initialized before any of
 * these calls. Each string getter returns "" when its key is absent. isLogin and quitLogin tie the
 * session keys together: login state is read from the token alone, and logout deletes the user
 * keys and the announce value.
 */
package org.peltaren.zzzfun.util

import com.tencent.mmkv.MMKV

object MMKVUtils {
    /** 退出登录 */
    fun quitLogin() {
        // Each key is checked before removal, so keys that are already absent are skipped. Eight
        // keys are removed in total. The API info, the fg_ switches, about text, announcement URL
        // and content, pay mode, version code, H5 value and play positions all survive logout.
        if (MMKV.defaultMMKV().containsKey("key_app_token")) {
            MMKV.defaultMMKV().removeValueForKey("key_app_token")
        }
        if (MMKV.defaultMMKV().containsKey("key_user_email")) {
            MMKV.defaultMMKV().removeValueForKey("key_user_email")
        }
        if (MMKV.defaultMMKV().containsKey("key_user_id")) {
            MMKV.defaultMMKV().removeValueForKey("key_user_id")
        }

        if (MMKV.defaultMMKV().containsKey("key_user_name")) {
            MMKV.defaultMMKV().removeValueForKey("key_user_name")
        }
        if (MMKV.defaultMMKV().containsKey("key_user_nick_name")) {
            MMKV.defaultMMKV().removeValueForKey("key_user_nick_name")
        }
        if (MMKV.defaultMMKV().containsKey("key_user_group")) {
            MMKV.defaultMMKV().removeValueForKey("key_user_group")
        }
        if (MMKV.defaultMMKV().containsKey("key_user_head")) {
            MMKV.defaultMMKV().removeValueForKey("key_user_head")
        }
        // Clearing announce here makes getAnnounce read 0 after logout, while announceUrl and
        // announceContent keep their old values.
        if (MMKV.defaultMMKV().containsKey("announce")) {
            MMKV.defaultMMKV().removeValueForKey("announce")
        }
    }

    /**
     * 用户是否已经登录
     */
    fun isLogin(): Boolean {
        // Relies on getAppToken mapping both a missing key and a stored empty string to "", so
        // either case counts as logged out.
        return !StringUtils.isEmpty(getAppToken())
    }

    /** 保存所有的API信息 */
    fun saveApi(api: String) {
        // Held as one string, so each call replaces the previous value in full.
        MMKV.defaultMMKV().encode("key_api", api)
    }

    /** 获取出所有的API信息 */
    fun getApi(): String {
        return if (MMKV.defaultMMKV().containsKey("key_api")) {
            MMKV.defaultMMKV().decodeString("key_api")

        } else ""
    }

    /**
    * 保存app_token
    */
    fun saveAppToken(appToken: String) {
        MMKV.defaultMMKV().encode("key_app_token", appToken)
    }

    /**
    * 获取app_token
    */
    fun getAppToken(): String {
        // A key that is present but holds an empty string still yields "", so callers only need to
        // test for "". The same pattern is used by the other user getters below, and each reads
        // the value from the store twice.
        return if (MMKV.defaultMMKV().containsKey("key_app_token")) {
            if (StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("key_app_token"))) {
                ""
            } else {
                MMKV.defaultMMKV().decodeString("key_app_token")
            }
        } else ""
    }

    /**
    * 保存用户id
    */
    fun saveUserId(userId: String) {
        MMKV.defaultMMKV().encode("key_user_id", userId)
    }

    /**
    * 获取用户id
    */
    fun getUserId(): String {
        return if (MMKV.defaultMMKV().containsKey("key_user_id")) {
            if (StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("key_user_id"))) {
                ""
            } else {
                MMKV.defaultMMKV().decodeString("key_user_id")
            }
        } else ""
    }


    /**
    * 保存用户名
    */
    fun saveUserName(userName: String) {
        MMKV.defaultMMKV().encode("key_user_name", userName)
    }

    /**
    * 获取用户名
    */
    fun getUserName(): String {
        return if (MMKV.defaultMMKV().containsKey("key_user_name")) {
            if (StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("key_user_name"))) {
                ""
            } else {
                MMKV.defaultMMKV().decodeString("key_user_name")
            }
        } else ""
    }

    /**
    * 保存用户groupID
    */
    fun saveGroup(group: String) {
        MMKV.defaultMMKV().encode("key_user_group", group)
    }

    /**
    * 获取用户groupID
    */
    fun getUserGroup(): String {
        return if (MMKV.defaultMMKV().containsKey("key_user_group")) {
            if (StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("key_user_group"))) {
                ""
            } else {
                MMKV.defaultMMKV().decodeString("key_user_group")
            }
        } else ""
    }

    fun isVip(): Boolean {
        // True only when the stored group is exactly "vip", case-sensitive. A missing key, an
        // empty value or any other group gives false, so this is false after quitLogin removes the
        // group key.
        if (MMKV.defaultMMKV().containsKey("key_user_group")) {
            if (StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("key_user_group"))) {
                return false
            } else if ("vip" == MMKV.defaultMMKV().decodeString("key_user_group")) {
                return true
            }
        }
        return false
    }

    /**
    * 保存用户头像
    */
    fun saveUserHead(userHead: String) {
        MMKV.defaultMMKV().encode("key_user_head", userHead)
    }

    /**
    * 获取用户头像
    */
    fun getUserHead(): String {
        return if (MMKV.defaultMMKV().containsKey("key_user_head")) {
            if (StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("key_user_head"))) {
                ""
            } else {
                MMKV.defaultMMKV().decodeString("key_user_head")
            }
        } else ""
    }

    /**
    * 保存用户昵称
    */
    fun saveUserNickName(nickName: String) {
        MMKV.defaultMMKV().encode("key_user_nick_name", nickName)
    }

    /**
    * 获取用户昵称
    */
    fun getUserNickName(): String {
        return if (MMKV.defaultMMKV().containsKey("key_user_nick_name")) {
            if (StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("key_user_nick_name"))) {
                ""
            } else {
                MMKV.defaultMMKV().decodeString("key_user_nick_name")
            }
        } else ""
    }

    /**
    * 保存用户邮箱
    */
    fun saveUserEmail(email: String) {
        MMKV.defaultMMKV().encode("key_user_email", email)
    }

    /**
    * 获取用户邮箱
    */
    fun getUserEmail(): String {
        return if (MMKV.defaultMMKV().containsKey("key_user_email")) {
            if (StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("key_user_email"))) {
                ""
            } else {
                MMKV.defaultMMKV().decodeString("key_user_email")
            }
        } else ""
    }

    /**
    * 是否允许4G播放
     * true 表示允许4G播放
     * false  表示禁止4G播放
    */
    fun isEnablePlayby4G(): Boolean {
        // Defaults to false when never saved, so playing over 4G stays off until
        // savePlayBy4G(true) is stored.
        return if (MMKV.defaultMMKV().containsKey("fg_play")) {
            MMKV.defaultMMKV().decodeBool("fg_play")
        } else false
    }

    /**
     * 是否允许视频弹幕
     * true 表示允许弹幕
     * false  表示禁止弹幕
     */
    fun isOpenBarrage(): Boolean {
        // Unlike the other switches this defaults to true: barrage stays on until
        // saveOpenBarrage(false) is stored.
        return if (MMKV.defaultMMKV().containsKey("fg_barrage")) {
            MMKV.defaultMMKV().decodeBool("fg_barrage")
        } else true
    }

    /**
     * 是否使用exoplay
     * true 表示exoplay
     * false  表示ijkplay
     */
    fun isexoplay(): Boolean {
        // A missing key gives false, so ijkplay is chosen until saveexoplay(true) is stored.
        return if (MMKV.defaultMMKV().containsKey("fg_exoplay")) {
            MMKV.defaultMMKV().decodeBool("fg_exoplay")
        } else false
    }

    /**
    * 设置4G播放
    */
    fun savePlayBy4G(isEnable: Boolean) {
        MMKV.defaultMMKV().encode("fg_play", isEnable)
    }

    /**
    * 设置4G下载
     * true 表示允许4G下载
     * false  表示禁止4G下载
    */
    fun saveDownloadBy4G(isEnable: Boolean) {
        // Read back by isEnableDownloadBy4G under the same fg_download key. None of the fg_
        // switches is touched by quitLogin, so they persist across accounts.
        MMKV.defaultMMKV().encode("fg_download", isEnable)
    }
    /**
     * 设置弹幕
     */
    fun saveOpenBarrage(isEnable:Boolean){
        MMKV.defaultMMKV().encode("fg_barrage", isEnable)
    }
    /**
     * 设置使用exoplay
     */
    fun saveexoplay(isEnable:Boolean){
        MMKV.defaultMMKV().encode("fg_exoplay", isEnable)
    }

    /**
    * 是否允许4G下载
    */
    fun isEnableDownloadBy4G(): Boolean {
        return if (MMKV.defaultMMKV().containsKey("fg_download")) {
            MMKV.defaultMMKV().decodeBool("fg_download")
        } else false
    }

    /** 关于*/
    fun saveAbout(about: String) {
        MMKV.defaultMMKV().encode("about", about)
    }

    /** 关于*/
    fun getAbout(): String {
        return if (MMKV.defaultMMKV().containsKey("about")) {
            MMKV.defaultMMKV().decodeString("about", "")
        } else ""
    }
    /** 公告*/
    fun saveAnnounce(announce: Int) {
        // Stored as an Int and read by getAnnounce with 0 as the fallback. quitLogin resets it by
        // deleting the key.
        MMKV.defaultMMKV().encode("announce", announce)
    }
    /** 公告的Url*/
    fun saveAnnounceUrl(announceUrl: String) {
        MMKV.defaultMMKV().encode("announceUrl", announceUrl)
    }
    /** 公告*/
    fun getAnnounce(): Int {
        return if (MMKV.defaultMMKV().containsKey("announce")) {
            MMKV.defaultMMKV().decodeInt("announce",0)
        } else 0
    }
    /** 公告的Url*/
    fun getAnnounceUrl(): String {
        return if (MMKV.defaultMMKV().containsKey("announceUrl")) {
            MMKV.defaultMMKV().decodeString("announceUrl")
        } else ""
    }
    /** 公告内容*/
    fun saveAnnounceContent(announceContent: String) {
        MMKV.defaultMMKV().encode("announceContent", announceContent)
    }
    /** 公告内容*/
    fun getAnnounceContent(): String {
        return if (MMKV.defaultMMKV().containsKey("announceContent")) {
            MMKV.defaultMMKV().decodeString("announceContent")
        } else ""
    }

    /** 支付方式*/
    fun savePayMode(pay: String) {
        MMKV.defaultMMKV().encode("key_pay_mode", pay)
    }

    /** 支付方式*/
    fun getPayMode(): String {
        return if (MMKV.defaultMMKV().containsKey("key_pay_mode")) {
            MMKV.defaultMMKV().decodeString("key_pay_mode")

        } else ""
    }

    /** 版本号*/
    fun saveVersionCode(versionCode: String) {
        MMKV.defaultMMKV().encode("version_code", versionCode)
    }

    /** 版本号*/
    fun getVersionCode(): String {
        return if (MMKV.defaultMMKV().containsKey("version_code")) {
            MMKV.defaultMMKV().decodeString("version_code")

        } else ""
    }

    /** 开启H5*/
    fun saveH5(h5: String) {
        MMKV.defaultMMKV().encode("key_h5", h5)
    }
    /** 开启H5*/
    fun isH5(): Boolean {
        // True only when the stored value is exactly the string "0". A missing key or any other
        // value, such as "1" or "", returns false.
        return if (MMKV.defaultMMKV().containsKey("key_h5")) {
            "0" == MMKV.defaultMMKV().decodeString("key_h5")
        } else false
    }

    /** 视频播放记录*/
    fun savePlayPositionList(listJson: String) {
        // The caller serializes the whole list to JSON before passing it in. Because the key holds
        // a single string, each save replaces every earlier record, and getPlayPositionList
        // returns "" until the first save.
        MMKV.defaultMMKV().encode("video_play_position", listJson)
    }

    /** 视频播放记录*/
    fun getPlayPositionList(): String {
        return if (MMKV.defaultMMKV().containsKey("video_play_position")) {
            MMKV.defaultMMKV().decodeString("video_play_position")
        } else ""
    }
}
