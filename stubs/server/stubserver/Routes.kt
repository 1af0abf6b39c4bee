// Stand-in for the zzzFun app's remote API server (not the real server): the list of endpoint
// groups. Each group is a StubServer.xxxRoutes() function in its own file; add a new file with
// its function and one line here, the core (StubServer.kt) stays as it is.
package stubserver

internal fun StubServer.registerRouteGroups() {
    fileRoutes()   // android.txt, h5 pages, pictures
    splashRoutes() // astore/a_kp
    userRoutes()   // astore/a_login, astore/a_refresh
    recentRoutes() // astore/a_new
    accountRoutes() // other/pica, user/reg, user/findpass, user/respass
    videoRoutes()  // astore/a_list_ios, astore/a_with, video/follow, comm/*, gbook/sendfeedback
    downloadRoutes() // astore/a_downlist, astore/a_115download (the files: FileHost)
    homeRoutes()   // home tab: a_home, a_tj.php, a_type, a_typefen, a_typelist, a_hot, a_search, a_top, a_week
    playerRoutes() // astore/a_115play, play/<playid>.mp4|.xml, video/send, video/adplay
    mineRoutes()   // user/qiandao, user/changepass, user/management, gbook/sendpic, uploads
    trendsRoutes() // gbook/gbooklist, neirong, neirongrep, sendrep, sendmsg, mygbook, delmygbook
}
