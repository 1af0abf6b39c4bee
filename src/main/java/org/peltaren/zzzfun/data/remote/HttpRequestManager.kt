/*
 * Gives the app one place to make its network calls as suspend functions. Each method moves onto
 * the IO dispatcher with withContext, makes a single call, and returns its result unchanged, so
 * the caller suspends instead of blocking its thread and resumes in its own context. Most methods
 * await a call on the `service` object. A few delegate instead to top-level functions in this
 * package that take the same arguments. Nothing here catches exceptions, so any failure from the
 * call or from await surfaces in the caller's coroutine. Only getAdvert reads stored state, so the
 * other calls may run in any order and in parallel.
 */
package org.peltaren.zzzfun.data.remote

import com.jd.tiktok.data.IRemoteRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.peltaren.zzzfun.data.DataRequestManager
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
import org.peltaren.zzzfun.util.MMKVUtils
import java.io.File

/**
 * A Kotlin object, so all callers share the one instance, and it declares no fields of its own.
 * Apart from getAdvert, each method's request depends only on its arguments.
 */
object HttpRequestManager : DataRequestManager(), IRemoteRequest {
    /**
     * The pattern used by every method below: switch to Dispatchers.IO, call and await, then hand
     * back the BaseResponse as received. No try/catch wraps it.
     */
    suspend fun getVeriCode(uid: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        service.getVerificationCode(uid).await()
    }

    /**
     * Passes the five strings to service.registUser in the same order they arrive here. The String
     * payload is not inspected.
     */
    suspend fun register(
        userName: String,
        password: String,
        email: String,
        code: String,
        uid: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.registUser(userName, password, email, code, uid).await()
        }

    /**
     * Nothing from the LoginModule result is saved by this method; the caller receives the whole
     * BaseResponse and decides what to keep.
     */
    suspend fun login(
        userName: String,
        password: String,
        code: String,
        uid: String
    ): BaseResponse<LoginModule> =
        withContext(Dispatchers.IO) {
            service.loginUser(userName, password, code, uid).await()
        }

    suspend fun getSplashData(): BaseResponse<SplashModule> =
        withContext(Dispatchers.IO) {
            service.getSplashData().await()
        }

    /**
     * Uses a block body with return, but it behaves exactly like the expression-bodied methods
     * around it.
     */
    suspend fun sendEmailVeriCode(email: String, code: String, uid: String): BaseResponse<String> {
        return withContext(Dispatchers.IO) {
            service.sendMailVerificationCode(email, code, uid).await()
        }
    }

    suspend fun resetPassword(
        email: String,
        code: String,
        password: String
    ): BaseResponse<String> {
        return withContext(Dispatchers.IO) {
            service.resetPassword(email, code, password).await()
        }
    }

    /**
     * versionCode is passed through as is. getAdvert further down returns a BannerModule, not this
     * BannerData, so the two results are not interchangeable.
     */
    suspend fun getBanner(versionCode: String): BaseResponse<BannerData> =
        withContext(Dispatchers.IO) {
            service.getBanner(versionCode).await()
        }

    suspend fun getRecommenedVideo(): BaseResponse<List<HomeModule>> =
        withContext(Dispatchers.IO) {
            service.getRecommenedVideo().await()
        }

    suspend fun getRankVideo(type: String): BaseResponse<List<RankModule>> =
        withContext(Dispatchers.IO) {
            service.getRankVideo(type).await()
        }

    /**
     * Calls service.getNewTimeScheduleList, whose name differs from this method's; day is
     * forwarded without checks.
     */
    suspend fun getTimeScheduleVideo(day: String): BaseResponse<List<TimeScheduleModule>> =
        withContext(Dispatchers.IO) {
            service.getNewTimeScheduleList(day).await()
        }

    suspend fun getClassifyData(userId: String): BaseResponse<List<ClassifyModule>> =
        withContext(Dispatchers.IO) {
            service.getClassify(userId).await()
        }

    suspend fun getFilterMenu(typeId: String): BaseResponse<FilterModule> =
        withContext(Dispatchers.IO) {
            service.getFilterMenu(typeId).await()
        }

