/*
 * Builds the screen for posting a trend made of text, an optional single image and an optional
 * shared video. initData reads the shared video from the intent and wires the back button, the
 * publish button, the image picker and the character counter. A picked image comes back in
 * onActivityResult under request code 188 and is uploaded through the view model;
 * uploadImageLiveData then stores the result in trendsImg and shows it. Publishing needs non-empty
 * text and sends the text, trendsImg and the video fields; publishLiveData's result goes to
 * shareViewModel and the screen closes.
 */
package org.peltaren.zzzfun.ui.trends.publish

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils

import java.io.File

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.databinding.ActivityTrendsPublishBinding
import org.peltaren.zzzfun.extensions.load
import org.peltaren.zzzfun.util.ApplyPermissionCallback
import org.peltaren.zzzfun.util.GlideEngine
import org.peltaren.zzzfun.util.PermissionUtils
import org.peltaren.zzzfun.util.StringUtils
import org.peltaren.zzzfun.widget.TitleBar

class TrendsPublishActivity : BaseActivity<TrendsPublishViewModel>() {
    /**
     * Set only by the uploadImageLiveData observer, so it stays empty until an upload result
     * arrives and is sent to publishTrends as it stands; a later upload replaces an earlier one.
     */
    private var trendsImg = ""
    /**
     * Filled from the "video_id" extra; a non-empty value is what makes the shared video card
     * appear.
     */
    private var videoId = ""
    private var videoName = ""
    /**
     * All three are requested together each time the image view is tapped.
     */
    var needPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Lazy, so setContentView runs on the first access to dataBinding rather than when the
     * activity is constructed.
     */
    private val dataBinding by lazy {
        DataBindingUtil.setContentView<ActivityTrendsPublishBinding>(
            this,
            R.layout.activity_trends_publish
        )
    }

    override fun createViewModel(): TrendsPublishViewModel =
        ViewModelProviders.of(this).get(TrendsPublishViewModel::class.java)

    override fun initDatabinding() {
        dataBinding.viewModel = this.viewModel
    }

