/*
 * Exposes the SmartRefreshLayout and RecyclerView of the fragment_time_schedule layout and holds a
 * TimeScheduleModel variable. The concrete subclass finds the views once and passes them to the
 * constructor, and it also implements setViewModel. The static inflate and bind overloads route
 * through ViewDataBinding; the plain ones pass DataBindingUtil's default component to those that
 * take one.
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
import org.peltaren.zzzfun.ui.home.time.TimeScheduleModel;

/**
 * Base binding for fragment_time_schedule.
 */
public abstract class FragmentTimeScheduleBinding extends ViewDataBinding {
  /**
   * Bound from refresh_layout; the list field below comes from refresh_view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView refreshView;

  /**
   * Null until a model is set; getViewModel returns whatever was last stored, including null.
   */
  @Bindable
  protected TimeScheduleModel mViewModel;

  /**
   * The concrete subclass passes 0 as the local field count because it tracks no observable
   * fields.
   */
  protected FragmentTimeScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView refreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.refreshView = refreshView;
  }

  public abstract void setViewModel(@Nullable TimeScheduleModel viewModel);

  @Nullable
  public TimeScheduleModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTimeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_time_schedule. When root is null, attachToRoot has no effect and
    // the tree stays unattached.
    return ViewDataBinding.<FragmentTimeScheduleBinding>inflateInternal(inflater, R.layout.fragment_time_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the form above but with no parent, so the tree is returned unattached.
    return ViewDataBinding.<FragmentTimeScheduleBinding>inflateInternal(inflater, R.layout.fragment_time_schedule, null, false, component);
  }

  public static FragmentTimeScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimeScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_time_schedule and casts the binding found for it
    // to this type.
    return (FragmentTimeScheduleBinding)bind(component, view, R.layout.fragment_time_schedule);
  }
}