    /**
     * With these defaults a caller can pass only typeId and get page "1". year and type default to
     * empty strings, which are forwarded as they are.
     */
    suspend fun getFilterResult(
        typeId: String,
        page: String = "1",
        year: String = "",
        type: String = ""
    ): BaseResponse<List<FilterResultModule>> =
        withContext(Dispatchers.IO) {
            service.getFilterResult(typeId, page, year, type).await()
        }

    suspend fun getHotSearchKey(): BaseResponse<HotSearchKeyModule> =
        withContext(Dispatchers.IO) {
            service.getHotSearchKey().await()
        }

    suspend fun getSearchResult(
        userId: String,
        key: String
    ): BaseResponse<List<SearchResultModule>> =
        withContext(Dispatchers.IO) {
            service.getSearchResult(userId, key).await()
        }

    /**
     * page is an Int here but is sent as its decimal String, so page 2 goes out as "2".
     * getTrendsList, getTrendsItemList, getMyTrendsList and getHistoryRecord convert page the same
     * way.
     */
    suspend fun getRecentlyVideo(
        page: Int,
        group: String,
        type: String
    ): BaseResponse<List<RecentlyModule>> =
        withContext(Dispatchers.IO) {
            service.getRecentlyVideo(page.toString(), group, type).await()
        }

    suspend fun getVideoDetailsInfo(
        videoId: String,
        userId: String
    ): BaseResponse<VideoInfoModule> =
        withContext(Dispatchers.IO) {
            service.getVideoInformation(videoId, userId).await()
        }

    suspend fun getRelatedVideo(videoId: String): BaseResponse<List<RelatedVideoModule>> =
        withContext(Dispatchers.IO) {
            service.getRelatedVideo(videoId).await()
        }

    suspend fun followVideo(userId: String, videoId: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.followVideo(userId, videoId).await()
        }

    suspend fun getVideoCommentList(
        page: Int,
        videoId: String
    ): BaseResponse<List<VideoCommentModule>> =
        withContext(Dispatchers.IO) {
            // The fully qualified name is required here. Inside this object, an unqualified
            // getVideoCommentList(page, videoId) would resolve to this member, because members win
            // over top-level functions, and it would recurse forever. The top-level function
            // returns the BaseResponse directly, so there is no await.
            org.peltaren.zzzfun.data.remote.getVideoCommentList(page, videoId)
        }

    /**
     * Unlike getVideoCommentList, this returns a single VideoCommentModule for the given commId,
     * not a list.
     */
    suspend fun getSeconedCommentList(
        commId: String
    ): BaseResponse<VideoCommentModule> =
        withContext(Dispatchers.IO) {
            service.getSeconedCommentList(commId).await()
        }

    suspend fun sendVideoComment(
        userId: String,
        videoId: String,
        commentContent: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.sendVideoComment(userId, videoId, commentContent).await()
        }

    /**
     * Same as sendVideoComment plus commentId, which goes third in the call to
     * service.replyComment.
     */
    suspend fun replyVideoComment(
        userId: String,
        videoId: String,
        commentId: String,
        commentContent: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.replyComment(userId, videoId, commentId, commentContent).await()
        }

    suspend fun getTrendsList(
        page: Int
    ): BaseResponse<List<TrendsModule>> =
        withContext(Dispatchers.IO) {
            service.getTrendsList(page.toString()).await()
        }

    suspend fun getTrendsDetails(
        trendsId: String
    ): BaseResponse<TrendsDetailsModule> =
        withContext(Dispatchers.IO) {
            service.getTrendsDetails(trendsId).await()
        }

    suspend fun getTrendsItemList(
        page: Int,
        trendsId: String
    ): BaseResponse<List<TrendsCommentModule>> =
        withContext(Dispatchers.IO) {
            // The argument order flips here: this method takes page first, but
            // service.getTrendsItemList takes trendsId first and page second. Swapping them would
            // send the id as the page number.
            service.getTrendsItemList(trendsId, page.toString()).await()
        }

    suspend fun sendTrendsComment(
        trendsId: String,
        userId: String,
        commentContent: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.sendTrendsComment(trendsId, userId, commentContent).await()
        }

    /**
     * All six strings are forwarded in order. pic is a plain String, so this method sends no file
     * data of its own.
     */
    suspend fun publishTrends(
        userId: String,
        content: String,
        pic: String,
        type: String,
        name: String,
        videoId: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.publishTrends(userId, content, pic, type, name, videoId).await()
        }

