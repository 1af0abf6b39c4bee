/*
 * Holds one comment on a post: the reply text, time, commenter name, picture and vip. It also
 * holds the post's text artconten and its id artid.
 */
package org.peltaren.zzzfun.data.module

class TrendsCommentModule(repconten: String, time: String, username: String, userpic: String, vip: String, artconten: String, artid: String) {
    var repconten: String
    var time: String
    var username: String
    var userpic: String
    var vip: String
    var artconten: String
    var artid: String

    init {
        this.repconten = repconten
        this.time = time
        this.username = username
        this.userpic = userpic
        this.vip = vip
        this.artconten = artconten
        this.artid = artid
    }
}
