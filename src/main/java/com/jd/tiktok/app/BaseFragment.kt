/*
 * Gives each fragment screen its own view model plus the shared AppShareViewModule, and passes
 * lifecycle events to a SupportFragmentDelegate. Once the view exists, onViewCreated fetches the
 * shared model, asks the subclass for its view model and observes its loading, toast and token
 * data. It then calls initDatabinding, initData and initViewModel in that order, so those hooks
 * see both models assigned.
 */
package com.jd.tiktok.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragmentDelegate
import org.peltaren.zzzfun.base.AppShareViewModule
import org.peltaren.zzzfun.base.BaseApplication
import org.peltaren.zzzfun.base.BaseViewModel
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.UITipsUtils

/**
 * The fragment side of BaseActivity: its own view model plus the shared AppShareViewModule, the
 * same loading, toast and token observers, and the lazy-visibility hooks of the support delegate.
 */
abstract class BaseFragment<VM : BaseViewModel?> : Fragment(), ISupportFragment {
    /**
     * Built on first use, which is normally the onCreate below. The resume, pause, hide and
     * view-destroy overrides each let the Fragment superclass run first, then forward the event
     * here.
     */
    private val mDelegate by lazy { SupportFragmentDelegate(this) }
    var viewModel: VM? = null
    /**
     * Set only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: AppShareViewModule

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelegate.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // container only supplies layout params.
        return inflater.inflate(createLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel = (requireActivity().applicationContext as BaseApplication)
            .getAppViewModelProvider(requireActivity()).get(AppShareViewModule::class.java)
        viewModel = createViewModel()
        // Only STATE_REQUEST shows the loading dialog, and every other state dismisses it. These
        // observers use the fragment itself as lifecycle owner.
        viewModel?.uiStateLiveData?.observe(this, Observer {
            if (it.state != UIState.STATE_REQUEST) {
                UITipsUtils.dismissDialog(requireActivity())
            } else {
                UITipsUtils.showDialog(requireActivity())
            }
        })
        if (enableToast()) {
            viewModel?.toastLiveData?.observe(this, Observer {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            })
        }
        // Any value emitted here, whatever it holds, clears the stored login and sets the shared
        // login state to false for every observer of loginStateLiveData.
        viewModel?.tokenLiveData?.observe(this, Observer {
            MMKVUtils.quitLogin()
            sharedViewModel.loginStateLiveData.value = false
        })
        initDatabinding(view)
        initData()
        initViewModel()
    }

    abstract fun createLayout(): Int

    abstract fun createViewModel(): VM

    abstract fun initDatabinding(view: View)

    abstract fun initViewModel()

    open fun initData() {}

    open fun enableToast(): Boolean = true

    override fun onLazyInitView(savedInstanceState: Bundle?) {}

    override fun onSupportVisible() {}

    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment)
    }

    override fun onResume() {
        super.onResume()
        mDelegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        mDelegate.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mDelegate.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDelegate.onDestroyView()
    }
}
