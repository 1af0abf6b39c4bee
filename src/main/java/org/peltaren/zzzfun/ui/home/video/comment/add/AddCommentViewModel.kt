package org.peltaren.zzzfun.ui.home.video.comment.add

import org.peltaren.zzzfun.base.BaseViewModel

/**
 * 添加评论model
 */
class AddCommentViewModel : BaseViewModel() {

}
