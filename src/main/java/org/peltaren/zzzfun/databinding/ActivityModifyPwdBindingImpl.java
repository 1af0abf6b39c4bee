/*
 * Connects the activity_modify_pwd view tree to the fields of ActivityModifyPwdBinding and keeps
 * the dirty-flag state that the binding library polls. The public constructor collects views by id
 * into an eleven-slot array. The private constructor hands ten of them to the parent and tags the
 * root, then invalidateAll marks the binding dirty and requests a rebind. executeBindings only
 * clears the flags and setViewModel only stores the model, so no view is ever written from the
 * model here.
 */
package org.peltaren.zzzfun.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.peltaren.zzzfun.R;

/**
 * Binds activity_modify_pwd. With no observed fields, the view model is only stored.
 */
public class ActivityModifyPwdBindingImpl extends ActivityModifyPwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root
     * LinearLayout, so slots 0 to 10 make eleven in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.ll_back, 3);
        sViewsWithIds.put(R.id.et_origin_pwd_layout, 4);
        sViewsWithIds.put(R.id.et_origin_pwd, 5);
        sViewsWithIds.put(R.id.et_new_pwd_layout, 6);
        sViewsWithIds.put(R.id.et_new_pwd, 7);
        sViewsWithIds.put(R.id.et_confirm_pwd_layout, 8);
        sViewsWithIds.put(R.id.et_confirm_pwd, 9);
        sViewsWithIds.put(R.id.btn_confirm, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityModifyPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 must exceed the highest slot in sViewsWithIds, which is 10, or mapBindings
        // has no room for btn_confirm.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityModifyPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (org.peltaren.zzzfun.widget.TitleBar) bindings[2]
            , (android.view.View) bindings[1]
            );
        // For example, btn_confirm is in slot 10 and becomes btnConfirm, the parent's first view
        // argument. Clearing the root's tag and then calling setRootTag ties the root view to this
        // binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with a single flag, so hasPendingBindings
                // reports true until executeBindings runs.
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
        // Only variable id 3 is accepted; a value of another type fails the cast with
        // ClassCastException, while null is stored as is. Any other id returns false and leaves
        // the binding unchanged.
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
        // Only the reference changes: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock pairs with the synchronized check in
            // hasPendingBindings; an invalidateAll that runs after this sets fresh flags instead
            // of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field: the parent was given 0 local fields, so no observable is
        // watched.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
