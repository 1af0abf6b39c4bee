/*
 * Exposes the seven id-bearing views of activity_filter_menu, plus a FilterMenuViewModel reference
 * for a subclass to set. The views are a SmartRefreshLayout, a RecyclerView, a TitleBar and two
 * filter text views. Instances come from inflate, which builds a new tree from the layout, or
 * bind, which wraps one already inflated. The convenience overloads add DataBindingUtil's default
 * component and delegate.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.peltaren.zzzfun.ui.home.filter.FilterMenuViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_filter_menu.
 */
public abstract class ActivityFilterMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;

  /**
   * The SmartRefreshLayout here and the RecyclerView in refreshView are distinct fields despite
   * their similar names.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView refreshView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvFilterDate;

  @NonNull
  public final TextView tvFilterType;

  /**
   * Null until the subclass's setViewModel stores one; getViewModel returns it.
   */
  @Bindable
  protected FilterMenuViewModel mViewModel;

  /**
   * Each view is stored once; the subclass must pass them in this order.
   */
  protected ActivityFilterMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBack, SmartRefreshLayout refreshLayout, RecyclerView refreshView,
      TitleBar titleBar, View topView, TextView tvFilterDate, TextView tvFilterType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.refreshLayout = refreshLayout;
    this.refreshView = refreshView;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvFilterDate = tvFilterDate;
    this.tvFilterType = tvFilterType;
  }

  public abstract void setViewModel(@Nullable FilterMenuViewModel viewModel);

  @Nullable
  public FilterMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Does the work for both root-taking inflate overloads: inflateInternal inflates
    // R.layout.activity_filter_menu and returns the typed binding.
    return ViewDataBinding.<ActivityFilterMenuBinding>inflateInternal(inflater, R.layout.activity_filter_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, leaving attachment to the caller.
    return ViewDataBinding.<ActivityFilterMenuBinding>inflateInternal(inflater, R.layout.activity_filter_menu, null, false, component);
  }

  public static ActivityFilterMenuBinding bind(@NonNull View view) {
    // Adds the default component before the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up this layout's binding for the given view and casts it to this type.
    return (ActivityFilterMenuBinding)bind(component, view, R.layout.activity_filter_menu);
  }
}
