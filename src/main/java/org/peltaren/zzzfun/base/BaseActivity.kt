/*
 * Base activity for screens that each own a BaseViewModel subclass and also share the app-wide
 * AppShareViewModule. onCreate sets the pieces up in a fixed order. It creates the fragment
 * delegate, fetches the shared model, builds the screen model, and attaches the loading, toast and
 * token observers. Then it calls initDatabinding, initData and initViewModel. All ISupportActivity
 * work is forwarded to a SupportActivityDelegate. getResources also undoes AutoSize scaling for
 * this activity.
 */
package org.peltaren.zzzfun.base

import android.content.res.Resources
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.ImmersionBar

import me.jessyan.autosize.AutoSizeCompat
import me.yokeyword.fragmentation.ExtraTransaction
import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivityDelegate
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.anim.FragmentAnimator

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.UITipsUtils

abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity(), ISupportActivity{
    /**
     * Lazy, so it is first built by the onCreate call below, and every fragment-management
     * override then reuses that one delegate.
     */
    private val mDelegate by lazy { SupportActivityDelegate(this) }
    /**
     * Null until createViewModel runs in onCreate, which is why each observer below uses safe
     * calls.
     */
    var viewModel: VM? = null
    lateinit var shareViewModel: AppShareViewModule

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelegate.onCreate(savedInstanceState)
        // Must be assigned before the token observer can fire, because that observer writes to
        // this lateinit field.
        shareViewModel = getAppViewModelProvider().get(AppShareViewModule::class.java)
        viewModel = createViewModel()
        // state 100 means loading
        viewModel?.uiStateLiveData?.observe(this, Observer {
            // Any state other than STATE_REQUEST, including errors, hides the dialog.
            if (it.state != UIState.STATE_REQUEST) {
                disLoading()
            } else {
                showLoading()
            }
        })
        if (enableToast()) {
            // Toast observer is registered only when enableToast returns true at creation time, so
            // overriding it later has no effect on a live activity.
            viewModel?.toastLiveData?.observe(this, Observer {
                Toast.makeText(this@BaseActivity, it, Toast.LENGTH_SHORT).show()
            })
        }
        // Reacts to any emission, whatever its value. It logs the user out and tells every screen
        // watching the shared model.
        viewModel?.tokenLiveData?.observe(this, Observer {
            MMKVUtils.quitLogin()
            shareViewModel.loginStateLiveData.value = false
        })
        // Subclass hooks run last, so viewModel and shareViewModel are already set and observed
        // when they execute.
        initDatabinding()
        initData()
        initViewModel()
    }

    private fun getAppViewModelProvider(): ViewModelProvider {
        return (applicationContext as BaseApplication).getAppViewModelProvider(this)
    }

    override fun onStop() {
        super.onStop()
        // Hides a loading dialog left open by a request still running when the activity leaves the
        // screen.
        disLoading()
    }

    abstract fun createViewModel() : VM

    abstract fun initDatabinding()
    abstract fun initViewModel()

    /**
     * Default immersion setup: white status bar with dark icons. Overrides that skip super lose
     * it.
     */
    open fun initData() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }
    open fun enableToast() : Boolean {
        return true
    }

    fun showLoading() {
        UITipsUtils.showDialog(this)
    }

    fun disLoading() {
        UITipsUtils.dismissDialog(this)
    }



    // 以下为管理fragment的


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mDelegate.onPostCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Delegate is torn down before the platform destroy runs.
        mDelegate.onDestroy()
        super.onDestroy()
    }

    override fun getSupportDelegate(): SupportActivityDelegate {
        return mDelegate
    }

    override fun extraTransaction(): ExtraTransaction {
        return mDelegate.extraTransaction()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Delegate sees touches first. If it returns true, the normal dispatch to views is
        // skipped.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev)
    }

    override fun onBackPressedSupport() {
        mDelegate.onBackPressedSupport()
    }

    /**
     * 获取设置的全局动画
     *
     * @return FragmentAnimator
     */
    override fun getFragmentAnimator(): FragmentAnimator {
        return mDelegate.getFragmentAnimator()
    }

    /**
     * 设置Fragment全局过场动画
     *
     * @param fragmentAnimator 全局动画
     */
    override fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator)
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return mDelegate.onCreateFragmentAnimator()
    }

    override fun post(runnable: Runnable) {
        mDelegate.post(runnable)
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        mDelegate.loadRootFragment(containerId, toFragment)
    }

    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T? {
        return SupportHelper.findFragment(supportFragmentManager, fragmentClass)
    }

    fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg toFragments: ISupportFragment?) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, *toFragments)
    }

    fun showHideFragment(showFragment: ISupportFragment?, hideFragment: ISupportFragment?) {
        mDelegate.showHideFragment(showFragment, hideFragment)
    }

    override fun getResources(): Resources {
        // Runs on every resource lookup, cancelling AutoSize's density change on the shared
        // Resources before returning them.
        AutoSizeCompat.cancelAdapt(super.getResources())
        return super.getResources()
    }
}
