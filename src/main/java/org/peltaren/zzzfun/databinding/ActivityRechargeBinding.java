/*
 * Gives typed, final references to nine id-bearing views of activity_recharge and to a
 * RechargeViewModel variable, and creates instances through static helpers. Two inflate paths
 * reach ViewDataBinding.inflateInternal, one with the caller's parent and attach flag and one with
 * no parent, while the bind paths reach ViewDataBinding.bind. Each path uses
 * R.layout.activity_recharge, and the library returns the concrete subclass, whose constructor
 * sets every view field once.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.mine.recharge.RechargeViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_recharge: channel tabs and pages, amount field and pay button, with a
 * RechargeViewModel variable.
 */
public abstract class ActivityRechargeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRecharge;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only the subclass's setViewModel writes this; getViewModel returns it, or null before any
   * model is set.
   */
  @Bindable
  protected RechargeViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the view arguments arrive already cast by
   * the subclass, in this order.
   */
  protected ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etRecharge, LinearLayout llBack, SlidingTabLayout tabLayout, TitleBar titleBar,
      View topView, TextView tvAdvice, TextView tvRecharge, TextView tvTips, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRecharge = etRecharge;
    this.llBack = llBack;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvAdvice = tvAdvice;
    this.tvRecharge = tvRecharge;
    this.tvTips = tvTips;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable RechargeViewModel viewModel);

  @Nullable
  public RechargeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default component and defers to the deprecated four-argument overload.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_recharge, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, root, attachToRoot, component);
  }

  /**
   * The detached-root variant: no parent, no attachment, and the default component.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_recharge, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, null, false, component);
  }

  /**
   * Binds an already-inflated view with the default component, through the overload that casts the
   * result of ViewDataBinding.bind.
   */
  public static ActivityRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns a binding built for activity_recharge.
    return (ActivityRechargeBinding)bind(component, view, R.layout.activity_recharge);
  }
}
