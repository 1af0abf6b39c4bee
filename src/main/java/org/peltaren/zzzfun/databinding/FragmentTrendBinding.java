/*
 * Gives typed handles on fragment_trend's refresh layout, list and title bar, which the concrete
 * subclass fills in at construction. It also holds the view model field that the subclass's
 * setViewModel writes and getViewModel reads. Creation goes through the static methods: inflate
 * builds the layout and bind wraps an existing root, each handing the layout id and a binding
 * component to ViewDataBinding and getting the concrete subclass back. Overloads without a
 * component use DataBindingUtil's default.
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
import org.peltaren.zzzfun.ui.trends.TrendsViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for fragment_trend. It exposes the three views with ids and holds a
 * TrendsViewModel variable.
 */
public abstract class FragmentTrendBinding extends ViewDataBinding {
  /**
   * Taken from the view with id refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Taken from the view with id refresh_view.
   */
  @NonNull
  public final RecyclerView refreshView;

  /**
   * Taken from the view with id titleBar; the subclass finds it in a different array slot from its
   * place in this parameter list.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Null until set; nothing in this class writes it.
   */
  @Bindable
  protected TrendsViewModel mViewModel;

  /**
   * Parameters come in the order refreshLayout, refreshView, titleBar, and the subclass maps its
   * array slots onto this order. The local field count it passes is 0.
   */
  protected FragmentTrendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView refreshView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.refreshView = refreshView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable TrendsViewModel viewModel);

  @Nullable
  public TrendsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_trend, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is true, the tree is added to root; with a null root it
    // stays unattached.
    return ViewDataBinding.<FragmentTrendBinding>inflateInternal(inflater, R.layout.fragment_trend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_trend, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTrendBinding>inflateInternal(inflater, R.layout.fragment_trend, null, false, component);
  }

  public static FragmentTrendBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTrendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_trend.
    return (FragmentTrendBinding)bind(component, view, R.layout.fragment_trend);
  }
}
