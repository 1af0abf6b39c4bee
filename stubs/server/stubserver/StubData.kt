// Stand-in for the zzzFun app's remote API server (not the real server): the mutable in-memory
// data the routes answer from, seeded in code. Tests change it through StubServer.edit { }.
package stubserver

/** A user account as the server keeps it; [loginModule] and [userInfoModule] are the app's views of it. */
class StubUser(
    var id: String,
    var username: String,
    var password: String,
    var email: String,
    var apptoken: String,
    var group: String,          // "vip" or "ordinary"
    var points: String,
    var memberTerm: String,     // sent as "MemberTerm"
    var nickname: String,
    var profilePicture: String,
    var pay: String = "0",      // "1" shows the pay menu
    var h5: String = "1",       // "0" turns the app's H5 pages on
    var newrep: String = "0"    // "1" = new replies waiting
) {
    /** Keys exactly as LoginModule names them. */
    fun loginModule() = linkedMapOf(
        "userid" to id, "apptoken" to apptoken, "userpoint" to points, "MemberTerm" to memberTerm,
        "group" to group, "username" to username, "nickname" to nickname,
        "profilePicture" to profilePicture, "email" to email, "pay" to pay, "h5" to h5
    )

    /** Keys exactly as UserInfoModule names them. */
    fun userInfoModule() = linkedMapOf(
        "userpoint" to points, "MemberTerm" to memberTerm, "group" to group, "username" to username,
        "nickname" to nickname, "profilePicture" to profilePicture, "apptoken" to apptoken,
        "email" to email, "pay" to pay, "newrep" to newrep, "h5" to h5
    )
}

/** Splash screen data; the field names are SplashModule's JSON keys, so Gson writes it as it is. */
class StubSplash(
    var adpic: String,
    var adurl: String,
    var login: String,   // "open" makes the app require/refresh a login; "" does not
    var ver: String,
    var gonggao: Int,    // 1 = show the notice
    var content: String, // notice text; the app puts the ggurl link where the word "ggurl" is
    var ggurl: String,
    var adout: String    // "0" or "1"
)

/** One episode of a video: its play id (play info, history) and download id. */
class StubEpisode(val playId: String, val ji: String, val downId: String)

/**
 * A video of the catalog. [type] is the category id the app sends ("1" 动漫, "3" 剧场, "4" 其他),
 * [day] its weekday in the schedule ("1" Monday … "7"), [episodes] in order.
 */
class StubVideo(
    val id: String,
    var name: String,
    val type: String,
    val cls: String,
    val year: String,
    val day: String,
    val time: String,
    var playCount: Int,
    val blurb: String,
    val img: String,
    val episodes: MutableList<StubEpisode>
) {
    /** "更新至第N集" from the episode count, as lists show it. */
    val remarks get() = "更新至第${episodes.size}集"
}

/** Everything the server knows. [base] is the https API base the app is told to use. */
class StubData(val base: String = DEFAULT_BASE) {
    /** Body of /android.txt, and the HTTP status it answers with (anything but 200 makes it fail). */
    var apiText = base
    var apiTextStatus = 200
    /** Envelope field "androidgx": a version code above the app's makes it offer an update; "" = none. */
    var androidgx = ""
    val users = mutableListOf<StubUser>()
    /** The video catalog: 12 videos of each type, newest (highest id) first. */
    val videos = mutableListOf<StubVideo>()
    lateinit var splash: StubSplash
    private var tokenSeq = 0

    init {
        reset()
    }

    /** URL of a generated solid-colour PNG served by this server. */
    fun pic(name: String) = "${base}pic/$name.png"

    /** Puts everything back to the seed. */
    fun reset() {
        apiText = base
        apiTextStatus = 200
        androidgx = ""
        tokenSeq = 0
        AccountCodes.clear()
        splash = StubSplash(
            adpic = pic("splash-ad"),
            adurl = "https://ads.example/zzzfun",
            login = "",
            ver = "1",
            gonggao = 1,
            content = "欢迎使用 zzzFun！本周更新说明请看：ggurl",
            ggurl = base + "h5/gonggao",
            adout = "0"
        )
        videos.clear()
        val types = listOf(Triple("1", "动漫", "日本动漫"), Triple("3", "剧场", "剧场版"), Triple("4", "其他", "特摄"))
        for (n in 12 downTo 1) for ((type, label, cls) in types) {
            val id = "${type}0${"%02d".format(n)}"
            val episodes = (1..(n % 4 + 2)).map { StubEpisode("$id-$it", "第${it}集", "d$id-$it") }.toMutableList()
            videos += StubVideo(
                id, "$label${"%02d".format(n)}", type, cls, "${2010 + n}", "${(n - 1) % 7 + 1}",
                "${10 + n}:00", n * 100, "${label}作品${n}的简介", pic("cover-$id"), episodes
            )
        }
        users.clear()
        users += StubUser(
            VIP_ID, VIP_NAME, VIP_PASSWORD, "vip@example.com", VIP_TOKEN, "vip", "888",
            "2030-12-31", "会员小樱", pic("avatar-vip"), pay = "1", h5 = "0"
        )
        users += StubUser(
            ORDINARY_ID, ORDINARY_NAME, ORDINARY_PASSWORD, "normal@example.com", ORDINARY_TOKEN,
            "ordinary", "100", "", "普通小明", pic("avatar-ordinary")
        )
        videoStore.reset()
        downloadStore.reset()
        playerStore.reset()
        mineStore.reset()
        trendsStore.reset()
    }

    fun user(id: String) = users.firstOrNull { it.id == id }

    fun video(id: String) = videos.firstOrNull { it.id == id }

    /** The video holding the episode with [playId], and that episode. */
    fun episode(playId: String) =
        videos.firstNotNullOfOrNull { v -> v.episodes.firstOrNull { it.playId == playId }?.let { v to it } }

    fun userByName(username: String) = users.firstOrNull { it.username == username }

    /** The user whose id and current token both match, or null (token expired or never issued). */
    fun userByToken(userid: String, apptoken: String) =
        users.firstOrNull { it.id == userid && apptoken.isNotEmpty() && it.apptoken == apptoken }

    /** The user holding [apptoken] (the H5 pages get only the token). */
    fun userByToken(apptoken: String) = users.firstOrNull { apptoken.isNotEmpty() && it.apptoken == apptoken }

    /** A new token for a login, predictable for tests: "tok-<userid>-<n>". */
    fun newToken(user: StubUser) = "tok-${user.id}-${++tokenSeq}"

    companion object {
        const val DEFAULT_BASE = "https://files.example/android/"

        const val VIP_ID = "10001"
        const val VIP_NAME = "vipuser"
        const val VIP_PASSWORD = "vip123456"
        const val VIP_TOKEN = "vip-token-10001"

        const val ORDINARY_ID = "10002"
        const val ORDINARY_NAME = "normaluser"
        const val ORDINARY_PASSWORD = "normal123456"
        const val ORDINARY_TOKEN = "ordinary-token-10002"
    }
}
