/*
 * Declares the typed view handles of the activity_throwing_screen layout and the static ways to
 * obtain them. The inflate overloads all end in inflateInternal with that layout, and they fill in
 * DataBindingUtil's default component when none is given. The bind overloads wrap a view that has
 * already been inflated. A concrete subclass must supply setViewModel, and the
 * VideoPlayerViewModel it stores is read back through getViewModel, which may return null.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.video.player.VideoPlayerViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

public abstract class ActivityThrowingScreenBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so it refers to the same view
   * for the binding's whole life.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvSelected;

  /**
   * Starts as null and is written only by the subclass's setViewModel.
   */
  @Bindable
  protected VideoPlayerViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view arguments
   * come in already cast from the subclass's mapped bindings array.
   */
  protected ActivityThrowingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBack, LinearLayout llRefresh, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TitleBar titleBar, View topView, TextView tvSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.llRefresh = llRefresh;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvSelected = tvSelected;
  }

  public abstract void setViewModel(@Nullable VideoPlayerViewModel viewModel);

  @Nullable
  public VideoPlayerViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityThrowingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless one was installed
    // app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_throwing_screen, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityThrowingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding; with attachToRoot true the
    // hierarchy is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityThrowingScreenBinding>inflateInternal(inflater, R.layout.activity_throwing_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThrowingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the new hierarchy is detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_throwing_screen, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityThrowingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThrowingScreenBinding>inflateInternal(inflater, R.layout.activity_throwing_screen, null, false, component);
  }

  public static ActivityThrowingScreenBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout, for example one set as an activity's
    // content without going through a binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityThrowingScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for view belongs to activity_throwing_screen.
    return (ActivityThrowingScreenBinding)bind(component, view, R.layout.activity_throwing_screen);
  }
}
