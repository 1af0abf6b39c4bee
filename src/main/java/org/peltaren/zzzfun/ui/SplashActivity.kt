/*
 * Runs the app's splash screen: the view model first downloads an API file, then fetches splash
 * data (ad image, ad link, whether the space is open, announcement text), which this activity
 * stores in MMKV before starting a countdown of 2. The "dierci" entry in the "user"
 * SharedPreferences is "false" once the privacy terms are agreed, and it decides whether a
 * countdown ending in jumpPage is wired at once or only after the user agrees in PrivateDialog.
 * When the space is open, a stored token triggers refreshUserStatus, whose result sets
 * isOpenLogin, which jumpPage reads to pick LoginActivity or MainActivity.
 */
package org.peltaren.zzzfun.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import io.reactivex.disposables.Disposable

import org.peltaren.zzzfun.MainActivity
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivitySplashBinding
import org.peltaren.zzzfun.ui.visitor.AgreementActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.ui.visitor.PrivacyActivity
import org.peltaren.zzzfun.ui.yinsi.PrivateDialog
import org.peltaren.zzzfun.util.LogUtils
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.RxUtils
import org.peltaren.zzzfun.util.StringUtils
import org.peltaren.zzzfun.widget.dialog.AnnouncementDialog

class SplashActivity : BaseActivity<SplashViewModel>(){
    private val annouceDialog by lazy { AnnouncementDialog(this,R.style.DialogStyle) }
     /**
      * Last tick value passed to a countdown callback.
      */
     var countDownTime: Long = 0
     /**
      * Holds the latest splash countdown; disposing it stops its ticks and any jumpPage its
      * completion would call, which the tap handlers and onDestroy rely on.
      */
     var disposable: Disposable? = null
     var isOpen = false//判断空间是否开放
     var isOpenLogin = false//空间开放是否登陆
     /**
      * adUrl is the ad image's link, and about picks how a tap opens it: "1" opens MainActivity
      * and then the link in a browser, while "0" opens it in BannerDetailsActivity. Both stay
      * empty until splash data arrives.
      */
     var adUrl = ""
     var about = ""
    /**
     * Set from disposableLiveData so that onDestroy can cancel the API file download.
     */
    private var downloadDisposable: Disposable? = null
    /**
     * The first read calls setContentView, so views found with findViewById, such as tv_jump and
     * iv_splash, exist only once this property has been read.
     */
    private val dataBinding: ActivitySplashBinding by lazy { DataBindingUtil.setContentView<ActivitySplashBinding>(this, R.layout.activity_splash) }

