// Stand-in for the zzzFun app's remote API server (not the real server): the recently updated
// list of the Recent tab, from the video catalog.
package stubserver

private const val RECENT_PAGE_SIZE = 10

internal fun StubServer.recentRoutes() {
    // Newest first within the type, RECENT_PAGE_SIZE a page; a page past the end is empty.
    api("astore/a_new") { req ->
        val page = req.param("pg").toIntOrNull() ?: 1
        ok(data.videos.filter { it.type == req.param("type") }.sortedByDescending { it.id }
            .drop((page - 1) * RECENT_PAGE_SIZE).take(RECENT_PAGE_SIZE)
            .map { mapOf("videoId" to it.id, "videoImg" to it.img, "videoName" to it.name,
                "videoblurb" to it.blurb, "videoremarks" to it.remarks) })
    }
}
