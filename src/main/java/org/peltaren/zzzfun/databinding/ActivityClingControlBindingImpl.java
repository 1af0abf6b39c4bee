/*
 * Maps the activity_cling_control view tree into five slots, slot 0 for the root LinearLayout and
 * slots 1 to 4 for the views with ids, then hands them to the parent constructor. One long of
 * dirty flags, guarded by synchronizing on this, tracks whether a rebind is pending: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings tests it. No expression reads the
 * view model, so setting it changes no view.
 */
package org.peltaren.zzzfun.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.peltaren.zzzfun.R;

/**
 * Binds activity_cling_control using 5 slots. The view model is only stored.
 */
public class ActivityClingControlBindingImpl extends ActivityClingControlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Keys are view ids and values are slot indices in the array mapBindings returns; the slot
        // count 5 passed below is these four plus the root.
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.ll_back, 2);
        sViewsWithIds.put(R.id.btn_play, 3);
        sViewsWithIds.put(R.id.progress, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityClingControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityClingControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.SeekBar) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replacing that with
        // 0x2 and requesting a rebind for the fresh views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false without a cast; id 3 with an object of another type throws
        // ClassCastException, and null is stored as is.
        boolean variableSet = true;
        // 3 is BR.viewModel.
        if (3 == variableId) {
            setViewModel((org.peltaren.zzzfun.ui.home.video.player.VideoPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.peltaren.zzzfun.ui.home.video.player.VideoPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll runs again.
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
