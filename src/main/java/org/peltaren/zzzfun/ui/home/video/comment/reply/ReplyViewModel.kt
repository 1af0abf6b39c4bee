/*
 * Empty BaseViewModel subclass that ReplyCommentActivity binds to its layout.
 */
package org.peltaren.zzzfun.ui.home.video.comment.reply

import org.peltaren.zzzfun.base.BaseViewModel

class ReplyViewModel:BaseViewModel() {
}
