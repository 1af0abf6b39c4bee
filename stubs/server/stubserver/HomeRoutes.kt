// Stand-in for the zzzFun app's remote API server (not the real server): the home tab's banner,
// recommended sections, categories, filter, search, rankings and weekly schedule, all computed
// from the video catalog in StubData.
package stubserver

/** Category id -> name, in the order the app shows them. */
private val TYPES = linkedMapOf("1" to "动漫", "3" to "剧场", "4" to "其他")

/** Results per page of astore/a_typelist; a page past the end is empty, which ends paging. */
const val FILTER_PAGE_SIZE = 9

/** Where the home banner's "ad" entry and the search page's ad image lead. */
const val HOME_AD_URL = "https://ads.example/zzzfun-home"

private fun StubVideo.cell() = linkedMapOf(
    "videoId" to id, "videoImg" to img, "videoClass" to cls, "videoName" to name, "videoremarks" to remarks
)

internal fun StubServer.homeRoutes() {
    // Banner: the three most played videos, then one ad; androidgx offers an update.
    api("astore/a_home") {
        val banners = data.videos.sortedByDescending { it.playCount }.take(3).map {
            linkedMapOf("bannerId" to it.id, "bannerImg" to data.pic("banner-${it.id}"), "bannerUrl" to "", "adpic" to "", "adurl" to "")
        } + linkedMapOf("bannerId" to "ad", "bannerImg" to data.pic("banner-ad"), "bannerUrl" to HOME_AD_URL,
            "adpic" to data.pic("banner-ad"), "adurl" to HOME_AD_URL)
        ok(linkedMapOf("list" to banners, "androidgx" to data.androidgx))
    }

    // Recommended: one titled section per category with its six newest videos.
    api("astore/a_tj.php") {
        ok(TYPES.map { (type, name) ->
            linkedMapOf("title" to name, "typeid" to type,
                "content" to data.videos.filter { it.type == type }.take(6).map { it.cell() - "videoClass" })
        })
    }

    api("astore/a_type") {
        ok(TYPES.map { (type, name) -> linkedMapOf("typeid" to type, "typename" to name, "typepic" to data.pic("type-$type")) })
    }

    // Filter menu: the classes and years (newest first) the category's videos have.
    api("astore/a_typefen") { req ->
        val videos = data.videos.filter { it.type == req.param("typeid") }
        ok(linkedMapOf("leixing" to videos.map { it.cls }.distinct(), "year" to videos.map { it.year }.distinct().sortedDescending()))
    }

    // Filtered, paged results; an empty year or leixing means any.
    api("astore/a_typelist") { req ->
        val year = req.param("year")
        val cls = req.param("leixing")
        val page = req.param("pg").toIntOrNull()?.coerceAtLeast(1) ?: 1
        ok(data.videos.filter {
            it.type == req.param("typeid") && (year.isEmpty() || it.year == year) && (cls.isEmpty() || it.cls == cls)
        }.drop((page - 1) * FILTER_PAGE_SIZE).take(FILTER_PAGE_SIZE).map { it.cell() })
    }

    // Hot keywords: the names of the six most played videos.
    api("astore/a_hot") {
        ok(linkedMapOf("adpic" to data.pic("search-ad"), "adurl" to HOME_AD_URL,
            "key" to data.videos.sortedByDescending { it.playCount }.take(6).map { it.name }))
    }

    // Search by name (case-insensitive); a blank key finds nothing.
    api("astore/a_search") { req ->
        val key = req.param("key").trim()
        ok(if (key.isEmpty()) emptyList() else data.videos.filter { it.name.contains(key, true) }.map { it.cell() })
    }

    // Ranking: the category's ten most played videos.
    api("astore/a_top") { req ->
        ok(data.videos.filter { it.type == req.param("type") }.sortedByDescending { it.playCount }.take(10).map {
            it.cell() + linkedMapOf("videototal" to "${it.episodes.size}", "videoserial" to "")
        })
    }

    // Weekly schedule: the videos airing on that day ("1" Monday … "7"), by time.
    api("astore/a_week") { req ->
        ok(data.videos.filter { it.day == req.param("day") }.sortedBy { it.time }.map {
            linkedMapOf("videoId" to it.id, "videoImg" to it.img, "videoName" to it.name, "time" to it.time,
                "ji" to (it.episodes.lastOrNull()?.ji ?: ""))
        })
    }
}
