/*
 * Runs a translucent, keyboard-driven reply box. initData reads an optional reply_user_name extra
 * into the hint, opens the kpswitch panel and the soft keyboard, and wires the send card, the
 * input watcher and the dismiss paths. The watcher caps et_comment at MAX_NUMBER characters,
 * updates the counter in tv_tip and recolors card_view. Tapping the send card with non-empty text
 * posts that text to shareViewModel.secondReplyLiveData and closes the screen. Tapping outside the
 * input area, or the keyboard closing, also finishes the activity, so the screen stays open only
 * while the keyboard is up.
 */
package org.peltaren.zzzfun.ui.home.video.comment.reply

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelRelativeLayout

import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivityReplyCommentBinding
import org.peltaren.zzzfun.util.StringUtils

class ReplyCommentActivity : BaseActivity<ReplyViewModel>() {
    /**
     * 回复评论的最大字数
     */
    companion object{
        const val MAX_NUMBER = 200
    }
    /**
     * Assigned in initDatabinding; because it is lateinit, reading it before then throws.
     */
    private lateinit var dataBinding: ActivityReplyCommentBinding
    /**
     * Read only in onTextChanged, where it gates the switch to the theme color.
     */
    private var isEnabled:Boolean = false //是否可点击
    /**
     * Stays empty unless the launching intent carries reply_user_name; an empty value leaves the
     * layout's own hint in place.
     */
    private var replyUserName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
    }

    /**
     * Built with a plain constructor, so each call makes a new instance rather than taking one
     * from a ViewModelProvider.
     */
    override fun createViewModel(): ReplyViewModel {
        return ReplyViewModel()
    }

    override fun initDatabinding() {
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_reply_comment)
        dataBinding.setViewModel(viewModel)
    }

    override fun initViewModel() {

    }

    override fun initData() {
        super.initData()
        // Attaches kpswitch keyboard tracking to panel_root before the showPanel and showKeyboard
        // calls below use it.
        KeyboardUtil.attach(this, findViewById<KPSwitchFSPanelRelativeLayout>(R.id.panel_root));
        intent?.let {
            if (it.hasExtra("reply_user_name")) {
                replyUserName = it.getStringExtra("reply_user_name")!!
            }
        }
        if(!StringUtils.isEmpty(replyUserName)){
            var et_comment = findViewById<EditText>(R.id.et_comment)
            et_comment.hint="回复" + replyUserName + "："
        }
        // Blank input is ignored: the card neither sends nor closes until et_comment has text.
        findViewById<CardView>(R.id.card_view).setOnClickListener {
            var et_comment = findViewById<EditText>(R.id.et_comment)
            if (!StringUtils.isEmpty(et_comment.text.toString()))
            {
                // setValue must run on the main thread, and it does here because click callbacks
                // run there; finish is reached only after the value has been set.
                shareViewModel.secondReplyLiveData.setValue(
                    findViewById<EditText>(R.id.et_comment).text.toString()
                )
                finish()
            }
        }

        findViewById<EditText>(R.id.et_comment).addTextChangedListener(object :TextWatcher{
            /**
             *        onTextChanged 方法是比较好用的，回调的内容也很多。
             *        s表示 改变之后 的内容
             *        start 表示 起点
             *        before 表示 之前的长度
             *        count 表示 新增的字符串的长度
             */
            private var wordNum: CharSequence? = null   //记录输入的字数

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //实时监听提示
                wordNum = s
                // Empty text gives the grey color_D1; non-empty text gives color_theme only while
                // isEnabled is false.
                if (StringUtils.isEmpty(s?.toString())){
                    findViewById<CardView>(R.id.card_view).setCardBackgroundColor(
                        resources.getColor(
                            R.color.color_D1
                        )
                    )
                }else if (!isEnabled){
                    findViewById<CardView>(R.id.card_view).setCardBackgroundColor(
                        resources.getColor(
                            R.color.color_theme
                        )
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
                //统计输入内容总字数
                var maxNum = MAX_NUMBER
                s?.let {
                    // number counts characters after the edit. For example, typing into 199
                    // characters gives 200, and tv_tip shows "200/200".
                    val number = it.length
                    val tvTip:TextView = findViewById(R.id.tv_tip)
                    tvTip.text = "$number/$maxNum"
                    // 每当你输入文本的时候，editSelectionStart 就为输入的字段长度，与wordNum.length 是一样的长度
                    var selectionStart = findViewById<EditText>(R.id.et_comment).selectionStart
                    var selectionEnd = findViewById<EditText>(R.id.et_comment).selectionEnd
                    // Past the limit, the chars over it just before the cursor are removed. Typing
                    // a 201st char at the end (cursor 201) deletes range 200..201 and puts the
                    // cursor back at 200; a paste to 250 chars deletes the 50 before the cursor.
                    if ((wordNum?.length ?: 0) > maxNum) {
                        // delete changes s in place and setText replaces the whole content, and
                        // both re-enter this watcher. On that pass the length is no more than 200,
                        // so the branch is skipped and the recursion stops.
                        s.delete(selectionStart - (number - maxNum), selectionEnd)
                        var tempEditStart = selectionStart - (number - maxNum)
                        findViewById<EditText>(R.id.et_comment).setText(s.toString())
                        //增加了一个设置新光标位置的动作 如果不主动设置，光标位置就真的不争取了。
                        findViewById<EditText>(R.id.et_comment).setSelection(tempEditStart)
                    }
                }
            }

        })

        KPSwitchConflictUtil.showPanel(findViewById(R.id.panel_root))
        KeyboardUtil.showKeyboard(findViewById(R.id.ll_comment))

        // A click that lands on root_view outside the input area hides the keyboard and the panel,
        // then closes the screen.
        findViewById<LinearLayout>(R.id.root_view).setOnClickListener{
            //收起键盘
            KeyboardUtil.hideKeyboard(findViewById(R.id.et_comment))
            KPSwitchConflictUtil.hidePanelAndKeyboard(findViewById(R.id.panel_root))
            finish()
        }

        // This empty listener consumes taps on ll_input so they do not fall through to root_view
        // and close the screen.
        findViewById<LinearLayout>(R.id.ll_input).setOnClickListener{
            //屏蔽点击事件
        }

        //监听键盘变化
        QMUIKeyboardHelper.setVisibilityEventListener(this, object :QMUIKeyboardHelper.KeyboardVisibilityEventListener{
            override fun onVisibilityChanged(isOpen: Boolean, heightPx: Int): Boolean {
                // Only a hide event acts: the keyboard closing by any route finishes the screen,
                // while opening it does nothing.
                if (!isOpen){
                    KPSwitchConflictUtil.hidePanelAndKeyboard(findViewById(R.id.panel_root))
                    finish()
                }
                return false
            }
        })

    }
}
