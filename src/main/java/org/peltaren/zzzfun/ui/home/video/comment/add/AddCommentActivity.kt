/*
 * Shows a comment input box with the soft keyboard and a KPSwitch panel opened at start. initData
 * reads an optional reply_user_name extra. If that extra is non-empty, the screen is in reply mode
 * and the hint names that user. A TextWatcher keeps a character counter, recolours the send card
 * and trims input above MAX_NUMBER. Tapping the card writes the text to one of two shareViewModel
 * LiveData, chosen by isReply, and closes the screen. Tapping the background or the keyboard
 * closing also closes it.
 */
package org.peltaren.zzzfun.ui.home.video.comment.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelRelativeLayout

import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import kotlinx.android.synthetic.main.activity_add_comment.*

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivityAddCommentBinding
import org.peltaren.zzzfun.util.StringUtils

/**
 * 添加评论
 */
class AddCommentActivity : BaseActivity<AddCommentViewModel>() {
    /**
     * Only read by the TextWatcher: while it is false, any non-empty text gives the card the theme
     * colour.
     */
    private var isEnabled = false
    /**
     * Set in initData when replyUserName is non-empty; decides which shared LiveData the send tap
     * writes to.
     */
    private var isReply = false
    private var replyUserName = ""
    private lateinit var dataBinding: ActivityAddCommentBinding
    override fun createViewModel(): AddCommentViewModel {
        return ViewModelProviders.of(this).get(AddCommentViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_comment)
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {

    }

    companion object{
        /**
         * Limit used both for the counter text and for the trimming in afterTextChanged.
         */
        const val MAX_NUMBER : Int=200
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
    }


    override fun initData() {
        super.initData()
        // Lets KPSwitch track the keyboard for panel_root; showPanel and showKeyboard below rely
        // on this attachment.
        KeyboardUtil.attach(
            this,
            findViewById<KPSwitchFSPanelRelativeLayout>(R.id.panel_root))
        val intent = intent
        if (intent != null && intent.hasExtra("reply_user_name")){
            replyUserName = intent.getStringExtra("reply_user_name")
        }
        // Stays empty when the extra is absent, leaving the screen in plain comment mode.
        if (!StringUtils.isEmpty(replyUserName)){
            isReply = true
            et_comment.hint = ("回复$replyUserName：")
        }
        et_comment.addTextChangedListener(object : TextWatcher {
            // Holds the latest text from onTextChanged so afterTextChanged can compare its length
            // with MAX_NUMBER.
            private var wordNum: CharSequence? = null // 记录输入的字数
            private var selectionStart = 0 // 光标开始位置
            private var selectionEnd = 0 // 光标结束位置
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                wordNum = s
                // Empty input greys the send card; non-empty input switches it to the theme
                // colour.
                if(StringUtils.isEmpty(s?.toString())){
                    card_view.setCardBackgroundColor(resources.getColor(R.color.color_D1))
                } else if(!isEnabled) {
                    card_view.setCardBackgroundColor(resources.getColor(R.color.color_theme))
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val num = s.length
                    // Counter of current length against the limit, e.g. 37 typed characters show
                    // 37/200.
                    tv_tip.text =  "$num/${MAX_NUMBER}"
                    selectionStart = et_comment.selectionStart
                    selectionEnd = et_comment.selectionEnd
                    // 控制字数
                    if (wordNum != null && wordNum!!.length > MAX_NUMBER) {
                        // 现在删除了一个字符
                        s.delete(selectionStart - 1, selectionEnd)
                        // Above the limit, the range from one before the selection start to the
                        // selection end is deleted, the field is rewritten with the result and the
                        // cursor goes back to the old selection end.
                        val tempSelection = selectionEnd
                        et_comment.setText(s.toString()) // 让编辑框显示已删除后的剩余字符
                        et_comment!!.setSelection(tempSelection)
                    }
                }
            }
        })
        card_view.setOnClickListener {
            // Blank text does nothing, so a tap on an empty box neither sends nor closes.
            if (!StringUtils.isEmpty(et_comment.text.toString())) {
                if (isReply){
                    shareViewModel.replyCommentLiveData.value = et_comment.text.toString()
                } else {
                    shareViewModel.commentLiveData.value = et_comment.text.toString()
                }

                finish()

            }
        }
        KPSwitchConflictUtil.showPanel(panel_root)
        KeyboardUtil.showKeyboard(ll_comment);
        // Tapping outside the input hides keyboard and panel and dismisses the screen.
        root_view.setOnClickListener {
            KeyboardUtil.hideKeyboard(et_comment)
            KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root);
            finish()

        }
        // An empty listener makes this view clickable, so taps on it are consumed here and do
        // nothing.
        ll_input.setOnClickListener {

        }
        QMUIKeyboardHelper.setVisibilityEventListener(this, object : QMUIKeyboardHelper.KeyboardVisibilityEventListener{

            override fun onVisibilityChanged(isOpen: Boolean, heightDiff: Int): Boolean {
                // When the keyboard closes, the panel is hidden and the screen finishes, so
                // dismissing the keyboard dismisses the comment box.
                if (!isOpen){
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root);
                    finish()
                }
                return false
            }
        })


    }
}
