/*
 * Declares the typed view holder for the activity_upgrade layout. It holds twelve final view
 * references and one view-model slot, and offers static inflate and bind helpers that all call
 * into the data-binding library. Callers get an instance in one of two ways: inflate builds a new
 * view tree, and bind wraps an existing one. The library then returns a concrete subclass, which
 * fills the fields through the protected constructor and implements setViewModel. The overloads
 * without a component argument add the default component and delegate to the deprecated overloads
 * that take one.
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

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.mine.upgrade.UpgradeViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_upgrade: the points, the month and year choices and the upgrade button,
 * with an UpgradeViewModel variable.
 */
public abstract class ActivityUpgradeBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once, in the constructor, from references the subclass
   * pulled out of the inflated tree, so it never changes for the life of the binding.
   */
  @NonNull
  public final ImageView ivMonth;

  @NonNull
  public final ImageView ivYear;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvYear;

  /**
   * Read by getViewModel and written only by the subclass's setViewModel; it stays null until a
   * view model is set.
   */
  @Bindable
  protected UpgradeViewModel mViewModel;

  /**
   * Parameters run in alphabetical field order, not layout order, so a subclass must pass each
   * view in exactly this sequence or views land in the wrong fields.
   */
  protected ActivityUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMonth, ImageView ivYear, LinearLayout llBack, LinearLayout llMonth,
      LinearLayout llYear, TitleBar titleBar, View topView, TextView tvIntegral, TextView tvMonth,
      TextView tvTip, TextView tvUpgrade, TextView tvYear) {
    // The third argument is the count of observed local fields the base class tracks; it is passed
    // through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMonth = ivMonth;
    this.ivYear = ivYear;
    this.llBack = llBack;
    this.llMonth = llMonth;
    this.llYear = llYear;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvIntegral = tvIntegral;
    this.tvMonth = tvMonth;
    this.tvTip = tvTip;
    this.tvUpgrade = tvUpgrade;
    this.tvYear = tvYear;
  }

  /**
   * Abstract so the concrete binding decides whether storing the view model also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable UpgradeViewModel viewModel);

  @Nullable
  public UpgradeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was registered with
    // DataBindingUtil.setDefaultComponent, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_upgrade, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_upgrade under root and returns the binding the
    // library pairs with that layout, typed as this class.
    return ViewDataBinding.<ActivityUpgradeBinding>inflateInternal(inflater, R.layout.activity_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_upgrade, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached, and the
    // caller must add it to a window or parent itself.
    return ViewDataBinding.<ActivityUpgradeBinding>inflateInternal(inflater, R.layout.activity_upgrade, null, false, component);
  }

  public static ActivityUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the inflated view and the layout id to the library, which builds the matching concrete
    // binding; the cast holds only if the view really was inflated from activity_upgrade.
    return (ActivityUpgradeBinding)bind(component, view, R.layout.activity_upgrade);
  }
}
