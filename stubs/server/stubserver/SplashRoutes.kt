// Stand-in for the zzzFun app's remote API server (not the real server): the splash screen data.
package stubserver

internal fun StubServer.splashRoutes() {
    api("astore/a_kp") { ok(data.splash) }
}
