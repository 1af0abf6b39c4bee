// Stand-in for the zzzFun app's remote API server (not the real server): logging in and
// refreshing the logged-in user, from the users kept in StubData.
package stubserver

internal fun StubServer.userRoutes() {
    // username (or e-mail), password, code (the captcha issued for uid, the device id).
    api("astore/a_login") { req ->
        val name = req.param("username")
        val user = data.userByName(name) ?: data.users.firstOrNull { it.email == name }
        if (!captchaMatches(req.param("uid"), req.param("code"))) {
            fail(1, "验证码错误")
        } else if (user == null || user.password != req.param("password")) {
            fail(1, "用户名或密码错误")
        } else {
            user.apptoken = data.newToken(user) // the old token stops working
            ok(user.loginModule())
        }
    }

    // userid + apptoken; a token that is not the user's current one logs the app out (404).
    api("astore/a_refresh") { req ->
        val user = data.userByToken(req.param("userid"), req.param("apptoken"))
        if (user == null) fail(404, "登录已失效，请重新登录") else ok(user.userInfoModule())
    }
}
