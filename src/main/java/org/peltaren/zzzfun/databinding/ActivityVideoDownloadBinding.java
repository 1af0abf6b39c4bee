/*
 * Exposes typed, final references to the four id-bearing views of the activity_video_download
 * layout plus a nullable VideoCacheViewModel slot. Static factories either inflate that layout or
 * attach to a view already inflated from it. Each overload without a component argument forwards
 * to its twin with DataBindingUtil.getDefaultComponent(), and that twin delegates to
 * ViewDataBinding. A concrete subclass fills the view fields through the protected constructor and
 * implements setViewModel.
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

import com.flyco.tablayout.SlidingTabLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.video.cache.VideoCacheViewModel;

/**
 * Base binding for activity_video_download: the views with ids and a VideoCacheViewModel variable.
 */
public abstract class ActivityVideoDownloadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected VideoCacheViewModel mViewModel;

  /**
   * The view fields are final, so every view must be resolved before this runs; _localFieldCount
   * tells the library how many observable fields to track.
   */
  protected ActivityVideoDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBack, SlidingTabLayout tabLayout, View topView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.tabLayout = tabLayout;
    this.topView = topView;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable VideoCacheViewModel viewModel);

  @Nullable
  public VideoCacheViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding the default component means a component registered with
    // DataBindingUtil.setDefaultComponent is used here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_download, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only provides layout parameters and the returned
    // root view stays detached.
    return ViewDataBinding.<ActivityVideoDownloadBinding>inflateInternal(inflater, R.layout.activity_video_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_download, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoDownloadBinding>inflateInternal(inflater, R.layout.activity_video_download, null, false, component);
  }

  public static ActivityVideoDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityVideoDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built for the view, so the view must come from
    // activity_video_download for the cast to hold.
    return (ActivityVideoDownloadBinding)bind(component, view, R.layout.activity_video_download);
  }
}
