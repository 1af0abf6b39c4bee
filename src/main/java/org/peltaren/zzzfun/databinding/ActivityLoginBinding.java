/*
 * Declares the abstract binding for activity_login: the constructor receives each form view
 * already looked up and keeps it in a public final field, while the LoginViewModel variable lives
 * in a protected field that the subclass writes in setViewModel. The static inflate and bind
 * methods all end in ViewDataBinding.inflateInternal or bind with R.layout.activity_login and
 * return an instance of this type for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import org.peltaren.zzzfun.ui.visitor.LoginViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_login: account, password and captcha fields, the captcha image and the
 * login button, with a LoginViewModel variable.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextInputEditText etPassWord;

  @NonNull
  public final TextInputLayout etPassWordLayout;

  @NonNull
  public final TextInputEditText etUserName;

  @NonNull
  public final TextInputLayout etUserNameLayout;

  @NonNull
  public final TextInputEditText etVerificationCode;

  @NonNull
  public final TextInputLayout etVerificationCodeLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivVerificationCode;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Views arrive in alphabetical parameter order, which the subclass must match when it picks
   * slots from its bindings array; _localFieldCount is the number of observable slots the subclass
   * watches.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRegister, TextInputEditText etPassWord, TextInputLayout etPassWordLayout,
      TextInputEditText etUserName, TextInputLayout etUserNameLayout,
      TextInputEditText etVerificationCode, TextInputLayout etVerificationCodeLayout,
      ImageView ivLogo, ImageView ivVerificationCode, LinearLayout llBack, TitleBar titleBar,
      View topView, TextView tvForgetPassword, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.etPassWord = etPassWord;
    this.etPassWordLayout = etPassWordLayout;
    this.etUserName = etUserName;
    this.etUserNameLayout = etUserNameLayout;
    this.etVerificationCode = etVerificationCode;
    this.etVerificationCodeLayout = etVerificationCodeLayout;
    this.ivLogo = ivLogo;
    this.ivVerificationCode = ivVerificationCode;
    this.llBack = llBack;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand for the four-argument form using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_login and returns its binding; with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds getRoot() to a container
    // itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
