/*
 * Declares the typed handles of the activity_time_schedule layout: a back area, title bar, top
 * view, segment tab strip and pager, plus a nullable TimeScheduleModel. The static inflate methods
 * pass that layout to inflateInternal, and the shorter overloads add the default component, a null
 * parent or both. The bind methods wrap a view that is already inflated. The subclass implements
 * setViewModel and owns the mapping from layout slots to these fields.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.time.TimeScheduleModel;
import org.peltaren.zzzfun.widget.TitleBar;

public abstract class ActivityTimeScheduleBinding extends ViewDataBinding {
  /**
   * Final and non-null by contract, because the subclass passes a cast entry from the mapped
   * bindings array.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until setViewModel is called on the subclass.
   */
  @Bindable
  protected TimeScheduleModel mViewModel;

  /**
   * The views must arrive in this parameter order; the subclass casts each slot to match.
   */
  protected ActivityTimeScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBack, SegmentTabLayout tabLayout, TitleBar titleBar, View topView,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.topView = topView;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable TimeScheduleModel viewModel);

  @Nullable
  public TimeScheduleModel getViewModel() {
    // May return null, so callers must check before use.
    return mViewModel;
  }

  @NonNull
  public static ActivityTimeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_time_schedule, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTimeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<ActivityTimeScheduleBinding>inflateInternal(inflater, R.layout.activity_time_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root parameters are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_time_schedule, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTimeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimeScheduleBinding>inflateInternal(inflater, R.layout.activity_time_schedule, null, false, component);
  }

  public static ActivityTimeScheduleBinding bind(@NonNull View view) {
    // Meant for a view that already came from activity_time_schedule.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTimeScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found or created for view to be this layout's binding.
    return (ActivityTimeScheduleBinding)bind(component, view, R.layout.activity_time_schedule);
  }
}
