/*
 * Keeps the five text fields of a registration form in two-way sync with String LiveData on a
 * RegisterViewModel, and sends two clicks to that model. The constructor maps the inflated views
 * into an array, passes them to the parent, creates two click callbacks and calls invalidateAll to
 * schedule the first pass. Setting the model, or a change in an observed LiveData, sets bits in
 * mDirtyFlags. executeBindings takes and clears those bits under the lock, re-reads only the
 * LiveData they cover, re-registers observers and writes the values into the fields. Text the user
 * types goes back through the InverseBindingListener fields into the same LiveData.
 */
package org.peltaren.zzzfun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import org.peltaren.zzzfun.R;

/**
 * Implementing the click listener interface lets both click callbacks land in
 * _internalCallbackOnClick, told apart by the source id each was built with.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements org.peltaren.zzzfun.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array built by mapBindings. Slots 8 to 18 are
        // views the parent only needs by id, while slots 0 to 7 are the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 8);
        sViewsWithIds.put(R.id.ll_back, 9);
        sViewsWithIds.put(R.id.title_bar, 10);
        sViewsWithIds.put(R.id.iv_logo, 11);
        sViewsWithIds.put(R.id.et_user_name_layout, 12);
        sViewsWithIds.put(R.id.et_pass_word_layout, 13);
        sViewsWithIds.put(R.id.et_pass_word_repeat_layout, 14);
        sViewsWithIds.put(R.id.et_mailbox_layout, 15);
        sViewsWithIds.put(R.id.et_verification_code_layout, 16);
        sViewsWithIds.put(R.id.tv_agreement, 17);
        sViewsWithIds.put(R.id.tv_privacy, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the bindings array length, one slot for each index 0 to 18 used below and in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, the LiveData slots 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange. The casts must follow the parent
        // constructor's parameter order, where each TextInputEditText is followed by its
        // TextInputLayout: bindings[4] for the mailbox field, then bindings[15] for its layout.
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (org.peltaren.zzzfun.widget.TitleBar) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            );
        // Tags on the views tied to binding expressions are cleared once the bindings array has
        // been filled.
        this.etMailbox.setTag(null);
        this.etPassWord.setTag(null);
        this.etPassWordRepeat.setTag(null);
        this.etUserName.setTag(null);
        this.etVerificationCode.setTag(null);
        this.ivVerificationCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding, so a later lookup of the binding from
        // the root finds this instance.
        setRootTag(root);
        this.tvRegistered.setTag(null);
        // listeners
        mCallback4 = new org.peltaren.zzzfun.generated.callback.OnClickListener(this, 1);
        mCallback5 = new org.peltaren.zzzfun.generated.callback.OnClickListener(this, 2);
        // Called last so the first scheduled pass sees every view and callback field already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6 and is part of every mask tested in executeBindings. It therefore
                // forces all five fields to be re-read and the text watchers and click listeners
                // to be attached. Plain assignment replaces any pending bits, which 0x40 already
                // covers.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings rather than running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed a change. mDirtyFlags
            // starts as all ones until invalidateAll narrows it to 0x40.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the viewModel, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, so the caller knows this layout has
        // no such variable. A null value is passed on and clears the model.
        if (3 == variableId) {
            setViewModel((org.peltaren.zzzfun.ui.visitor.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.peltaren.zzzfun.ui.visitor.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 5 (0x20) is in the masks for all five fields but not in the 0x40-only block, so
            // a new model re-reads every field without re-attaching watchers. Example: dirty 0x20
            // gives 0x20 & 0x61 = 0x20, so etAccount is read again, while 0x20 & 0x40 = 0 skips
            // the listener block.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that variable 3 changed, before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // etAccount, 1 etPassConfirm, 2 etPassword, 3 etCode, 4 etEmail. The unchecked casts hold
        // only while those slot numbers stay matched. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEtAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEtPassConfirm((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEtPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEtCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEtEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEtAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEtAccount, int fieldId) {
        // A LiveData change arrives with fieldId 0, and only then is bit 0 (0x1) set and true
        // returned, which makes the base class request a rebind. Any other fieldId returns false
        // and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtPassConfirm(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEtPassConfirm, int fieldId) {
        // Same rule for etPassConfirm, setting bit 1 (0x2), which the 0x62 masks test.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEtPassword, int fieldId) {
        // Same rule for etPassword, with bit 2 (0x4) tested by the 0x64 masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEtCode, int fieldId) {
        // Same rule for etCode, with bit 3 (0x8) tested by the 0x68 masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEtEmail, int fieldId) {
        // Same rule for etEmail, with bit 4 (0x10) tested by the 0x70 masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while the rest of
        // this method runs sets fresh bits and schedules another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtAccount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtPassConfirm = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtEmail = null;
        java.lang.String viewModelEtAccountGetValue = null;
        // The model is read once into a local, so a setViewModel call during the pass cannot swap
        // it halfway.
        org.peltaren.zzzfun.ui.visitor.RegisterViewModel viewModel = mViewModel;
        java.lang.String viewModelEtPassConfirmGetValue = null;
        java.lang.String viewModelEtPasswordGetValue = null;
        java.lang.String viewModelEtCodeGetValue = null;
        java.lang.String viewModelEtEmailGetValue = null;

        // 0x7f is bits 0 to 6. With none set, no LiveData is read or re-registered.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is etAccount's bit 0x1 plus the model bit 0x20 and the setup bit 0x40. Example:
            // dirty 0x2 (only etPassConfirm changed) gives 0x2 & 0x61 = 0, so this block is
            // skipped, while 0x2 & 0x62 = 0x2 reads etPassConfirm below.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etAccount
                        viewModelEtAccount = viewModel.getEtAccount();
                    }
                    // Runs even when the LiveData is null, so the observer on the previous model's
                    // LiveData in slot 0 is dropped. A non-null one is observed under slot 0,
                    // matching case 0 of onFieldChange.
                    updateLiveDataRegistration(0, viewModelEtAccount);


                    // A null LiveData or a null value leaves the text null for the write further
                    // down.
                    if (viewModelEtAccount != null) {
                        // read viewModel.etAccount.getValue()
                        viewModelEtAccountGetValue = viewModelEtAccount.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etPassConfirm
                        viewModelEtPassConfirm = viewModel.getEtPassConfirm();
                    }
                    updateLiveDataRegistration(1, viewModelEtPassConfirm);


                    if (viewModelEtPassConfirm != null) {
                        // read viewModel.etPassConfirm.getValue()
                        viewModelEtPassConfirmGetValue = viewModelEtPassConfirm.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etPassword
                        viewModelEtPassword = viewModel.getEtPassword();
                    }
                    updateLiveDataRegistration(2, viewModelEtPassword);


                    if (viewModelEtPassword != null) {
                        // read viewModel.etPassword.getValue()
                        viewModelEtPasswordGetValue = viewModelEtPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etCode
                        viewModelEtCode = viewModel.getEtCode();
                    }
                    updateLiveDataRegistration(3, viewModelEtCode);


                    if (viewModelEtCode != null) {
                        // read viewModel.etCode.getValue()
                        viewModelEtCodeGetValue = viewModelEtCode.getValue();
                    }
            }
            // 0x70 is etEmail's bit 0x10 plus 0x20 and 0x40. The blocks above follow the same
            // pattern with 0x2, 0x4 and 0x8.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etEmail
                        viewModelEtEmail = viewModel.getEtEmail();
                    }
                    updateLiveDataRegistration(4, viewModelEtEmail);


                    if (viewModelEtEmail != null) {
                        // read viewModel.etEmail.getValue()
                        viewModelEtEmailGetValue = viewModelEtEmail.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // Written under the same mask that read the value, so the field never gets the null
            // default from a skipped block. setText also skips writes whose content is unchanged,
            // so text echoed back from the watcher is not set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMailbox, viewModelEtEmailGetValue);
        }
        // Runs only on full invalidation, so the text watchers and click listeners are attached
        // once rather than on each model or value change. The last argument to each setTextWatcher
        // is the listener that copies typed text back to the model.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMailbox, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMailboxandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassWord, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassWordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassWordRepeat, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassWordRepeatandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUserName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUserNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerificationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerificationCodeandroidTextAttrChanged);
            // mCallback4 (source id 1) calls clickCode; mCallback5 (source id 2) calls doRegister.
            this.ivVerificationCode.setOnClickListener(mCallback4);
            this.tvRegistered.setOnClickListener(mCallback5);
        }
        // The remaining fields use the same pairing of read mask and write mask as the mailbox
        // field.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassWord, viewModelEtPasswordGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassWordRepeat, viewModelEtPassConfirmGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUserName, viewModelEtAccountGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerificationCode, viewModelEtCodeGetValue);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                org.peltaren.zzzfun.ui.visitor.RegisterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // With no model set, a click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.clickCode();
                }
                break;
            }
            // Click on tvRegistered, wired through mCallback5.
            case 2: {
                // localize variables for thread safety
                // viewModel
                org.peltaren.zzzfun.ui.visitor.RegisterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.doRegister();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Both callbacks are final and created in the constructor, before invalidateAll schedules the
     * pass that attaches them.
     */
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Copies the mailbox field's text into etEmail each time the text changes. If the binding's
     * observer on etEmail is active, setValue leads to onChangeViewModelEtEmail setting bit 0x10,
     * and to a pass whose setText finds equal content and leaves the field alone. Field
     * initializers like this run after the parent constructor has assigned etMailbox.
     */
    private InverseBindingListener etMailboxandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etEmail.getValue()
            //         is viewModel.etEmail.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMailbox);
            // localize variables for thread safety
            // viewModel
            org.peltaren.zzzfun.ui.visitor.RegisterViewModel viewModel = mViewModel;
            // viewModel.etEmail
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // If the model or its etEmail is null, the typed text stays only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.etEmail
                viewModelEtEmail = viewModel.getEtEmail();

                // viewModel.etEmail != null
                boolean viewModelEtEmailJavaLangObjectNull = false;

                viewModelEtEmailJavaLangObjectNull = (viewModelEtEmail) != (null);
                if (viewModelEtEmailJavaLangObjectNull) {




                    viewModelEtEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path for the password field into etPassword, whose change sets bit 0x4.
     */
    private InverseBindingListener etPassWordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etPassword.getValue()
            //         is viewModel.etPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassWord);
            // localize variables for thread safety
            // viewModel.etPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtPassword = null;
            // viewModel
            org.peltaren.zzzfun.ui.visitor.RegisterViewModel viewModel = mViewModel;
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
    /**
     * Same path for the repeat-password field into etPassConfirm, bit 0x2.
     */
    private InverseBindingListener etPassWordRepeatandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etPassConfirm.getValue()
            //         is viewModel.etPassConfirm.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassWordRepeat);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            org.peltaren.zzzfun.ui.visitor.RegisterViewModel viewModel = mViewModel;
            // viewModel.etPassConfirm
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtPassConfirm = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.etPassConfirm
                viewModelEtPassConfirm = viewModel.getEtPassConfirm();

                // viewModel.etPassConfirm != null
                boolean viewModelEtPassConfirmJavaLangObjectNull = false;

                viewModelEtPassConfirmJavaLangObjectNull = (viewModelEtPassConfirm) != (null);
                if (viewModelEtPassConfirmJavaLangObjectNull) {




                    viewModelEtPassConfirm.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path for the user name field into etAccount, bit 0x1.
     */
    private InverseBindingListener etUserNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etAccount.getValue()
            //         is viewModel.etAccount.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUserName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            org.peltaren.zzzfun.ui.visitor.RegisterViewModel viewModel = mViewModel;
            // viewModel.etAccount
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtAccount = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.etAccount
                viewModelEtAccount = viewModel.getEtAccount();

                // viewModel.etAccount != null
                boolean viewModelEtAccountJavaLangObjectNull = false;

                viewModelEtAccountJavaLangObjectNull = (viewModelEtAccount) != (null);
                if (viewModelEtAccountJavaLangObjectNull) {




                    viewModelEtAccount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path for the verification code field into etCode, bit 0x8.
     */
    private InverseBindingListener etVerificationCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etCode.getValue()
            //         is viewModel.etCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerificationCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            org.peltaren.zzzfun.ui.visitor.RegisterViewModel viewModel = mViewModel;
            // viewModel.etCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEtCode = null;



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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.etAccount
        flag 1 (0x2L): viewModel.etPassConfirm
        flag 2 (0x4L): viewModel.etPassword
        flag 3 (0x8L): viewModel.etCode
        flag 4 (0x10L): viewModel.etEmail
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
