/*
 * Fills the ActivityMyTrendsBinding fields from the inflated activity_my_trends tree and tracks
 * whether a rebind is pending. Construction maps views into a slot array, passes ten of them to
 * the parent, tags the root and marks the binding dirty through invalidateAll. Later,
 * executeBindings clears the flag without touching any view, and setViewModel stores the model
 * without scheduling anything.
 */
package org.peltaren.zzzfun.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.peltaren.zzzfun.R;

/**
 * Binds activity_my_trends using eleven slots. The view model is only stored.
 */
public class ActivityMyTrendsBindingImpl extends ActivityMyTrendsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a fixed slot; for instance titleBar is slot 2 and tv_delete is slot 10, the
     * highest, which is why mapBindings is asked for 11 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.ll_back, 3);
        sViewsWithIds.put(R.id.tv_manager, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.refresh_view, 6);
        sViewsWithIds.put(R.id.ll_bottom, 7);
        sViewsWithIds.put(R.id.ll_check, 8);
        sViewsWithIds.put(R.id.iv_check_all, 9);
        sViewsWithIds.put(R.id.tv_delete, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyTrendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMyTrendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: slot 9 (iv_check_all) comes first and
        // slot 4 (tv_manager) comes last, so any change to the slot map needs a matching change
        // here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (org.peltaren.zzzfun.widget.TitleBar) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 holds the root LinearLayout, which has no entry in sViewsWithIds; its tag is
        // cleared and setRootTag links root to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x2L;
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
        // Id 3 is the only variable this binding takes; the cast throws for a value of another
        // type, and other ids return false.
        if (3 == variableId) {
            setViewModel((org.peltaren.zzzfun.ui.mine.trends.MyTrendsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.peltaren.zzzfun.ui.mine.trends.MyTrendsViewModel ViewModel) {
        // No dirty flag or rebind follows, so this call does not refresh any view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapped under the same lock that hasPendingBindings uses, so once this returns the
            // binding reports no pending work unless it is invalidated again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