    suspend fun uploadImage(
        file: File
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            // Qualified for the same reason as getVideoCommentList: unqualified, uploadImage(file)
            // would call this member again. The File is handed over untouched, and the called
            // function starts on the IO dispatcher.
            org.peltaren.zzzfun.data.remote.uploadImage(file)
        }

    suspend fun getVideoPlayInfo(
        playId: String,
        userId: String,
        appToken: String
    ): BaseResponse<VideoPlayInfoModule> =
        withContext(Dispatchers.IO) {
            // Qualified so the call reaches the package-level getVideoPlayInfo instead of
            // recursing. Here appToken comes from the caller, whereas getAdvert reads its token
            // from MMKVUtils.
            org.peltaren.zzzfun.data.remote.getVideoPlayInfo(playId, userId, appToken)
        }

    /**
     * Returns a raw OkHttp ResponseBody, not a BaseResponse, so the caller must read and close it.
     * videoXml is passed to service.getVideoBarrage, whose name differs from this method's.
     */
    suspend fun getVideoXml(
        videoXml: String
    ): ResponseBody =
        withContext(Dispatchers.IO) {
            service.getVideoBarrage(videoXml).await()
        }

    /**
     * Also returns a raw ResponseBody that the caller must close; apiUrl goes to service.getApiTxt
     * unchanged.
     */
    suspend fun getApiTxt(
        apiUrl: String
    ): ResponseBody =
        withContext(Dispatchers.IO) {
            service.getApiTxt(apiUrl).await()
        }

    suspend fun sendBarrage(
        color: String,
        time: String,
        message: String,
        playId: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            // Qualified to avoid resolving back to this member. color, time and message are
            // forwarded as strings with no checks here.
            org.peltaren.zzzfun.data.remote.sendBarrage(color, time, message, playId)
        }

    suspend fun sendFeedback(
        content: String,
        userId: String,
        videoName: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.sendFeedback(content, userId, videoName).await()
        }

    suspend fun getFeedbackList(
        userId: String
    ): BaseResponse<List<FeedbackModule>> =
        withContext(Dispatchers.IO) {
            service.getMyFeedbackList(userId).await()
        }

    /**
     * Takes all ids as one String. It returns BaseResponse<List<Any>>, while deleteCollect and
     * deleteMyTrends return BaseResponse<String>, so callers cannot treat the three results alike.
     */
    suspend fun deleteFeedback(
        feedbackIds: String,
        userId: String
    ): BaseResponse<List<Any>> =
        withContext(Dispatchers.IO) {
            service.deleteFeedback(feedbackIds, userId).await()
        }

    suspend fun refreshUserStatus(
        userId: String,
        appToken: String
    ): BaseResponse<UserInfoModule> =
        withContext(Dispatchers.IO) {
            service.refreshUserStatus(userId, appToken).await()
        }

    suspend fun signIn(
        userId: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.signIn(userId).await()
        }

    suspend fun getVideoCollectList(
        userId: String
    ): BaseResponse<List<VideoCollectModule>> =
        withContext(Dispatchers.IO) {
            service.getVideoCollectList(userId).await()
        }

    suspend fun deleteCollect(
        videoIds: String,
        userId: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.deleteCollect(videoIds, userId).await()
        }

    suspend fun getMyTrendsList(
        page: Int,
        userId: String
    ): BaseResponse<List<MyTrendsModule>> =
        withContext(Dispatchers.IO) {
            service.getMyTrendsList(page.toString(), userId).await()
        }

    suspend fun deleteMyTrends(
        trendsIds: String,
        userId: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.deleteMyTrends(trendsIds, userId).await()
        }


    suspend fun getCacheList(
        videoId: String,
        userId: String
    ): BaseResponse<List<CacheModule>> =
        withContext(Dispatchers.IO) {
            service.getCacheList(videoId, userId).await()
        }

    suspend fun getVideoDownloadUrl(
        downloadId: String,
        ji: String,
        appToken: String,
        userId: String
    ): BaseResponse<VideoDownloadModule> =
        withContext(Dispatchers.IO) {
            // Qualified so the call does not resolve back to this method. downloadId, ji, appToken
            // and userId keep the same order as this signature.
            org.peltaren.zzzfun.data.remote.getVideoDownloadUrl(downloadId, ji, appToken, userId)
        }

