/*
 * Holds the account data from login: user id, app token, points, membership term, group, names,
 * picture, email and the payment fields.
 */
package org.peltaren.zzzfun.data.module

//登陆数据
class LoginModule(
        var userid: String,//用户ID
        var apptoken: String,//用于保持用户登陆验证
        var userpoint: String,//用户积分
        var MemberTerm: String,//到期时间
        var group: String,//用户级别,ordinary普通用户
        var username: String,//用户名称
        var nickname: String,//用户昵称
        var profilePicture: String,//图像
        var email: String,//邮箱地址
        var pay: String,//支付方式，付费接口后有支持
        var h5: String //付费地址
) {
    /**
     * Builds the text from every property except h5, which is left out of the string.
     */
    override fun toString(): String {
        return "LoginModule(userid='$userid', apptoken='$apptoken', userpoint='$userpoint', MemberTerm='$MemberTerm', group='$group', username='$username', nickname='$nickname', profilePicture='$profilePicture', email='$email', pay='$pay')"
    }

}
