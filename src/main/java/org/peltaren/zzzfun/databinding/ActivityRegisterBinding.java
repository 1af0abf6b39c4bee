/*
 * Gives typed, final access to the eighteen id-bearing views of activity_register and to a
 * RegisterViewModel variable. These views are five text inputs, each paired with a TextInputLayout
 * field, two images, a title bar, a top view, a LinearLayout and three text views. The static
 * inflate overloads reach ViewDataBinding.inflateInternal and the bind overloads reach
 * ViewDataBinding.bind, both with R.layout.activity_register. The library then constructs the
 * concrete subclass, whose constructor assigns each view field once; only the view model can
 * change later, through the abstract setViewModel.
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
import org.peltaren.zzzfun.ui.visitor.RegisterViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_register: the five form fields, the captcha and the register button,
 * with a RegisterViewModel variable.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etMailbox;

  @NonNull
  public final TextInputLayout etMailboxLayout;

  @NonNull
  public final TextInputEditText etPassWord;

  @NonNull
  public final TextInputLayout etPassWordLayout;

  @NonNull
  public final TextInputEditText etPassWordRepeat;

  @NonNull
  public final TextInputLayout etPassWordRepeatLayout;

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
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegistered;

  /**
   * Written by the subclass's setViewModel; getViewModel returns the last value, or null before
   * any is set.
   */
  @Bindable
  protected RegisterViewModel mViewModel;

  /**
   * Takes the eighteen views in alphabetical field order, from etMailbox to tvRegistered;
   * _localFieldCount is handed to ViewDataBinding for its tracking of observed fields.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etMailbox, TextInputLayout etMailboxLayout, TextInputEditText etPassWord,
      TextInputLayout etPassWordLayout, TextInputEditText etPassWordRepeat,
      TextInputLayout etPassWordRepeatLayout, TextInputEditText etUserName,
      TextInputLayout etUserNameLayout, TextInputEditText etVerificationCode,
      TextInputLayout etVerificationCodeLayout, ImageView ivLogo, ImageView ivVerificationCode,
      LinearLayout llBack, TitleBar titleBar, View topView, TextView tvAgreement,
      TextView tvPrivacy, TextView tvRegistered) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMailbox = etMailbox;
    this.etMailboxLayout = etMailboxLayout;
    this.etPassWord = etPassWord;
    this.etPassWordLayout = etPassWordLayout;
    this.etPassWordRepeat = etPassWordRepeat;
    this.etPassWordRepeatLayout = etPassWordRepeatLayout;
    this.etUserName = etUserName;
    this.etUserNameLayout = etUserNameLayout;
    this.etVerificationCode = etVerificationCode;
    this.etVerificationCodeLayout = etVerificationCodeLayout;
    this.ivLogo = ivLogo;
    this.ivVerificationCode = ivVerificationCode;
    this.llBack = llBack;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
    this.tvRegistered = tvRegistered;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @Nullable
  public RegisterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component and forwards to the four-argument overload; with
   * attachToRoot true, the tree is added to root.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_register; the library returns the subclass bound to that layout,
    // typed here as ActivityRegisterBinding.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  /**
   * Default-component form of the no-parent inflate below.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_register, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the returned root detached, for the caller to
    // place.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  /**
   * Forwards with the default component to the two-argument bind.
   */
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, for a view inflated from activity_register, to
    // this type.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
