/* Stand-in for Fragmentation's SupportFragmentDelegate (library not served): only what this app calls. */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Tracks when an {@link ISupportFragment} is visible to the user and calls its onLazyInitView and
 * onSupportVisible. The fragment counts as visible while it is resumed and not hidden.
 *
 * <p>The fragment must forward these callbacks, each after calling super:
 * <ul>
 * <li>{@code onCreate(Bundle)} to {@link #onCreate(Bundle)}</li>
 * <li>{@code onResume()} to {@link #onResume()}</li>
 * <li>{@code onPause()} to {@link #onPause()}</li>
 * <li>{@code onHiddenChanged(boolean)} to {@link #onHiddenChanged(boolean)}</li>
 * <li>{@code onDestroyView()} to {@link #onDestroyView()}</li>
 * </ul>
 * onLazyInitView then runs once per created view, the first time the fragment becomes visible
 * (from onResume when it is not hidden, else from the first onHiddenChanged(false)), just before
 * the onSupportVisible of that moment. Visibility of parent fragments is not taken into account.
 */
public class SupportFragmentDelegate {
    private final ISupportFragment mSupport;
    private final Fragment mFragment;
    private Bundle mSavedInstanceState;
    private boolean mVisible;
    private boolean mLazyInitDone;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new IllegalArgumentException(support.getClass().getName() + " must extend Fragment");
        }
        mSupport = support;
        mFragment = (Fragment) support;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
    }

    public void onResume() {
        setVisible(!mFragment.isHidden());
    }

    public void onPause() {
        setVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        setVisible(!hidden && mFragment.isResumed());
    }

    /** The next view gets its own onLazyInitView. */
    public void onDestroyView() {
        mVisible = false;
        mLazyInitDone = false;
    }

    /**
     * Pops the fragment's childFragmentManager back stack down to the child of the given class,
     * popping that child too if includeTargetFragment is true. A target that is not on the back
     * stack but added as a root child has everything on the back stack popped above it (and is
     * removed itself if includeTargetFragment is true). Nothing happens if no such child exists.
     */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fragmentManager = mFragment.getChildFragmentManager();
        String name = targetFragmentClass.getName();
        for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                fragmentManager.popBackStack(name, includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        Fragment target = SupportHelper.findFragmentByClass(fragmentManager, targetFragmentClass);
        if (target == null) {
            return;
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (includeTargetFragment) {
            fragmentManager.beginTransaction().remove(target).commit();
        }
    }

    private void setVisible(boolean visible) {
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (!visible) {
            return;
        }
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            mSupport.onLazyInitView(mSavedInstanceState);
        }
        mSupport.onSupportVisible();
    }
}
