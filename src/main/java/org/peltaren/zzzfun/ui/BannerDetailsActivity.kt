/*
 * Shows the web page passed as webview_url and decides where leaving leads. When opened from the
 * splash flow, leaving starts LoginActivity if is_open is set, else MainActivity; otherwise it
 * just closes.
 */
package org.peltaren.zzzfun.ui

import android.content.Intent
import android.widget.LinearLayout

import org.peltaren.zzzfun.MainActivity
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseWebViewActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity

class BannerDetailsActivity : BaseWebViewActivity() {

    /**
     * Stays empty unless the intent carries webview_url; loadUrl returns it unchanged.
     */
    private var url: String = ""
    /**
     * Both flags default to false when their extras are absent.
     */
    private var isSplash: Boolean = false
    private var isOpen: Boolean = false

    override fun loadUrl(): String {
        return url
    }

    override fun initData() {
        intent?.apply {
            if (hasExtra("webview_url")) {
                url = getStringExtra("webview_url")
            }
            if (hasExtra("is_splash")) {
                isSplash = getBooleanExtra("is_splash", false)
            }
            if (hasExtra("is_open")) {
                isOpen = getBooleanExtra("is_open", false)
            }
        }
        // The on-screen back control routes like onBackPressed but passes no to_main extra.
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            if (isSplash){
                if (isOpen){
                    startActivity(Intent(this, LoginActivity::class.java).apply {
                        putExtra("is_open", isOpen)
                    })
                }else {
                    startActivity(Intent(this, MainActivity::class.java))
                }

                // Closes this screen after starting the next one, so back from there does not
                // return here.
                finish()
            }else{
                finish()
            }
        }
    }

    /**
     * Replaces the default back behaviour so splash-flow users move on instead of only closing.
     */
    override fun onBackPressed() {
        if (isSplash){
            if (isOpen){
                startActivity(Intent(this, LoginActivity::class.java).apply {
                    putExtra("is_open", isOpen)
                    putExtra("to_main", true)
                })
            }else {
                startActivity(Intent(this, MainActivity::class.java))
            }

            finish()
        }else{
            finish()
        }
    }
}
