/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, for which Retrofit generates
 * an implementation at runtime. Each method only builds a Call, and no network work happens until
 * that Call is executed or enqueued. Every method except the two taking a @Url decodes its
 * response into a BaseResponse wrapping a model type, a String or Any. Those two return the raw
 * ResponseBody instead. GET methods send their arguments as query parameters, @FormUrlEncoded
 * POSTs send them as form fields in the body, and the one @Multipart method uploads a single file
 * part. The interface holds no state, so the methods can be called in any order.
 */
package org.peltaren.zzzfun.data.remote

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.peltaren.zzzfun.data.module.BannerData
import org.peltaren.zzzfun.data.module.BannerModule
import org.peltaren.zzzfun.data.module.CacheModule
import org.peltaren.zzzfun.data.module.ClassifyModule
import org.peltaren.zzzfun.data.module.FeedbackModule
import org.peltaren.zzzfun.data.module.FilterModule
import org.peltaren.zzzfun.data.module.FilterResultModule
import org.peltaren.zzzfun.data.module.HistoryModule
import org.peltaren.zzzfun.data.module.HomeModule
import org.peltaren.zzzfun.data.module.HotSearchKeyModule
import org.peltaren.zzzfun.data.module.LoginModule
import org.peltaren.zzzfun.data.module.MyTrendsModule
import org.peltaren.zzzfun.data.module.PayChannelModule
import org.peltaren.zzzfun.data.module.RankModule
import org.peltaren.zzzfun.data.module.RecentlyModule
import org.peltaren.zzzfun.data.module.RelatedVideoModule
import org.peltaren.zzzfun.data.module.SearchResultModule
import org.peltaren.zzzfun.data.module.SplashModule
import org.peltaren.zzzfun.data.module.TimeScheduleModule
import org.peltaren.zzzfun.data.module.TrendsCommentModule
import org.peltaren.zzzfun.data.module.TrendsDetailsModule
import org.peltaren.zzzfun.data.module.TrendsModule
import org.peltaren.zzzfun.data.module.UpgradeModule
import org.peltaren.zzzfun.data.module.UserInfoModule
import org.peltaren.zzzfun.data.module.VideoCollectModule
import org.peltaren.zzzfun.data.module.VideoCommentModule
import org.peltaren.zzzfun.data.module.VideoDownloadModule
import org.peltaren.zzzfun.data.module.VideoInfoModule
import org.peltaren.zzzfun.data.module.VideoPlayInfoModule
import org.peltaren.zzzfun.http.response.BaseResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths below have no leading slash, so Retrofit resolves each against the base URL the Retrofit
 * instance was built with. A Call returned by any method here is single-use: executing or
 * enqueuing it a second time throws, so a retry needs clone() or a fresh call.
 */
interface RemoteApi {

    /**
     * Both ids go out as query parameters, for example videoId=12&userid=7 appended to
     * astore/a_list_ios. The data part is decoded into a single VideoInfoModule inside
     * BaseResponse.
     */
    @GET("astore/a_list_ios")
    fun getVideoInformation(@Query("videoId") videoId: String, @Query("userid") userid: String):
        Call<BaseResponse<VideoInfoModule>>

    /**
     * Takes the same two query parameters as getVideoInformation, but the data part is decoded as
     * a list, one CacheModule per element.
     */
    @GET("astore/a_downlist")
    fun getCacheList(@Query("videoId") videoId: String, @Query("userid") userid: String):
        Call<BaseResponse<List<CacheModule>>>

    /**
     * The page number is typed String, so the caller does the formatting, and Retrofit sends it
     * verbatim as pg.
     */
    @GET("gbook/gbooklist")
    fun getTrendsList(@Query("pg") pg: String): Call<BaseResponse<List<TrendsModule>>>

    /**
     * Takes no arguments, so every call requests the same URL. The .php suffix is part of the
     * literal path and is sent as written.
     */
    @GET("astore/a_tj.php")
    fun getRecommenedVideo(): Call<BaseResponse<List<HomeModule>>>

    /**
     * Only type is sent here; unlike the paged lists, no pg parameter goes out.
     */
    @GET("astore/a_top")
    fun getRankVideo(@Query("type") type: String): Call<BaseResponse<List<RankModule>>>

