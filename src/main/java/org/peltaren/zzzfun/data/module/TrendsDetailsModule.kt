/*
 * Holds one post's details: text, image, time, and the author's name, picture and vip. All of them
 * are assigned in the init block.
 */
package org.peltaren.zzzfun.data.module

class TrendsDetailsModule(artconten: String, artimg: String, time: String, username: String, userpic: String, vip: String) {
    var artconten: String
    var artimg: String
    var time: String
    var username: String
    var userpic: String
    var vip: String

    init {
        this.artconten = artconten
        this.artimg = artimg
        this.time = time
        this.username = username
        this.userpic = userpic
        this.vip = vip
    }
}