    suspend fun getHistoryRecord(
        page: Int,
        userId: String
    ): BaseResponse<List<HistoryModule>> =
        withContext(Dispatchers.IO) {
            service.getHistoryRecord(page.toString(), userId).await()
        }

    suspend fun clearHistoryRecord(
        userId: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.clearHistoryRecord(userId).await()
        }

    /**
     * This method and the modify methods below return BaseResponse<Any>, so the payload has no
     * static type and a caller that needs it must cast. This one sends all four fields. The
     * narrower variants send only the fields in their names, plus userId.
     */
    suspend fun modifyUserInfo(
        avatarUrl: String,
        userId: String,
        email: String,
        nickName: String
    ): BaseResponse<Any> =
        withContext(Dispatchers.IO) {
            service.modifyUserInfo(avatarUrl, userId, email, nickName).await()
        }

    suspend fun modifyUserAvatar(
        avatarUrl: String,
        userId: String
    ): BaseResponse<Any> =
        withContext(Dispatchers.IO) {
            service.modifyUserAvatar(avatarUrl, userId).await()
        }

    suspend fun modifyUserNickname(
        nickname: String,
        userId: String
    ): BaseResponse<Any> =
        withContext(Dispatchers.IO) {
            service.modifyUserNickname(nickname, userId).await()
        }

    suspend fun modifyUserEmail(
        email: String,
        userId: String
    ): BaseResponse<Any> =
        withContext(Dispatchers.IO) {
            service.modifyUserEmail(email, userId).await()
        }

    suspend fun modifyUserAvatarAndNickname(
        avatar: String,
        nickname: String,
        userId: String
    ): BaseResponse<Any> =
        withContext(Dispatchers.IO) {
            // Calls service.modifyUserAvartarAndNickname under that spelling, with avatar first
            // and nickname second.
            service.modifyUserAvartarAndNickname(avatar, nickname, userId).await()
        }

    suspend fun modifyUserAvatarAndEmail(
        avatar: String,
        email: String,
        userId: String
    ): BaseResponse<Any> =
        withContext(Dispatchers.IO) {
            // Calls service.modifyUserAvartarAndEmail under that spelling, with avatar first and
            // email second.
            service.modifyUserAvartarAndEmail(avatar, email, userId).await()
        }

    suspend fun modifyUserNicknameAndEmail(
        nickname: String,
        email: String,
        userId: String
    ): BaseResponse<Any> =
        withContext(Dispatchers.IO) {
            service.modifyUserNicknameAndEmail(nickname, email, userId).await()
        }

    /**
     * originPwd and newPwd are forwarded exactly as given; this method does no comparison or
     * transformation of them.
     */
    suspend fun modifyPassword(
        originPwd: String,
        newPwd: String,
        userId: String
    ): BaseResponse<Any> =
        withContext(Dispatchers.IO) {
            service.modifyPassword(originPwd, newPwd, userId).await()
        }

    /**
     * Takes no user id or token, so the request this method builds is the same on every call.
     */
    suspend fun getPayChannel(
    ): BaseResponse<PayChannelModule> =
        withContext(Dispatchers.IO) {
            service.getPayChannel().await()
        }

    /**
     * type, money and store travel as strings. No parsing or range check happens here, so whatever
     * text the caller passes is sent.
     */
    suspend fun recharge(
        type: String,
        money: String,
        store: String,
        userId: String
    ): BaseResponse<Any> =
        withContext(Dispatchers.IO) {
            service.recharge(type, money, store, userId).await()
        }

    suspend fun getUpgradeList(
        userId: String
    ): BaseResponse<UpgradeModule> =
        withContext(Dispatchers.IO) {
            service.getUpgradeList(userId).await()
        }

    /**
     * integral is a String and is forwarded unparsed along with userId.
     */
    suspend fun upgradeVip(
        integral: String,
        userId: String
    ): BaseResponse<Any> =
        withContext(Dispatchers.IO) {
            service.upgradeVip(integral, userId).await()
        }

    suspend fun getAdvert(
    ): BaseResponse<BannerModule> =
        withContext(Dispatchers.IO) {
            // The token comes from MMKVUtils.getAppToken() at the moment of the call, not from a
            // parameter. The request therefore uses whatever token is stored at that time, and
            // calls made before a token is saved send whatever getAppToken returns then.
            service.getAdvert(MMKVUtils.getAppToken()).await()
        }
}