    /**
     * ViewModelProviders scopes the model to this activity, so it lives across configuration
     * changes.
     */
    override fun createViewModel(): SplashViewModel {
        return ViewModelProviders.of(this).get(SplashViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
        // Stays empty until splash data supplies adpic.
        dataBinding.imageUrl = ""
    }

    override fun initViewModel() {
        viewModel?.let {
            // Starts the chain: a true on apiLiveData leads to doGetSplashData, whose result comes
            // through splashLivedata; a false value is ignored here.
            it.downloadApiFile()
            it.apiLiveData.observe(this, Observer { t ->
                if (t) {
                    viewModel?.doGetSplashData()
                }
            })
            // When the API file fails, the splash data is skipped and navigation happens at once,
            // once the privacy terms are agreed; before that, agreeing goes on from the dialog.
            it.apiErrorLiveData.observe(this, Observer {
                if (getSharedPreferences("user", Context.MODE_PRIVATE).getString("dierci", "true") == "false") jumpPage()
            })
            it.userInfoLiveData.observe(
                this,
                Observer { t -> //保存几个常用的参数 使用时取出
                    if (t != null) {
                        MMKVUtils.saveAppToken(t.apptoken)
                        MMKVUtils.saveGroup(t.group)
                        MMKVUtils.saveUserName(t.username)
                        MMKVUtils.saveUserHead(t.profilePicture)
                        MMKVUtils.saveUserNickName(t.nickname)

                        // A refreshed user means no login is needed, so jumpPage goes to
                        // MainActivity.
                        isOpenLogin = false
                    } else {
                        // An expired token or a failed refresh needs a login.
                        isOpenLogin = true
                    }
                })
            val userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE)
            // Read once here to choose between the auto-jump observer and the consent dialog; the
            // default "true" means the terms were never agreed.
            val yinsi = userPrefs.getString("dierci","true")
            // This observer's countdown only updates the skip label; its completion does nothing,
            // so the automatic jump comes only from the next observer or the one added on consent.
            it.splashLivedata.observe(this, Observer { t ->
                about = t.adout
                adUrl = t.adurl
                isOpen = t.isOpen
                dataBinding.imageUrl = t.adpic
                MMKVUtils.saveAbout(about)
                MMKVUtils.saveAnnounce(t.gonggao)
                MMKVUtils.saveAnnounceUrl(t.ggurl)
                MMKVUtils.saveAnnounceContent(t.content)
                // With the space open, a stored token is checked through refreshUserStatus, whose
                // answer sets isOpenLogin via userInfoLiveData; with no token, a login is needed
                // at once. Until that answer comes, isOpenLogin keeps its last value, and jumpPage
                // uses whatever it holds when called.
                if (isOpen){
                    if (!StringUtils.isEmpty(MMKVUtils.getAppToken()))
                        viewModel?.refreshUserStatus()
                        else
                            isOpenLogin = true

                }

                disposable=RxUtils.startCountdown(2,object :RxUtils.RxTimerCallback{
                    override fun countDown(time: Long) {
                        LogUtils.e("time: $time")
                        countDownTime = time
                        findViewById<TextView>(R.id.tv_jump).visibility =View.VISIBLE
                        // The label shows 2 minus the tick value, so a tick of 1 shows "1".
                        findViewById<TextView>(R.id.tv_jump).text = "${2 -time}"
                    }

                    override fun countDownCompleted() {
                    }

                } )

            })

            if (yinsi.equals("false")){
                // Added alongside the observer above, so each splash result runs through both;
                // only this one's countdown calls jumpPage when it completes.
                it.splashLivedata.observe(this, Observer { t ->
                    about = t.adout
                    adUrl = t.adurl
                    isOpen = t.isOpen
                    dataBinding.imageUrl = t.adpic
                    MMKVUtils.saveAbout(about)
                    MMKVUtils.saveAnnounce(t.gonggao)
                    MMKVUtils.saveAnnounceUrl(t.ggurl)
                    MMKVUtils.saveAnnounceContent(t.content)

                    if (isOpen) {
                        if (!StringUtils.isEmpty(MMKVUtils.getAppToken()))
                            viewModel?.refreshUserStatus() else isOpenLogin = true
                    }

                    //添加定时跳转自动跳转
                    disposable = RxUtils.startCountdown(2, object : RxUtils.RxTimerCallback {
                        override fun countDown(time: Long) {
                            LogUtils.e("time: $time")
                            countDownTime = time
                            findViewById<TextView>(R.id.tv_jump).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.tv_jump).text =
                                "${2 - time}"
                        }

                        override fun countDownCompleted() {
                            jumpPage()
                        }

                    })
                })

            }else{
                //调隐私弹框
                PrivateDialog
                    .getInstace()
                    .message("")
                    .sure("同意")
                    .cancle("暂不使用")
                    .setOnTipItemClickListener(object :
                        PrivateDialog.OnTipItemClickListener {
                        override fun cancleClick() {
                            // Declining closes this activity and those below it in the task,
                            // leaving the app.
                            finishAffinity()
                        }

                        override fun sureClick() {
                            val editor = getSharedPreferences("user",Context.MODE_PRIVATE).edit()
                            editor.putString("dierci","false")
                            // commit writes synchronously, and the apiErrorLiveData observer reads
                            // the key fresh each time, so a later API failure now jumps straight
                            // on.
                            editor.commit()
                            // The API file or splash data already failed: nothing more will come.
                            if (it.apiErrorLiveData.value == true) jumpPage()
                            // A newly added LiveData observer receives the latest value once
                            // active, so splash data that arrived while the dialog was open is
                            // handled right away.
                            it.splashLivedata.observe(this@SplashActivity, Observer { t ->
                                about = t.adout
                                adUrl = t.adurl
                                isOpen = t.isOpen
                                dataBinding.imageUrl = t.adpic
                                MMKVUtils.saveAbout(about)
                                MMKVUtils.saveAnnounce(t.gonggao)
                                MMKVUtils.saveAnnounceUrl(t.ggurl)
                                MMKVUtils.saveAnnounceContent(t.content)

                                if (isOpen) {
                                    if (!StringUtils.isEmpty(MMKVUtils.getAppToken()))
                                        viewModel?.refreshUserStatus() else isOpenLogin = true
                                }

                                //添加定时跳转自动跳转
                                disposable = RxUtils.startCountdown(2, object : RxUtils.RxTimerCallback {
                                    override fun countDown(time: Long) {
                                        LogUtils.e("time: $time")
                                        countDownTime = time
                                        findViewById<TextView>(R.id.tv_jump).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_jump).text =
                                            "${2 - time}"
                                    }

                                    override fun countDownCompleted() {
                                        jumpPage()
                                    }

                                })
                            })
                        }

                        override fun userClick() {
                            // Opens the agreement page; consent is still decided only by sureClick
                            // and cancleClick.
                            startActivity(Intent(this@SplashActivity,AgreementActivity::class.java))

                        }

                        override fun termsClick() {
                            startActivity(Intent(this@SplashActivity,PrivacyActivity::class.java))

                        }

                    })
                    .create(this@SplashActivity)

            }
            // The view model posts the download's Disposable here for onDestroy to cancel.
            it.disposableLiveData.observe(this, Observer { t -> downloadDisposable = t })
        }
    }

    private fun jumpToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("is_open",isOpen)
        intent.putExtra("to_main",true)
        startActivity(intent)
    }


     /**
      * Example: isOpen true with no stored token sets isOpenLogin true, giving LoginActivity with
      * to_main true and is_open true. With isOpen false, MainActivity opens whatever isOpenLogin
      * holds. Each path finishes the splash.
      */
     fun jumpPage() {
        if (isOpen){
            if (isOpenLogin){
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("to_main",true)
                intent.putExtra("is_open",isOpen)
                startActivity(intent)
            }else{
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            }
            finish()
        }else{
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the API file download if it is still running.
        downloadDisposable?.dispose()
        // Stops the countdown, so a splash left with back opens nothing later.
        disposable?.dispose()
    }

    override fun initData() {
        // Taps do nothing while adUrl is empty, which it is until splash data arrives.
        findViewById<ImageView>(R.id.iv_splash).setOnClickListener {
            if (!StringUtils.isEmpty(adUrl)) {
                // Stops the countdown it holds first, so that countdown's completion can't call
                // jumpPage after this tap navigates.
                disposable?.dispose()
                if (isOpen){
                    // Login is started first and the browser after it, so the browser is on top
                    // and leaving it returns to the login page.
                    if (isOpenLogin){
                        val intent = Intent(this, LoginActivity::class.java)
                        intent.putExtra("to_main",true)
                        intent.putExtra("is_open",isOpen)
                        startActivity(intent)
                        val uri: Uri = Uri.parse(adUrl)
                        val browserIntent = Intent(Intent.ACTION_VIEW,uri)
                        startActivity(browserIntent)
                    }else{
                        if (!StringUtils.isEmpty(about)) {
                            // For any about value other than "1" or "0", no page opens, yet finish
                            // below still closes the splash.
                            when (about) {
                                "1" -> {
                                    startActivity(Intent(this, MainActivity::class.java))
                                    val uri: Uri = Uri.parse(adUrl)
                                    val intent = Intent(Intent.ACTION_VIEW,uri)
                                    startActivity(intent)
                                }
                                "0" -> {
                                    val intent =
                                        Intent(this, BannerDetailsActivity::class.java)
                                    intent.putExtra("webview_url", adUrl)
                                    intent.putExtra("is_splash",true)
                                    intent.putExtra("is_open",false)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }else{
                    if (!StringUtils.isEmpty(about)) {
                        when (about) {
                            "1" -> {
                                // MainActivity is started before the browser, so leaving the
                                // browser lands in the main page.
                                startActivity(Intent(this, MainActivity::class.java))
                                val uri: Uri = Uri.parse(adUrl)
                                val intent = Intent(Intent.ACTION_VIEW,uri)
                                startActivity(intent)
                            }
                            "0" -> {
                                val intent =
                                    Intent(this, BannerDetailsActivity::class.java)
                                intent.putExtra("webview_url", adUrl)
                                intent.putExtra("is_splash",true)
                                intent.putExtra("is_open",isOpen)

                                startActivity(intent)
                            }
                        }
                    }
                }
                // Closing the splash keeps back from returning to it from whichever page opened.
                finish()
            }
        }
        findViewById<LinearLayout>(R.id.ll_jump).setOnClickListener {
            // Disposing before jumpPage stops the countdown it holds from navigating a second
            // time.
            disposable?.dispose()
            jumpPage()
        }
    }
}
