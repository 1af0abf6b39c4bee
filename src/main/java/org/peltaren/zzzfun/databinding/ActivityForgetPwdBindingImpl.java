/*
 * Keeps a password-reset form and a ForgetPwdViewModel in step through one dirty-flag word guarded
 * by the object lock. LiveData changes reach onFieldChange by slot, set a bit and ask for a
 * rebind, while setViewModel sets the model bit. executeBindings then takes the bits, re-reads and
 * re-registers only the affected LiveData, and pushes their text into the fields. Edits flow back
 * through four InverseBindingListeners, and the three click callbacks funnel into
 * _internalCallbackOnClick, which calls the model only when one is set.
 */
package org.peltaren.zzzfun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import org.peltaren.zzzfun.R;

/**
 * Binds ForgetPwdViewModel's etEmail, etCode, etVeriCode and etPassword two ways to the form
 * fields, and routes the captcha image to clickCode(), the send button to sendVeriCode() and the
 * submit button to doSubmit(). Bits 0x1-0x8 mark those fields dirty, 0x10 a new view model and 0x20
 * a full invalidation.
 */
public class ActivityForgetPwdBindingImpl extends ActivityForgetPwdBinding implements org.peltaren.zzzfun.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1-7 the views tagged binding_N; ids follow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 8);
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.ll_back, 10);
        sViewsWithIds.put(R.id.et_user_name_layout, 11);
        sViewsWithIds.put(R.id.et_verification_code_layout, 12);
        sViewsWithIds.put(R.id.et_email_code_layout, 13);
        sViewsWithIds.put(R.id.et_pass_word_layout, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityForgetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover the root, the seven tagged views and the seven id-matched views, numbered
        // 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed LiveData slots; arguments follow the parent's parameter order.
        super(bindingComponent, root, 4
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (org.peltaren.zzzfun.widget.TitleBar) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // mapBindings found these views through their tags; each tag is cleared once the view is
        // stored.
        this.etEmailCode.setTag(null);
        this.etPassWord.setTag(null);
        this.etUserName.setTag(null);
        this.etVerificationCode.setTag(null);
        this.ivVerificationCode.setTag(null);
        this.tvSendCode.setTag(null);
        this.tvSubmit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new org.peltaren.zzzfun.generated.callback.OnClickListener(this, 1);
        mCallback2 = new org.peltaren.zzzfun.generated.callback.OnClickListener(this, 2);
        mCallback3 = new org.peltaren.zzzfun.generated.callback.OnClickListener(this, 3);
        // The callbacks above carry ids 1 to 3, the sourceId values _internalCallbackOnClick
        // switches on. They must exist before this call, because the full pass it schedules
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone passes the 0x3f test and every per-field mask, since each mask
                // contains 0x20, so the next pass re-reads all four fields and attaches the
                // watchers and clicks.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included child bindings exist, so pending work is just a nonzero flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the viewModel variable and the same id is announced by notifyPropertyChanged
        // below; other ids return false.
        if (3 == variableId) {
            setViewModel((org.peltaren.zzzfun.ui.visitor.ForgetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.peltaren.zzzfun.ui.visitor.ForgetPwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every per-field mask (0x31, 0x32, 0x34, 0x38) contains 0x10, so a new model makes
            // the next pass read and re-register all four LiveData. Example: flags 0x10 give 0x10
            // & 0x34 = 0x10, so etEmailCode is refreshed.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // cases 0 to 3 must stay aligned with those calls. Returning true makes the library
        // request a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEtEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEtCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEtVeriCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEtPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEtEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEtEmail, int fieldId) {
        // Only fieldId 0 marks a change here; bit 0x1 makes the next pass refresh etUserName.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEtCode, int fieldId) {
        // Bit 0x2 makes the next pass refresh etVerificationCode.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtVeriCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEtVeriCode, int fieldId) {
        // Bit 0x4 makes the next pass refresh etEmailCode.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEtPassword, int fieldId) {
        // Bit 0x8 makes the next pass refresh etPassWord.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the word in one locked step means a change that arrives mid-pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtEmail = null;
        java.lang.String viewModelEtEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtCode = null;
        java.lang.String viewModelEtCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtVeriCode = null;
        java.lang.String viewModelEtVeriCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtPassword = null;
        java.lang.String viewModelEtPasswordGetValue = null;
        // A single read of mViewModel, so a setViewModel call during the pass cannot mix fields
        // from two models.
        org.peltaren.zzzfun.ui.visitor.ForgetPwdViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 joins the etEmail bit, the model bit and the full-invalidation bit. Example:
            // flags 0x2 from an etCode change give 0x2 & 0x31 = 0, so etEmail is neither re-read
            // nor re-registered and etUserName keeps its text.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etEmail
                        viewModelEtEmail = viewModel.getEtEmail();
                    }
                    // Called even with null, so a new or null model drops the old slot-0 observer;
                    // slot 0 must match case 0 of onFieldChange.
                    updateLiveDataRegistration(0, viewModelEtEmail);


                    // A null model or a null LiveData value leaves the text null, which clears the
                    // field when set below.
                    if (viewModelEtEmail != null) {
                        // read viewModel.etEmail.getValue()
                        viewModelEtEmailGetValue = viewModelEtEmail.getValue();
                    }
            }
            // Same steps for etCode in slot 1 under mask 0x32.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etCode
                        viewModelEtCode = viewModel.getEtCode();
                    }
                    updateLiveDataRegistration(1, viewModelEtCode);


                    if (viewModelEtCode != null) {
                        // read viewModel.etCode.getValue()
                        viewModelEtCodeGetValue = viewModelEtCode.getValue();
                    }
            }
            // Same steps for etVeriCode in slot 2 under mask 0x34.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etVeriCode
                        viewModelEtVeriCode = viewModel.getEtVeriCode();
                    }
                    updateLiveDataRegistration(2, viewModelEtVeriCode);


                    if (viewModelEtVeriCode != null) {
                        // read viewModel.etVeriCode.getValue()
                        viewModelEtVeriCodeGetValue = viewModelEtVeriCode.getValue();
                    }
            }
            // Same steps for etPassword in slot 3 under mask 0x38.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etPassword
                        viewModelEtPassword = viewModel.getEtPassword();
                    }
                    updateLiveDataRegistration(3, viewModelEtPassword);


                    if (viewModelEtPassword != null) {
                        // read viewModel.etPassword.getValue()
                        viewModelEtPasswordGetValue = viewModelEtPassword.getValue();
                    }
            }
        }
        // batch finished
        // Watchers and click listeners are attached only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the InverseBindingListener is given; the three null arguments leave the before,
            // on and after text callbacks unset, and the listener fires as the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUserName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUserNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerificationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerificationCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmailCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassWord, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassWordandroidTextAttrChanged);
            // Attached once; each click reads mViewModel at click time, so a later model swap
            // needs no re-attach.
            this.ivVerificationCode.setOnClickListener(mCallback1);
            this.tvSendCode.setOnClickListener(mCallback2);
            this.tvSubmit.setOnClickListener(mCallback3);
        }
        // TextViewBindingAdapter.setText returns early when the new text matches the shown text,
        // so a value that just came from this field's own watcher neither resets the field nor
        // loops.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUserName, viewModelEtEmailGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerificationCode, viewModelEtCodeGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The etVeriCode value goes into etEmailCode, matching the
            // etEmailCodeandroidTextAttrChanged listener that writes it back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmailCode, viewModelEtVeriCodeGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassWord, viewModelEtPasswordGetValue);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel once and does nothing while it is null, so clicks before
        // setViewModel are dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                org.peltaren.zzzfun.ui.visitor.ForgetPwdViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.clickCode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                org.peltaren.zzzfun.ui.visitor.ForgetPwdViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.sendVeriCode();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                org.peltaren.zzzfun.ui.visitor.ForgetPwdViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.doSubmit();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Like mCallback1, assigned in the constructor with its id and attached during the first full
     * pass.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each edit of a field is written back into its view model LiveData.
     */
    private InverseBindingListener etUserNameandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the field text and writes it to viewModel.etEmail; the edit is dropped when the
        // model or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.etEmail.getValue()
            //         is viewModel.etEmail.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUserName);
            // localize variables for thread safety
            // viewModel
            org.peltaren.zzzfun.ui.visitor.ForgetPwdViewModel viewModel = mViewModel;
            // viewModel.etEmail
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.etEmail
                viewModelEtEmail = viewModel.getEtEmail();

                // viewModel.etEmail != null
                boolean viewModelEtEmailJavaLangObjectNull = false;

                viewModelEtEmailJavaLangObjectNull = (viewModelEtEmail) != (null);
                if (viewModelEtEmailJavaLangObjectNull) {

                    // Trace: setValue notifies the slot-0 observer, onChangeViewModelEtEmail sets
                    // 0x1, and the rebind calls setText with the same string, which returns early.
                    // MutableLiveData.setValue must run on the main thread, where text watchers
                    // fire.
                    viewModelEtEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path from etVerificationCode into viewModel.etCode, observed in slot 1 with bit 0x2.
     */
    private InverseBindingListener etVerificationCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etCode.getValue()
            //         is viewModel.etCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerificationCode);
            // localize variables for thread safety
            // viewModel
            org.peltaren.zzzfun.ui.visitor.ForgetPwdViewModel viewModel = mViewModel;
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

                    viewModelEtCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path from etEmailCode into viewModel.etVeriCode, observed in slot 2 with bit 0x4.
     */
    private InverseBindingListener etEmailCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etVeriCode.getValue()
            //         is viewModel.etVeriCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmailCode);
            // localize variables for thread safety
            // viewModel
            org.peltaren.zzzfun.ui.visitor.ForgetPwdViewModel viewModel = mViewModel;
            // viewModel.etVeriCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtVeriCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.etVeriCode
                viewModelEtVeriCode = viewModel.getEtVeriCode();

                // viewModel.etVeriCode != null
                boolean viewModelEtVeriCodeJavaLangObjectNull = false;

                viewModelEtVeriCodeJavaLangObjectNull = (viewModelEtVeriCode) != (null);
                if (viewModelEtVeriCodeJavaLangObjectNull) {

                    viewModelEtVeriCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path from etPassWord into viewModel.etPassword, observed in slot 3 with bit 0x8.
     */
    private InverseBindingListener etPassWordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etPassword.getValue()
            //         is viewModel.etPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassWord);
            // localize variables for thread safety
            // viewModel
            org.peltaren.zzzfun.ui.visitor.ForgetPwdViewModel viewModel = mViewModel;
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

                    viewModelEtPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.etEmail
        flag 1 (0x2L): viewModel.etCode
        flag 2 (0x4L): viewModel.etVeriCode
        flag 3 (0x8L): viewModel.etPassword
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