    /**
     * The three query parameters are added in declaration order, for example pg=2&group=a&type=b.
     * Because the parameters are non-null Strings they are never dropped, so an empty string is
     * still sent as an empty value such as type=.
     */
    @GET("astore/a_new")
    fun getRecentlyVideo(@Query("pg") pg: String, @Query("group") group: String, @Query("type") type: String):
        Call<BaseResponse<List<RecentlyModule>>>

    /**
     * day is the only query parameter, and the data part is decoded as a list of
     * TimeScheduleModule entries.
     */
    @GET("astore/a_week")
    fun getNewTimeScheduleList(@Query("day") day: String):
        Call<BaseResponse<List<TimeScheduleModule>>>


    @GET
    fun getApiTxt(@Url url: String): Call<ResponseBody>

    /**
     * apptoken is sent in the query string, so it becomes part of the request URL itself rather
     * than the body.
     */
    @GET("video/adplay")
    fun getAdvert(@Query("apptoken") apptoken: String): Call<BaseResponse<BannerModule>>

    @FormUrlEncoded
    @POST("astore/a_login")
    fun loginUser(@Field("username") username: String, @Field("password") password: String, @Field("code") code: String, @Field("uid") uid: String):
        Call<BaseResponse<LoginModule>>

    /**
     * Registration posts five form fields to user/reg and expects the data part as a plain String.
     */
    @FormUrlEncoded
    @POST("user/reg")
    fun registUser(@Field("username") username: String, @Field("password") password: String, @Field("email") email: String, @Field("code") code: String, @Field("uid") uid: String):
        Call<BaseResponse<String>>

    //重置密码
    @FormUrlEncoded
    @POST("user/respass")
    fun resetPassword(
        @Field("email") email: String, @Field("code") code: String,
        @Field("newpass") newpass: String
    ): Call<BaseResponse<String>>

    /**
     * The trendsIds argument is sent under the form key artid. Whatever string the caller builds
     * is posted as one field value and is not split.
     */
    @FormUrlEncoded
    @POST("gbook/delmygbook")
    fun deleteMyTrends(@Field("artid") trendsIds: String, @Field("userid") userid: String):
        Call<BaseResponse<String>>

    /**
     * A form-encoded POST of userid and videoId, whose data part is decoded as a String.
     */
    @FormUrlEncoded
    @POST("video/follow")
    fun followVideo(@Field("userid") userid: String, @Field("videoId") videoId: String):
        Call<BaseResponse<String>>

    /**
     * This method and the other user/management methods below all post to the same path and differ
     * only in which form fields they include. A field a method does not declare is not sent at
     * all.
     */
    @FormUrlEncoded
    @POST("user/management")
    fun modifyUserNicknameAndEmail(@Field("nickname") nickname: String, @Field("email") email: String, @Field("userid") userid: String): Call<BaseResponse<Any>>

    /**
     * The Kotlin names originPwd and newPwd map to the form keys nowpwd and newpwd. Renaming a
     * parameter leaves the key unchanged; only the annotation value sets it.
     */
    @FormUrlEncoded
    @POST("user/changepass")
    fun modifyPassword(@Field("nowpwd") originPwd: String, @Field("newpwd") newPwd: String, @Field("userid") userid: String):
        Call<BaseResponse<Any>>


    //编辑用户信息
    @FormUrlEncoded
    @POST("user/management")
    fun modifyUserInfo(@Field("profilePicture") avatarUrl: String,
                       @Field("userid") userid: String, @Field("email") email: String, @Field("nickname") nickName: String):
        Call<BaseResponse<Any>>

    //只修改昵称
    @FormUrlEncoded
    @POST("user/management")
    fun modifyUserNickname(@Field("nickname") nickname: String, @Field("userid") userid: String): Call<BaseResponse<Any>>

    //只修改头像
    @FormUrlEncoded
    @POST("user/management")
    fun modifyUserAvatar(@Field("profilePicture") avatarUrl: String, @Field("userid") userid: String): Call<BaseResponse<Any>>

    //只修改邮箱
    @FormUrlEncoded
    @POST("user/management")
    fun modifyUserEmail(@Field("email") email: String, @Field("userid") userid: String): Call<BaseResponse<Any>>

    //只修改头像和昵称
    @FormUrlEncoded
    @POST("user/management")
    fun modifyUserAvartarAndNickname(@Field("profilePicture") avatarUrl: String, @Field("nickname") nickname: String, @Field("userid") userid: String): Call<BaseResponse<Any>>


