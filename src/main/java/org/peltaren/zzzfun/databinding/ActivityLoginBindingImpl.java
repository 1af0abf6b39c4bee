/*
 * Keeps three login text fields and the view model's three MutableLiveData strings in step in both
 * directions, and forwards two clicks to the view model. Setting the view model or a LiveData
 * change sets a dirty bit and requests a rebind; executeBindings then re-reads only the LiveData
 * whose own bit, or the view-model or full bit, is set, re-registers its observer slot and pushes
 * the value into the field. Text watchers installed on a full pass write each edit back through
 * setValue, and the two click listeners call back into _internalCallbackOnClick with their source
 * id.
 */
package org.peltaren.zzzfun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import org.peltaren.zzzfun.R;

/**
 * Binds LoginViewModel's etAccount, etPassword and etCode two ways to the form fields, and routes
 * the captcha image to clickCode() and the login button to doLogin(). Bits 0x1-0x4 mark those
 * fields dirty, 0x8 a new view model and 0x10 a full invalidation.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements org.peltaren.zzzfun.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1-5 the views tagged binding_N; ids follow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 6);
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.ll_back, 8);
        sViewsWithIds.put(R.id.iv_logo, 9);
        sViewsWithIds.put(R.id.et_user_name_layout, 10);
        sViewsWithIds.put(R.id.et_pass_word_layout, 11);
        sViewsWithIds.put(R.id.et_verification_code_layout, 12);
        sViewsWithIds.put(R.id.btn_register, 13);
        sViewsWithIds.put(R.id.tv_forget_password, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, five tagged views and nine id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed LiveData slots; arguments follow the parent's parameter order.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (org.peltaren.zzzfun.widget.TitleBar) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // Removes the binding_N tags now that the five expression views and the root are held in
        // fields.
        this.etPassWord.setTag(null);
        this.etUserName.setTag(null);
        this.etVerificationCode.setTag(null);
        this.ivVerificationCode.setTag(null);
        this.tvLogin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new org.peltaren.zzzfun.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on: 1 for the captcha
        // image, 2 for the login button.
        mCallback2 = new org.peltaren.zzzfun.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with just 0x10; the first executeBindings
                // then matches every mask, reading all three values and installing the watchers
                // and click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass has run, and again after any setViewModel or
            // LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is handled; it is the same id passed to notifyPropertyChanged in setViewModel.
        if (3 == variableId) {
            setViewModel((org.peltaren.zzzfun.ui.visitor.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.peltaren.zzzfun.ui.visitor.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new model re-reads and re-registers
            // all three LiveData, but 0x10 is not set, so watchers and click listeners stay as
            // they are; a null model unregisters all three slots and sets each field's text to
            // null.
            mDirtyFlags |= 0x8L;
        }
        // Raises a change for property id 3 on this binding's own listeners, then schedules the
        // pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // account, 1 password, 2 code; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEtAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEtPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEtCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEtAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEtAccount, int fieldId) {
        // A change with fieldId 0 sets bit 0x1, so the next pass re-reads only the account value
        // (mask 0x19) and leaves the other two fields untouched; any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEtPassword, int fieldId) {
        // Same as the account handler with bit 0x2, which among the field masks only 0x1a
        // includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEtCode, int fieldId) {
        // Same with bit 0x4, matched only by mask 0x1c.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change arriving during the pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtAccount = null;
        java.lang.String viewModelEtAccountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtPassword = null;
        java.lang.String viewModelEtPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtCode = null;
        java.lang.String viewModelEtCodeGetValue = null;
        // Read once into a local so every step of this pass uses the same model even if
        // setViewModel runs meanwhile.
        org.peltaren.zzzfun.ui.visitor.LoginViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits; with none set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is account, view model or full invalidation; for dirty bits 0x2 alone (password
            // changed) this test fails and the account field is not rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etAccount
                        viewModelEtAccount = viewModel.getEtAccount();
                    }
                    // Runs even when viewModelEtAccount is null, which drops the old observer for
                    // slot 0; a non-null value attaches this binding as observer so its changes
                    // reach onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelEtAccount);


                    // With no model or no LiveData the value stays null, and the field is given
                    // null text below.
                    if (viewModelEtAccount != null) {
                        // read viewModel.etAccount.getValue()
                        viewModelEtAccountGetValue = viewModelEtAccount.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etPassword
                        viewModelEtPassword = viewModel.getEtPassword();
                    }
                    // Slot 1 ties the password LiveData to onChangeViewModelEtPassword.
                    updateLiveDataRegistration(1, viewModelEtPassword);


                    if (viewModelEtPassword != null) {
                        // read viewModel.etPassword.getValue()
                        viewModelEtPasswordGetValue = viewModelEtPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etCode
                        viewModelEtCode = viewModel.getEtCode();
                    }
                    // Slot 2 ties the code LiveData to onChangeViewModelEtCode.
                    updateLiveDataRegistration(2, viewModelEtCode);


                    if (viewModelEtCode != null) {
                        // read viewModel.etCode.getValue()
                        viewModelEtCodeGetValue = viewModelEtCode.getValue();
                    }
            }
        }
        // batch finished
        // Watchers and click listeners are attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            // Each watcher fires its inverse listener after every change of the field's text; the
            // listeners look up mViewModel on each call, so they keep working after setViewModel
            // without being reattached.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUserName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUserNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassWord, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassWordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerificationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerificationCodeandroidTextAttrChanged);
            // Both listeners are built once in the constructor; the view model is resolved only at
            // click time.
            this.ivVerificationCode.setOnClickListener(mCallback1);
            this.tvLogin.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // TextViewBindingAdapter.setText returns without touching the view when the text
            // already matches, so pushing back a value the watcher just wrote does not start an
            // edit loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUserName, viewModelEtAccountGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassWord, viewModelEtPasswordGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerificationCode, viewModelEtCodeGetValue);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the OnClickListener instances made in the constructor; an unknown
        // id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                org.peltaren.zzzfun.ui.visitor.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before any view model is set is ignored.
                if (viewModelJavaLangObjectNull) {

                    viewModel.clickCode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                org.peltaren.zzzfun.ui.visitor.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.doLogin();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Final, assigned in the constructor, and attached to views only during a full pass.
     */
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each edit of a field is written back into its view model LiveData.
     */
    private InverseBindingListener etUserNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etAccount.getValue()
            //         is viewModel.etAccount.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUserName);
            // localize variables for thread safety
            // viewModel
            org.peltaren.zzzfun.ui.visitor.LoginViewModel viewModel = mViewModel;
            // viewModel.etAccount
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtAccount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // If either the view model or its etAccount is null, the typed text is not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.etAccount
                viewModelEtAccount = viewModel.getEtAccount();

                // viewModel.etAccount != null
                boolean viewModelEtAccountJavaLangObjectNull = false;

                viewModelEtAccountJavaLangObjectNull = (viewModelEtAccount) != (null);
                if (viewModelEtAccountJavaLangObjectNull) {

                    // setValue notifies the slot 0 observer, which sets bit 0x1 and schedules a
                    // pass that sets the same text back, a no-op at the view.
                    viewModelEtAccount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etPassWordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etPassword.getValue()
            //         is viewModel.etPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassWord);
            // localize variables for thread safety
            // viewModel
            org.peltaren.zzzfun.ui.visitor.LoginViewModel viewModel = mViewModel;
            // viewModel.etPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.etPassword
                viewModelEtPassword = viewModel.getEtPassword();

                // viewModel.etPassword != null
                boolean viewModelEtPasswordJavaLangObjectNull = false;

                viewModelEtPasswordJavaLangObjectNull = (viewModelEtPassword) != (null);
                if (viewModelEtPasswordJavaLangObjectNull) {

                    // Writes into etPassword; the resulting notification comes back through slot 1
                    // with bit 0x2.
                    viewModelEtPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etVerificationCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etCode.getValue()
            //         is viewModel.etCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerificationCode);
            // localize variables for thread safety
            // viewModel
            org.peltaren.zzzfun.ui.visitor.LoginViewModel viewModel = mViewModel;
            // viewModel.etCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.etCode
                viewModelEtCode = viewModel.getEtCode();

                // viewModel.etCode != null
                boolean viewModelEtCodeJavaLangObjectNull = false;

                viewModelEtCodeJavaLangObjectNull = (viewModelEtCode) != (null);
                if (viewModelEtCodeJavaLangObjectNull) {

                    // Writes into etCode; the notification returns through slot 2 with bit 0x4.
                    viewModelEtCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.etAccount
        flag 1 (0x2L): viewModel.etPassword
        flag 2 (0x4L): viewModel.etCode
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
