/* Stand-in for Fragmentation's SupportHelper (library not served): only what this app calls. */
package me.yokeyword.fragmentation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SupportHelper {

    private SupportHelper() {
    }

    /**
     * Returns the fragment of exactly this class added to the manager, or null if there is none.
     * (Not annotated @Nullable, so Kotlin callers may declare the result as T.)
     */
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        return fragmentClass.cast(findFragmentByClass(fragmentManager, fragmentClass));
    }

    @Nullable
    static Fragment findFragmentByClass(FragmentManager fragmentManager, Class<?> fragmentClass) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return fragment;
            }
        }
        return null;
    }
}
