/*
 * Collects the views of activity_system_setting, from the back row and title bar to four
 * SwitchButton toggles and the clear-cache, rename and quit buttons, together with a
 * SettingViewModel variable. A subclass resolves the views, passes all thirteen to the
 * constructor, which stores them in public final fields, and implements setViewModel. The static
 * inflate and bind overloads lead into inflateInternal or bind with
 * R.layout.activity_system_setting, using DataBindingUtil's default component when none is given.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.mine.setting.SettingViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_system_setting: the setting rows, switches and buttons, with a
 * SettingViewModel variable.
 */
public abstract class ActivitySystemSettingBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnClearCache;

  @NonNull
  public final TextView btnQuit;

  @NonNull
  public final TextView btnUpdateName;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llModifyInfo;

  @NonNull
  public final LinearLayout llModifyPwd;

  /**
   * Each of the four switches is its own field; nothing in this class binds their checked state to
   * the view model.
   */
  @NonNull
  public final SwitchButton sbBarrage;

  @NonNull
  public final SwitchButton sbDownload;

  @NonNull
  public final SwitchButton sbExoplay;

  @NonNull
  public final SwitchButton sbPlay;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  /**
   * Changed only through the subclass's setViewModel; null until then.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * The subclass must pass views in exactly this order. Several parameters share a type
   * (LinearLayout, SwitchButton, TextView), so a swap would still compile but wire the wrong view
   * to a field.
   */
  protected ActivitySystemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnClearCache, TextView btnQuit, TextView btnUpdateName, LinearLayout llAboutUs,
      LinearLayout llBack, LinearLayout llModifyInfo, LinearLayout llModifyPwd,
      SwitchButton sbBarrage, SwitchButton sbDownload, SwitchButton sbExoplay, SwitchButton sbPlay,
      TitleBar titleBar, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearCache = btnClearCache;
    this.btnQuit = btnQuit;
    this.btnUpdateName = btnUpdateName;
    this.llAboutUs = llAboutUs;
    this.llBack = llBack;
    this.llModifyInfo = llModifyInfo;
    this.llModifyPwd = llModifyPwd;
    this.sbBarrage = sbBarrage;
    this.sbDownload = sbDownload;
    this.sbExoplay = sbExoplay;
    this.sbPlay = sbPlay;
    this.titleBar = titleBar;
    this.topView = topView;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    // Returns the last view model set, or null.
    return mViewModel;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; with false the view is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_system_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemSettingBinding>inflateInternal(inflater, R.layout.activity_system_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned view has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_system_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemSettingBinding>inflateInternal(inflater, R.layout.activity_system_setting, null, false, component);
  }

  public static ActivitySystemSettingBinding bind(@NonNull View view) {
    // Works only on a view inflated from activity_system_setting, since the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySystemSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySystemSettingBinding)bind(component, view, R.layout.activity_system_setting);
  }
}
