/*
 * Gives callers typed, final references to the views of activity_my_trends and to a
 * MyTrendsViewModel variable, plus static ways to obtain an instance. The inflate overloads narrow
 * down to two ViewDataBinding.inflateInternal calls, one taking a parent and an attach flag and
 * one inflating with no parent. The bind overloads narrow down to ViewDataBinding.bind. All of
 * them pass R.layout.activity_my_trends, and the library returns the concrete subclass, whose
 * constructor fills the view fields once.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.mine.trends.MyTrendsViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_my_trends. It exposes the ten views with ids and holds a
 * MyTrendsViewModel variable.
 */
public abstract class ActivityMyTrendsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView refreshView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvManager;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns whatever was last stored
   * there, which is null at first.
   */
  @Bindable
  protected MyTrendsViewModel mViewModel;

  /**
   * Each view parameter is stored unchanged in its final field. _localFieldCount is passed through
   * to ViewDataBinding, which uses it as the number of observable fields it can watch.
   */
  protected ActivityMyTrendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheckAll, LinearLayout llBack, LinearLayout llBottom, LinearLayout llCheck,
      SmartRefreshLayout refreshLayout, RecyclerView refreshView, TitleBar titleBar, View topView,
      TextView tvDelete, TextView tvManager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckAll = ivCheckAll;
    this.llBack = llBack;
    this.llBottom = llBottom;
    this.llCheck = llCheck;
    this.refreshLayout = refreshLayout;
    this.refreshView = refreshView;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvDelete = tvDelete;
    this.tvManager = tvManager;
  }

  public abstract void setViewModel(@Nullable MyTrendsViewModel viewModel);

  @Nullable
  public MyTrendsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Convenience form that fills in DataBindingUtil's default component and forwards to the
   * deprecated four-argument overload.
   */
  @NonNull
  public static ActivityMyTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_trends, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMyTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyTrendsBinding>inflateInternal(inflater, R.layout.activity_my_trends, root, attachToRoot, component);
  }

  /**
   * Same as the overload below but with the default component; the result has no parent until the
   * caller attaches its root.
   */
  @NonNull
  public static ActivityMyTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_trends, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMyTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyTrendsBinding>inflateInternal(inflater, R.layout.activity_my_trends, null, false, component);
  }

  /**
   * Forwards with the default component to the two-argument bind, which casts the result of
   * ViewDataBinding.bind to this type.
   */
  public static ActivityMyTrendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMyTrendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_my_trends.
    return (ActivityMyTrendsBinding)bind(component, view, R.layout.activity_my_trends);
  }
}