    //只修改头像和邮箱
    @FormUrlEncoded
    @POST("user/management")
    fun modifyUserAvartarAndEmail(@Field("profilePicture") avatarUrl: String, @Field("email") email: String, @Field("userid") userid: String): Call<BaseResponse<Any>>


    //签到
    @FormUrlEncoded
    @POST("user/qiandao")
    fun signIn(@Field("userid") userid: String): Call<BaseResponse<String>>

    /**
     * videoIds is sent as a single videoId field value, which Retrofit does not split into several
     * fields.
     */
    @FormUrlEncoded
    @POST("user/delcollect")
    fun deleteCollect(@Field("videoId") videoIds: String, @Field("userid") userid: String): Call<BaseResponse<String>>


    /**
     * Only userid is posted; no item id or range is sent with this request.
     */
    @FormUrlEncoded
    @POST("user/delhistory")
    fun clearHistoryRecord(@Field("userid") userid: String): Call<BaseResponse<String>>

    //获取历史记录
    @GET("user/history")
    fun getHistoryRecord(@Query("pg") pg: String, @Query("userid") userid: String): Call<BaseResponse<List<HistoryModule>>>


    /**
     * feedbackIds maps to the form key gbookid. The data part is typed List<Any>, so no model type
     * is applied to its elements.
     */
    @FormUrlEncoded
    @POST("gbook/delfeedback")
    fun deleteFeedback(
        @Field("gbookid") feedbackIds: String,
        @Field("userid") userid: String
    ): Call<BaseResponse<List<Any>>>


    /**
     * userid is sent as a query parameter, and the result is a list of ClassifyModule.
     */
    @GET("astore/a_type")
    fun getClassify(@Query("userid") userid: String): Call<BaseResponse<List<ClassifyModule>>>


    /**
     * Takes no parameters, and the hot search keys come back as one HotSearchKeyModule object
     * rather than a list.
     */
    @GET("astore/a_hot")
    fun getHotSearchKey(): Call<BaseResponse<HotSearchKeyModule>>


    /**
     * Takes no parameters, and the channel data is decoded as one PayChannelModule object.
     */
    @GET("pay/list")
    fun getPayChannel(): Call<BaseResponse<PayChannelModule>>

    //获取动态列表
    @GET("gbook/mygbook")
    fun getMyTrendsList(@Query("pg") pg: String, @Query("userid") userid: String): Call<BaseResponse<List<MyTrendsModule>>>

    //获取反馈列表
    @GET("gbook/feedback")
    fun getMyFeedbackList(@Query("userid") userid: String): Call<BaseResponse<List<FeedbackModule>>>

    //获取图片验证码
    @GET("other/pica")
    fun getVerificationCode(@Query("uid") uid: String): Call<BaseResponse<String>>

    //获取更新列表
    @GET("astore/a_uplist")
    fun getUpgradeList(@Query("userid") userid: String): Call<BaseResponse<UpgradeModule>>


    //获取筛选列表
    @GET("astore/a_typelist")
    fun getFilterResult(@Query("typeid") typeid: String, @Query("pg") pg: String, @Query("year") year: String, @Query("leixing") leixing: String): Call<BaseResponse<List<FilterResultModule>>>

    //获取筛选菜单
    @GET("astore/a_typefen")
    fun getFilterMenu(@Query("typeid") typeid: String): Call<BaseResponse<FilterModule>>

    //获取启动图片
    @GET("astore/a_kp")
    fun getSplashData(): Call<BaseResponse<SplashModule>>


    //获取轮播列表
    @GET("astore/a_home?v=pic")
    fun getBanner(@Query("vcode") vcode: String): Call<BaseResponse<BannerData>>

    //获取搜索结果
    @FormUrlEncoded
    @POST("astore/a_search")
    fun getSearchResult(@Field("userid") userid: String, @Field("key") key: String): Call<BaseResponse<List<SearchResultModule>>>

    //获取关联视频
    @GET("astore/a_with")
    fun getRelatedVideo(@Query("videoId") videoId: String): Call<BaseResponse<List<RelatedVideoModule>>>

    //发送反馈信息
    @FormUrlEncoded
    @POST("gbook/sendfeedback")
    fun sendFeedback(@Field("content") content: String, @Field("userid") userid: String, @Field("videoname") title: String): Call<BaseResponse<String>>

    //获取动态详情
    @GET("gbook/neirong")
    fun getTrendsDetails(@Query("artid") artid: String): Call<BaseResponse<TrendsDetailsModule>>

