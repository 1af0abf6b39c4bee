/*
 * Connects the inflated search screen to its binding fields and shows imageUrl in the banner. The
 * constructor maps the view tree into ten slots and passes slots 1 to 9 to the base class.
 * setImageUrl marks bit 0x1 dirty and asks for a rebind. executeBindings then takes and clears the
 * flags under the lock and loads the image when bit 0x1 or the full-refresh bit 0x4 is set.
 */
package org.peltaren.zzzfun.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.peltaren.zzzfun.R;

/**
 * Shows imageUrl in ivBanner; the view model is only stored.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array; the root fills slot 0 and needs no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.ll_back, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.iv_banner, 4);
        sViewsWithIds.put(R.id.tv_search_key_history_title, 5);
        sViewsWithIds.put(R.id.iv_clear_history, 6);
        sViewsWithIds.put(R.id.fbl_search_history, 7);
        sViewsWithIds.put(R.id.tv_hot_search_key_title, 8);
        sViewsWithIds.put(R.id.fbl_hot_search_key, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root in slot 0 plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (com.google.android.flexbox.FlexboxLayout) bindings[9]
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (com.shehuan.niv.NiceImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings reaches the banner block even if
        // imageUrl was never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone stands for a full refresh, which the 0x5 mask
                // in executeBindings accepts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false, so the caller knows this layout lacks that variable.
        if (2 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setViewModel((org.peltaren.zzzfun.ui.home.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear the flags, so a
            // change made during a pass waits for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2); // BR.imageUrl
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable org.peltaren.zzzfun.ui.home.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;

        // 0x5 is imageUrl (0x1) plus full refresh (0x4). Example: after only setImageUrl the flags
        // are 0x1, and 0x1 & 0x5 is nonzero, so the image loads. Flags of 0x2 alone would give
        // zero and skip it.
        if ((dirtyFlags & 0x5L) != 0) {
            // bind:imageUrl; the adapter takes a non-null String, so null is skipped
            if (imageUrl != null) {
                org.peltaren.zzzfun.BindingAdapterKt.loadImageView(this.ivBanner, imageUrl);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
