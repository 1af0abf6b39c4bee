/* Stand-in for Fragmentation's FragmentAnimator (library not served): only what this app calls. */
package me.yokeyword.fragmentation.anim;

import androidx.annotation.AnimRes;

/** The four animation resources of a fragment transaction: enter, exit, pop enter and pop exit. */
public class FragmentAnimator {
    private final int mEnter;
    private final int mExit;
    private final int mPopEnter;
    private final int mPopExit;

    public FragmentAnimator(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
        mEnter = enter;
        mExit = exit;
        mPopEnter = popEnter;
        mPopExit = popExit;
    }

    public int getEnter() {
        return mEnter;
    }

    public int getExit() {
        return mExit;
    }

    public int getPopEnter() {
        return mPopEnter;
    }

    public int getPopExit() {
        return mPopExit;
    }
}
