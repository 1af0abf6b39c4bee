/*
 * Gives typed access to the views of the activity_modify_pwd layout and to a SettingViewModel
 * variable, and provides static ways to obtain an instance. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_modify_pwd, and each bind overload ends
 * in ViewDataBinding.bind with the same layout id. The data binding library, not this class, picks
 * the concrete subclass. The view fields are final and set once in the constructor; afterwards
 * only the view model can change, through the abstract setViewModel that a subclass implements.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.mine.setting.SettingViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_modify_pwd: the three password fields and the confirm button, with a
 * SettingViewModel variable.
 */
public abstract class ActivityModifyPwdBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnConfirm;

  @NonNull
  public final TextInputEditText etConfirmPwd;

  @NonNull
  public final TextInputLayout etConfirmPwdLayout;

  @NonNull
  public final TextInputEditText etNewPwd;

  @NonNull
  public final TextInputLayout etNewPwdLayout;

  @NonNull
  public final TextInputEditText etOriginPwd;

  @NonNull
  public final TextInputLayout etOriginPwdLayout;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which uses it to size its tracking of
   * observed fields; the subclass passes 0. The view arguments arrive already cast, in this
   * parameter order.
   */
  protected ActivityModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnConfirm, TextInputEditText etConfirmPwd, TextInputLayout etConfirmPwdLayout,
      TextInputEditText etNewPwd, TextInputLayout etNewPwdLayout, TextInputEditText etOriginPwd,
      TextInputLayout etOriginPwdLayout, LinearLayout llBack, TitleBar titleBar, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etConfirmPwd = etConfirmPwd;
    this.etConfirmPwdLayout = etConfirmPwdLayout;
    this.etNewPwd = etNewPwd;
    this.etNewPwdLayout = etNewPwdLayout;
    this.etOriginPwd = etOriginPwd;
    this.etOriginPwdLayout = etOriginPwdLayout;
    this.llBack = llBack;
    this.titleBar = titleBar;
    this.topView = topView;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  /**
   * Returns null until setViewModel has been called with a non-null model, and again after it is
   * called with null.
   */
  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in DataBindingUtil's default component; with attachToRoot true, the inflated tree is
   * added to root, as with LayoutInflater.
   */
  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_modify_pwd, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPwdBinding>inflateInternal(inflater, R.layout.activity_modify_pwd, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root stays detached until the caller places
   * it.
   */
  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_modify_pwd, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPwdBinding>inflateInternal(inflater, R.layout.activity_modify_pwd, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_modify_pwd, using the default component; the
   * cast in the two-argument overload assumes the returned binding is of this type.
   */
  public static ActivityModifyPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityModifyPwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModifyPwdBinding)bind(component, view, R.layout.activity_modify_pwd);
  }
}
