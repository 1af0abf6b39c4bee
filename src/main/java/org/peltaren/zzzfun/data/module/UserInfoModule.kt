/*
 * Holds a user's profile, membership and token fields as plain strings, with no behaviour.
 */
package org.peltaren.zzzfun.data.module

class UserInfoModule(
    var userpoint: String,
    var MemberTerm: String,
    var group: String,
    var username: String,
    var nickname: String,
    var profilePicture: String,
    var apptoken: String,
    var email: String,
    var pay: String,
    var newrep: String,
    var h5: String
) {
}
