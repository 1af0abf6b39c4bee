/* Stand-in for Fragmentation's ISupportActivity (library not served): only what this app calls. */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * An activity (it must extend androidx.fragment.app.FragmentActivity) that hands its fragment
 * handling to a {@link SupportActivityDelegate}.
 */
public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    ExtraTransaction extraTransaction();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    FragmentAnimator onCreateFragmentAnimator();

    void onBackPressedSupport();

    void post(Runnable runnable);
}
