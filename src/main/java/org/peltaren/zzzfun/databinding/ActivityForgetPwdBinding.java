/*
 * Declares the view references of the forget-password form and its ForgetPwdViewModel slot, and
 * offers inflate and bind factories that all end in ViewDataBinding.inflateInternal or bind for
 * R.layout.activity_forget_pwd. The overloads without a component add DataBindingUtil's default
 * component and forward to the deprecated ones. A subclass must supply setViewModel and the
 * expressions that move text between these fields and the model.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.visitor.ForgetPwdViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_forget_pwd: email, captcha, email code and new password fields with
 * their buttons, with a ForgetPwdViewModel variable.
 */
public abstract class ActivityForgetPwdBinding extends ViewDataBinding {
  /**
   * In ActivityForgetPwdBindingImpl this field shows and edits viewModel.etVeriCode, not etCode.
   */
  @NonNull
  public final TextInputEditText etEmailCode;

  @NonNull
  public final TextInputLayout etEmailCodeLayout;

  @NonNull
  public final TextInputEditText etPassWord;

  @NonNull
  public final TextInputLayout etPassWordLayout;

  /**
   * Tied two ways to viewModel.etEmail in ActivityForgetPwdBindingImpl.
   */
  @NonNull
  public final TextInputEditText etUserName;

  @NonNull
  public final TextInputLayout etUserNameLayout;

  /**
   * Tied two ways to viewModel.etCode in ActivityForgetPwdBindingImpl.
   */
  @NonNull
  public final TextInputEditText etVerificationCode;

  @NonNull
  public final TextInputLayout etVerificationCodeLayout;

  @NonNull
  public final ImageView ivVerificationCode;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Returned by getViewModel; written by setViewModel in ActivityForgetPwdBindingImpl, which also
   * marks it dirty and requests a rebind.
   */
  @Bindable
  protected ForgetPwdViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass watches, 4 for
   * ActivityForgetPwdBindingImpl; each view arrives already looked up from the inflated layout.
   */
  protected ActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etEmailCode, TextInputLayout etEmailCodeLayout,
      TextInputEditText etPassWord, TextInputLayout etPassWordLayout, TextInputEditText etUserName,
      TextInputLayout etUserNameLayout, TextInputEditText etVerificationCode,
      TextInputLayout etVerificationCodeLayout, ImageView ivVerificationCode, LinearLayout llBack,
      TitleBar titleBar, View topView, TextView tvSendCode, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmailCode = etEmailCode;
    this.etEmailCodeLayout = etEmailCodeLayout;
    this.etPassWord = etPassWord;
    this.etPassWordLayout = etPassWordLayout;
    this.etUserName = etUserName;
    this.etUserNameLayout = etUserNameLayout;
    this.etVerificationCode = etVerificationCode;
    this.etVerificationCodeLayout = etVerificationCodeLayout;
    this.ivVerificationCode = ivVerificationCode;
    this.llBack = llBack;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvSendCode = tvSendCode;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setViewModel(@Nullable ForgetPwdViewModel viewModel);

  @Nullable
  public ForgetPwdViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The root supplies layout parameters, and attachToRoot true also adds the inflated view to it,
   * as with LayoutInflater.
   */
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_forget_pwd, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.activity_forget_pwd, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_forget_pwd, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.activity_forget_pwd, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_forget_pwd layout.
   */
  public static ActivityForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed to bind matching this class.
    return (ActivityForgetPwdBinding)bind(component, view, R.layout.activity_forget_pwd);
  }
}