    //获取动态评论
    @GET("gbook/neirongrep")
    fun getTrendsItemList(@Query("artid") artid: String, @Query("pg") pg: String): Call<BaseResponse<List<TrendsCommentModule>>>

    //发送评论
    @FormUrlEncoded
    @POST("gbook/sendrep")
    fun sendTrendsComment(@Field("artid") artid: String, @Field("userid") userid: String, @Field("content") content: String): Call<BaseResponse<String>>

    //获取充值状态
    @FormUrlEncoded
    @POST("pay/pay")
    fun recharge(@Field("type") type: String, @Field("money") money: String, @Field("store") store: String, @Field("userid") userid: String): Call<BaseResponse<Any>>

    //发送邮箱验证码
    @FormUrlEncoded
    @POST("user/findpass")
    fun sendMailVerificationCode(@Field("email") email: String, @Field("code") code: String, @Field("uid") uid: String): Call<BaseResponse<String>>

    //获取次级评论列表
    @GET("comm/commrep")
    fun getSeconedCommentList(@Query("commId") commId: String): Call<BaseResponse<VideoCommentModule>>

    //获取视频评论
    @GET("comm/comm")
    fun getVideoCommentList(@Query("pg") pg: String, @Query("videoId") videoId: String, @Query("userid") userid: String): Call<BaseResponse<List<VideoCommentModule>>>

    //发送视频评论
    @FormUrlEncoded
    @POST("comm/send")
    fun sendVideoComment(@Field("userid") userid: String, @Field("videoId") videoId: String, @Field("content") content: String): Call<BaseResponse<String>>

    //回复视频评论
    @FormUrlEncoded
    @POST("comm/sendrep")
    fun replyComment(@Field("userid") userid: String, @Field("videoId") videoId: String, @Field("commId") commId: String, @Field("content") content: String): Call<BaseResponse<String>>

    //获取视频弹幕
    @GET
    fun getVideoBarrage(@Url url: String): Call<ResponseBody>

    /**
     * All six form fields are Strings, so the caller must convert color, time and mode to text
     * first. They are encoded in declaration order: color, time, mode, message, userid, playid.
     */
    @FormUrlEncoded
    @POST("video/send")
    fun sendBarrage(
        @Field("color") color: String, @Field("time") time: String, @Field("mode") mode: String,
        @Field("message") message: String, @Field("userid") userid: String, @Field("playid") playid: String
    ): Call<BaseResponse<String>>

    //获取视频播放地址
    @FormUrlEncoded
    @POST("astore/a_115play")
    fun getVideoPlayInfo(
        @Field("playid") playid: String, @Field("sing") sing: String, @Field("userid") userid: String,
        @Field("apptoken") apptoken: String, @Field("map") map: String
    ): Call<BaseResponse<VideoPlayInfoModule>>


    //获取视频下载地址
    @FormUrlEncoded
    @POST("astore/a_115download")
    fun getVideoDownloadUrl(
        @Field("downid") downid: String, @Field("ji") ji: String, @Field("sing") sing: String,
        @Field("apptoken") apptoken: String, @Field("userid") userid: String, @Field("map") map: String
    ): Call<BaseResponse<VideoDownloadModule>>


    //刷新用户状态
    @GET("astore/a_refresh")
    fun refreshUserStatus(@Query("userid") userid: String,@Query("apptoken") apptoken: String): Call<BaseResponse<UserInfoModule>>

    //获取视频收藏列表
    @GET("user/collect")
    fun getVideoCollectList(@Query("userid") userid: String): Call<BaseResponse<List<VideoCollectModule>>>


    //发布动态中的上传图片 仅限动态使用
    @Multipart
    @POST("gbook/sendpic")
    fun uploadImg(
        @Part file: MultipartBody.Part
    ): Call<BaseResponse<String>>

    //发动动态
    @FormUrlEncoded
    @POST("gbook/sendmsg")
    fun publishTrends(
        @Field("userid") userid: String, @Field("content") content: String,
        @Field("pic") pic: String, @Field("type") type: String, @Field("jumpname") name: String, @Field("jumpid") videoId: String
    )
        : Call<BaseResponse<String>>

    /**
     * The integral argument is sent under the form key jifen. The data part is typed Any, so
     * interpreting its shape is left to the caller.
     */
    @FormUrlEncoded
    @POST("pay/upup")
    fun upgradeVip(
          @Field("jifen") integral: String,@Field("userid") userid: String
    )
            : Call<BaseResponse<Any>>
}
