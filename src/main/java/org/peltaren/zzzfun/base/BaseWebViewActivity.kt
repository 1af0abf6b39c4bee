package org.peltaren.zzzfun.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.widget.TitleBar

/**
 * A title bar and a WebView showing loadUrl(). initData runs first, so subclasses can read their
 * extras there; the back button finishes unless a subclass sets its own listener in initData.
 */
abstract class BaseWebViewActivity : AppCompatActivity() {
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_web_view)
        ImmersionBar.with(this)
            .statusBarView(R.id.top_view)
            .statusBarColor(R.color.color_33405B)
            .init()
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<TitleBar>(R.id.title_bar).setCenterText(getActivityTitle())
        webView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        initData()
        webView.loadUrl(loadUrl())
    }

    abstract fun loadUrl(): String

    open fun getActivityTitle(): String = ""

    abstract fun initData()

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
