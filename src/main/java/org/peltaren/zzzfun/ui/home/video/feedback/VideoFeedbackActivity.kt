/*
 * Collects free-text feedback about a video, named by the optional video_name extra, and sends it
 * through the view model. The layout is inflated lazily on the first read of dataBinding in
 * initDatabinding, and the findViewById calls in initData rely on that having happened. The send
 * card rejects empty text with a toast and otherwise calls sendFeedback with the text and the
 * video name. Any value later emitted on feedbackLiveData shows a success toast and closes the
 * screen. The input watcher shows the running count in tv_tip and trims text beyond 500 characters
 * back around the cursor.
 */
package org.peltaren.zzzfun.ui.home.video.feedback

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.gyf.immersionbar.ImmersionBar

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.databinding.ActivityVideoFeedbackBinding
import org.peltaren.zzzfun.util.StringUtils

class VideoFeedbackActivity: BaseActivity<VideoFeedbackViewModel>() {

    /**
     * Because this is lazy, setContentView runs once, on first access, and not at construction,
     * when the activity has no window yet.
     */
    private val dataBinding: ActivityVideoFeedbackBinding by lazy {
        DataBindingUtil.setContentView<ActivityVideoFeedbackBinding>(this, R.layout.activity_video_feedback)
    }

    override fun createViewModel(): VideoFeedbackViewModel {
        // ViewModelProviders ties the instance to this activity's ViewModelStore, so it is kept
        // across configuration changes such as rotation.
        return ViewModelProviders.of(this).get(VideoFeedbackViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.setViewModel(viewModel)
    }

    override fun initViewModel() {
        // onChanged ignores its value, so a false or null emission still shows "成功" and finishes.
        viewModel?.feedbackLiveData?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                viewModel?.updateViewState(UIState.STATE_TOAST,"成功")
                finish()
            }
        })
    }


    /**
     * Stays empty unless the intent has video_name; in that case sendFeedback receives the empty
     * string.
     */
    private var videoName = ""
    override fun initData() {
        super.initData()
        intent?.let {
            if (it.hasExtra("video_name")) {
                videoName = it.getStringExtra("video_name")!!
            }
        }

        // ImmersionBar sizes top_view to the status bar height, so the page content starts below
        // the bar.
        ImmersionBar.with(this).statusBarView(R.id.top_view).init()
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }

        findViewById<CardView>(R.id.btn_feed_back).setOnClickListener {
            if (StringUtils.isEmpty(findViewById<EditText>(R.id.et_feed_back).text.toString())){
                viewModel?.updateViewState(UIState.STATE_TOAST,"反馈内容不能为空")
            }else{
                viewModel?.sendFeedback(findViewById<EditText>(R.id.et_feed_back).text.toString(),videoName)
            }
        }


        findViewById<EditText>(R.id.et_feed_back).addTextChangedListener(object : TextWatcher{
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
            }

            override fun afterTextChanged(s: Editable?) {
                //统计输入内容总字数
                var maxNum = 500
                s?.let {
                    // Example: pasting 30 characters at the end of 490 gives number 520 and cursor
                    // 520. The 20 characters at 500..520 are deleted, leaving 500 with the cursor
                    // at 500.
                    val number = it.length
                    val tvTip: TextView = findViewById(R.id.tv_tip)
                    tvTip.text = "$number/$maxNum"
                    // 每当你输入文本的时候，editSelectionStart 就为输入的字段长度，与wordNum.length 是一样的长度
                    var selectionStart = findViewById<EditText>(R.id.et_feed_back).selectionStart
                    var selectionEnd = findViewById<EditText>(R.id.et_feed_back).selectionEnd
                    // Trimming starts once the text passes maxNum chars and removes the chars over
                    // it before the cursor. A cursor at 501 deletes 500..501 and ends at 500.
                    if ((wordNum?.length ?: 0) > maxNum) {
                        s.delete(selectionStart - (number - maxNum), selectionEnd)
                        var tempEditStart = selectionStart - (number - maxNum)
                        // The delete and this setText both re-run the watcher; the text is then no
                        // longer than 500, so the branch is skipped and it stops.
                        findViewById<EditText>(R.id.et_feed_back).setText(s.toString())
                        //增加了一个设置新光标位置的动作 如果不主动设置，光标位置就真的不争取了。
                        findViewById<EditText>(R.id.et_feed_back).setSelection(tempEditStart)
                    }
                }
            }

        })
    }
}
