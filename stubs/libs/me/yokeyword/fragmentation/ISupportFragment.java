/* Stand-in for Fragmentation's ISupportFragment (library not served): only what this app calls. */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A fragment (it must extend androidx.fragment.app.Fragment) whose visibility is tracked by a
 * {@link SupportFragmentDelegate}, which calls these two methods.
 */
public interface ISupportFragment {

    /**
     * Called once per created view, the first time the fragment becomes visible to the user.
     *
     * @param savedInstanceState the state given to the fragment's onCreate, or null
     */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    /** Called each time the fragment becomes visible to the user: resumed and not hidden. */
    void onSupportVisible();
}
