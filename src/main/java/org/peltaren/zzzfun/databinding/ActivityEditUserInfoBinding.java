/*
 * Exposes the ten id-bearing views of activity_edit_user_info, plus a SettingViewModel reference.
 * The views include a circular avatar image, nickname and email inputs each wrapped in a
 * TextInputLayout, and a CardView named btnSave. A subclass builds the instance and supplies the
 * views. Callers obtain it through inflate, for a new tree, or bind, for an existing one, and
 * every overload ends in a ViewDataBinding helper keyed by the layout id.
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
import de.hdodenhof.circleimageview.CircleImageView;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.mine.setting.SettingViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_edit_user_info: avatar, nickname and email fields, with a
 * SettingViewModel variable.
 */
public abstract class ActivityEditUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnSave;

  /**
   * The text field itself; its enclosing TextInputLayout is held separately in etEmailLayout.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputLayout etEmailLayout;

  @NonNull
  public final TextInputEditText etNickname;

  @NonNull
  public final TextInputLayout etNicknameLayout;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  /**
   * Stays null until setViewModel is called on the subclass.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * Nickname and email each arrive as a pair, edit text then its layout, and each value is stored
   * once in a final field.
   */
  protected ActivityEditUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnSave, TextInputEditText etEmail, TextInputLayout etEmailLayout,
      TextInputEditText etNickname, TextInputLayout etNicknameLayout, CircleImageView ivAvatar,
      LinearLayout llAvatar, LinearLayout llBack, TitleBar titleBar, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etEmail = etEmail;
    this.etEmailLayout = etEmailLayout;
    this.etNickname = etNickname;
    this.etNicknameLayout = etNicknameLayout;
    this.ivAvatar = ivAvatar;
    this.llAvatar = llAvatar;
    this.llBack = llBack;
    this.titleBar = titleBar;
    this.topView = topView;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the overload that accepts one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_edit_user_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload still does the work for both inflate calls that take a root.
    return ViewDataBinding.<ActivityEditUserInfoBinding>inflateInternal(inflater, R.layout.activity_edit_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_edit_user_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot false here, so the result is a detached tree.
    return ViewDataBinding.<ActivityEditUserInfoBinding>inflateInternal(inflater, R.layout.activity_edit_user_info, null, false, component);
  }

  public static ActivityEditUserInfoBinding bind(@NonNull View view) {
    // Uses the default component, then the two-argument overload does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityEditUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // bind here is ViewDataBinding's static helper taking component, view and layout id; the cast
    // gives back this layout's type.
    return (ActivityEditUserInfoBinding)bind(component, view, R.layout.activity_edit_user_info);
  }
}
