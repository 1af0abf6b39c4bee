/*
 * Gathers string key names as compile-time constants; every value is distinct, so no two constants
 * can collide when used as keys together.
 */
package org.peltaren.zzzfun.config

/**
 * 本地存储的key类
 */
object Key{
    const val IS_OPEN = "is_open"
    const val WEBVIEW_URL = "webview_url"
    const val TYPE_ID = "type_id"
    const val TYPE_NAME = "type_name"
    const val TITLE_NAME = "title_name"
    const val PLAY_JI = "play_ji"
    const val PLAY_POS = "play_pos"
    const val PART_MODULE_LIST = "part_module_list"
    const val CHUNK_LIST = "chunk_list"

    /**
     * Values from here on mostly carry a key_ prefix, unlike the plain lowercase names above; the
     * string value, not the constant name, is what gets matched.
     */
    const val APP_TOKEN = "key_app_token"
    const val USER = "key_user"

    const val USER_ID = "key_user_id"
    const val USER_HEAD = "key_user_head"
    const val USER_NICK_NAME = "key_user_nick_name"
    const val USER_NAME = "key_user_name"
    const val USER_GROUP = "key_user_group"
    const val USER_EMAIL = "key_user_email"

    /**
     * Its value is key_pay_mode, not key_user_pay_mode; only the string value counts as the key,
     * so the constant can be renamed but the value should stay.
     */
    const val USER_PAY_MODE = "key_pay_mode"

    const val FG_PLAY = "fg_play"
    const val FG_BARRAGE = "fg_barrage"
    const val FG_DOWNLOAD = "fg_download"
    const val FG_EXOPLAY = "fg_exoplay"


    const val SELECTED_PART_STR = "selected_part_str"
    const val SELECTED_PART_POS = "selected_part_pos"

    const val DOWNLOAD_CONTENT = "download_content"

    const val LOGIN_ACCOUNT = "login_account"
    const val REPLY_USER_NAME = "reply_user_name"

    const val VERSION_CODE = "version_code"

    const val VIDEO_CACHE = "video_cache"

    const val VIDEO_ID = "video_id"
    const val VIDEO_TOU = "video_tou"
    const val VIDEO_PATH = "video_path"

    const val VIDEO_NAME = "video_name"
    const val PLAY_ID = "play_id"

    //弹幕块
    const val API = "key_api"
    /**
     * The value keeps the camelCase commId; string comparison is case sensitive, so it must be
     * written exactly like this.
     */
    const val COMMID = "commId"

    const val TIME_DAY = "time_day"

    //APP是否开屏
    const val TO_MAIN = "to_main"
    const val IS_SPLASH = "is_splash"

    //详情页面话题跳转
    const val TRENDS_JUMP_NAME = "trends_jump_name"
    const val TRENDS_JUMP_VIDEO_ID = "trends_jump_video_id"
    const val TRENDS_ID = "trends_id"
    const val TRENDS_REPLY_COUNT = "trends_reply_count"

    const val SEARCH_KEY = "key_search"
    //充值链接
    const val RECHARGE_URL = "recharge_url"
    //公告
    const val H5 = "key_h5"
}
