/*
 * Binds activity_splash with the root FrameLayout in slot 0 and three identified views in slots 1
 * to 3, which go to the base class. setImageUrl stores the URL, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then loads the URL into ivSplash when bit 0x1 or the full-refresh bit
 * 0x4 is set. The view model is stored without marking anything dirty, so setting it never starts
 * a pass.
 */
package org.peltaren.zzzfun.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.peltaren.zzzfun.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One slot per view id; with the root there are four slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_splash, 1);
        sViewsWithIds.put(R.id.ll_jump, 2);
        sViewsWithIds.put(R.id.tv_jump, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The full refresh makes the first pass reach the image block even before any URL is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 2 is imageUrl, the same id that setImageUrl passes to notifyPropertyChanged; id 3 is
        // the view model.
        if (2 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setViewModel((org.peltaren.zzzfun.ui.SplashViewModel) variable);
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
            // OR rather than assignment keeps a pending full-refresh bit 0x4 intact.
            mDirtyFlags |= 0x1L;
        }
        // Lets registered property-change callbacks see the new URL.
        notifyPropertyChanged(2); // BR.imageUrl
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable org.peltaren.zzzfun.ui.SplashViewModel ViewModel) {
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

        // The mask 0x5 is 0x1 | 0x4. Example: invalidateAll leaves 0x4, and 0x4 & 0x5 = 4, so the
        // block runs; with imageUrl still null, the load is skipped anyway.
        if ((dirtyFlags & 0x5L) != 0) {
            // bind:imageUrl; the adapter takes a non-null String, so null is skipped
            if (imageUrl != null) {
                org.peltaren.zzzfun.BindingAdapterKt.loadImageView(this.ivSplash, imageUrl);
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
