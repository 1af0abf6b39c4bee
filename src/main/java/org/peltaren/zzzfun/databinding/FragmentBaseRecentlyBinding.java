/*
 * Gives typed access to the SmartRefreshLayout and the RecyclerView of fragment_base_recently,
 * plus a nullable RecentViewModel slot. The static inflate and bind overloads that take no
 * component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
 * Those call ViewDataBinding with R.layout.fragment_base_recently. A subclass resolves both views
 * and implements setViewModel.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.recent.RecentViewModel;

/**
 * Base binding for fragment_base_recently.
 */
public abstract class FragmentBaseRecentlyBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView refreshView;

  @Bindable
  protected RecentViewModel mViewModel;

  /**
   * The two views arrive already resolved and stay fixed for the binding's lifetime.
   */
  protected FragmentBaseRecentlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView refreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.refreshView = refreshView;
  }

  public abstract void setViewModel(@Nullable RecentViewModel viewModel);

  @Nullable
  public RecentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBaseRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Preferred entry point: uses the default component instead of the deprecated component-taking
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent; if attachToRoot is false, the parent only provides layout
    // parameters.
    return ViewDataBinding.<FragmentBaseRecentlyBinding>inflateInternal(inflater, R.layout.fragment_base_recently, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentBaseRecentlyBinding>inflateInternal(inflater, R.layout.fragment_base_recently, null, false, component);
  }

  public static FragmentBaseRecentlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseRecentlyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is created, so the view must come from
    // fragment_base_recently for this cast to succeed.
    return (FragmentBaseRecentlyBinding)bind(component, view, R.layout.fragment_base_recently);
  }
}
