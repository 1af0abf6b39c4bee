/*
 * Holds typed references to every view of a settings screen's layout and tracks whether a rebind
 * is pending. The public constructor asks mapBindings to fill a 14-slot array from the inflated
 * hierarchy, and the private constructor casts the slots into the parent's fields. It then tags
 * the root and marks the binding dirty. A single long, mDirtyFlags, read and written under a lock
 * on the instance, is the only shared state: invalidateAll sets it, hasPendingBindings tests it
 * and executeBindings clears it. Only variable id 3, a SettingViewModel, is accepted, and setting
 * it just stores the reference.
 */
package org.peltaren.zzzfun.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.peltaren.zzzfun.R;

public class ActivitySystemSettingBindingImpl extends ActivitySystemSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.ll_back, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        // The rest of the keys are written as literals instead of R.id names, but they fill slots
        // 4 to 13 in the same way and must stay in step with the casts in the private constructor.
        sViewsWithIds.put(2131362246, 4);
        sViewsWithIds.put(2131362247, 5);
        sViewsWithIds.put(2131362387, 6);
        sViewsWithIds.put(2131362384, 7);
        sViewsWithIds.put(2131362383, 8);
        sViewsWithIds.put(2131362386, 9);
        sViewsWithIds.put(2131361928, 10);
        sViewsWithIds.put(2131362230, 11);
        sViewsWithIds.put(2131361944, 12);
        sViewsWithIds.put(2131361938, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySystemSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled array, which feeds the private
        // constructor; the size argument must be one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySystemSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 10 is cast to
        // CardView and passed first, and slot 2 goes fifth. If a slot holds a view of another
        // type, the cast throws ClassCastException here. The 0 means no observable fields are
        // watched, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.suke.widget.SwitchButton) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[7]
            , (com.suke.widget.SwitchButton) bindings[9]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (org.peltaren.zzzfun.widget.TitleBar) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag on the root layout is cleared first; setRootTag then records this binding on
        // root, so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so right after construction the flags are 0x2, not
                // the all-ones initial value.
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
        // Any id other than 3 returns false and stores nothing; under id 3, an object that is not
        // a SettingViewModel throws ClassCastException.
        if (3 == variableId) {
            setViewModel((org.peltaren.zzzfun.ui.mine.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.peltaren.zzzfun.ui.mine.setting.SettingViewModel ViewModel) {
        // Only stores the reference; no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so hasPendingBindings reports false from
        // then until invalidateAll runs again.
        synchronized(this) {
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