    override fun initViewModel() {
        viewModel?.run {
            // The result is passed on through shareViewModel.publishTrendsLiveData before
            // finish(), so other observers of that shared LiveData get it after this screen
            // closes.
            publishLiveData.observe(this@TrendsPublishActivity, Observer {
                shareViewModel.publishTrendsLiveData.value = it
                finish()
            })
            // Each upload result both becomes the image sent with the post and is loaded into the
            // same view the user tapped to pick it.
            uploadImageLiveData.observe(this@TrendsPublishActivity, Observer {
                trendsImg = it
                findViewById<ImageView>(R.id.iv_img_upload).load(it)
            })
        }
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this).statusBarView(R.id.top_view).init()
        // The extras are only present when the screen is opened from a share.
        if (intent != null) {
            //是否是分享过来
            if (intent.hasExtra("video_id")) {
                videoId = intent.getStringExtra("video_id")
            }
            if (intent.hasExtra("video_name")) {
                videoName = intent.getStringExtra("video_name")
            }
        }
        // The card depends on videoId alone, so a name with no id is never shown.
        if (!StringUtils.isEmpty(videoId)) {
            findViewById<TextView>(R.id.tv_video_name).text = videoName
            findViewById<CardView>(R.id.ll_share_video).visibility = View.VISIBLE
        }
        //返回退出
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
        //发布按钮事件监听
        findViewById<TitleBar>(R.id.titleBar)
            .setOnTitleBarChildViewClickListener(object :
                TitleBar.OnTitleBarChildViewClickListener {
                override fun onClick(view: View?) {
                    when (view?.id) {
                        // Only the right-hand image acts as publish; clicks on other title bar
                        // children fall through and do nothing.
                        R.id.titleBar_rightImg_id -> {
                            //检验参数
                            if (StringUtils.isEmpty(
                                    findViewById<EditText>(R.id.et_comment).text.toString()
                                )
                            ) {
                                // An empty comment is reported as a toast view state, and the
                                // return skips publishTrends.
                                viewModel?.updateViewState(
                                    UIState.STATE_TOAST,
                                    "发布的内容不能为空"
                                )
                                return
                            } else {
                                viewModel?.publishTrends(
                                    findViewById<EditText>(R.id.et_comment).text.toString(),
                                    trendsImg,
                                    videoName,
                                    videoId
                                )
                            }
                        }
                    }
                }
            })
        //上传图片
        findViewById<ImageView>(R.id.iv_img_upload).setOnClickListener {
            PermissionUtils.applyPermission(this, object : ApplyPermissionCallback {
                override fun onGranted() {
                    // 先清除已选中的图片
                    PictureFileUtils.deleteCacheDirFile(
                        this@TrendsPublishActivity,
                        PictureMimeType.ofImage()
                    )
                    // 进入相册
                    PictureSelector.create(this@TrendsPublishActivity)
                        .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1) // 最大图片选择数量
                        .selectionMode(1) // 单选
                        .previewImage(true) // 是否可预览图片
                        .isCamera(true) // 是否显示拍照按钮
                        .enableCrop(false) // 是否裁剪
                        .scaleEnabled(true) // 裁剪是否可放大缩小图片
                        .compress(true) // 是否压缩
                        .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                        .circleDimmedLayer(true) // 是否圆形裁剪
                        .minimumCompressSize(100) // 小于100kb的图片不压缩
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .showCropFrame(false) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .forResult(188) //结果回调onActivityResult code
                }

                // Nothing happens on denial; tapping the image again asks for the permissions
                // again.
                override fun onDenied() {
                    //权限被禁止
                }

            }, *needPermissions)
        }
        //字数统计
        findViewById<EditText>(R.id.et_comment).addTextChangedListener(
            object : TextWatcher {
                // Holds the latest text from onTextChanged so afterTextChanged can check its
                // length.
                private var wordNum: CharSequence? = null
                private var selectionStart = 0
                private var selectionEnd = 0

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    wordNum = s
                }

                override fun afterTextChanged(s: Editable?) {
                    //显示的内容发生变化时触发的事件
                    if (s == null) {
                        return
                    }
                    var number = s.length
                    // Shows the current length against 500, for example "37/500" after 37
                    // characters.
                    findViewById<TextView>(R.id.tv_tip).text = "$number/500"
                    selectionStart = findViewById<EditText>(R.id.et_comment).selectionStart
                    selectionEnd = findViewById<EditText>(R.id.et_comment).selectionEnd
                    val wordNum = this.wordNum
                    // Over 200 characters, the character just before the cursor (and any selected
                    // range) is removed. For example, typing a 201st character at the end gives
                    // selectionStart = selectionEnd = 201, so delete(200, 201) cuts the text back
                    // to 200.
                    if (wordNum != null && wordNum.length > 200) {
                        s.delete(selectionStart - 1, selectionEnd)
                        var tempSelection = selectionEnd
                        // setText calls this watcher again, but the text is now at most 200
                        // characters, so the limit branch is not taken again and the recursion
                        // stops.
                        findViewById<EditText>(R.id.et_comment).setText(s.toString())
                        findViewById<EditText>(R.id.et_comment).setSelection(tempSelection)

                    }
                }
            }
        )
    }

    /**
     * Acts only on a successful result for request code 188, which is the gallery request above.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 -> {
                    // 同步解析本地选择结果
                    val selectListPictures = PictureSelector.obtainMultipleResult(data)
                    // The picker allows one image, so this loop sees at most one item; items not
                    // marked as compressed are not uploaded.
                    for (media in selectListPictures) {
                        if (media.isCompressed) {
                            val compressPath = media.compressPath
                            // The outcome returns asynchronously through uploadImageLiveData,
                            // which fills trendsImg.
                            viewModel?.uploadImage(File(compressPath))
                        }
                    }
                }
            }
        }
    }
}
