/*
 * Declares the typed view handles of the activity_trends_details layout, along with a nullable
 * TrendsDetailsViewModel. Every inflate overload ends in inflateInternal for that layout, and the
 * shorter ones supply the default component and, where no parent is given, a null root with
 * attachToRoot false. The bind overloads wrap an already inflated view and cast the result.
 * Setting the view model is left to a subclass, and getViewModel reads back whatever was stored.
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
import org.peltaren.zzzfun.ui.trends.details.TrendsDetailsViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

public abstract class ActivityTrendsDetailsBinding extends ViewDataBinding {
  /**
   * Assigned once from the subclass's cast bindings entry and never reassigned.
   */
  @NonNull
  public final LinearLayout flCommentMenuLayout;

  @NonNull
  public final LinearLayout llBack;

  /**
   * A SmartRefreshLayout, distinct from refreshView below, which is the RecyclerView.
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
  public final TextView tvComment;

  /**
   * Null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected TrendsDetailsViewModel mViewModel;

  /**
   * The subclass passes the views already cast from its bindings array, in exactly this parameter
   * order.
   */
  protected ActivityTrendsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout flCommentMenuLayout, LinearLayout llBack,
      SmartRefreshLayout refreshLayout, RecyclerView refreshView, TitleBar titleBar, View topView,
      TextView tvComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCommentMenuLayout = flCommentMenuLayout;
    this.llBack = llBack;
    this.refreshLayout = refreshLayout;
    this.refreshView = refreshView;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvComment = tvComment;
  }

  public abstract void setViewModel(@Nullable TrendsDetailsViewModel viewModel);

  @Nullable
  public TrendsDetailsViewModel getViewModel() {
    // Returns null when no view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityTrendsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null when none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_trends_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTrendsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root; otherwise root only
    // shapes its layout parameters.
    return ViewDataBinding.<ActivityTrendsDetailsBinding>inflateInternal(inflater, R.layout.activity_trends_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrendsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_trends_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTrendsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTrendsDetailsBinding>inflateInternal(inflater, R.layout.activity_trends_details, null, false, component);
  }

  public static ActivityTrendsDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_trends_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTrendsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding for view was created for this layout.
    return (ActivityTrendsDetailsBinding)bind(component, view, R.layout.activity_trends_details);
  }
}
