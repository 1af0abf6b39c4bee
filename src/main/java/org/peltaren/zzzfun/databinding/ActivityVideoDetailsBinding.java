/*
 * Declares the typed view holder for the activity_video_details layout. It holds eight final view
 * references and two bindable variables: a VideoInfoModule and a VideoDetailsViewModel. Static
 * inflate and bind helpers give the layout id to the data-binding library, which returns the
 * concrete subclass. That subclass fills the fields through the protected constructor and
 * implements both setters. Overloads without a component delegate with DataBindingUtil's default
 * one.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.data.module.VideoInfoModule;
import org.peltaren.zzzfun.ui.home.video.VideoDetailsViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_video_details: the header views, the tabs and the pager, plus the
 * videoInfo and viewModel variables.
 */
public abstract class ActivityVideoDetailsBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once from the constructor arguments, so it keeps referring to
   * the same view in the tree.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVideoImg;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Source of the header texts; the subclass's setVideoInfo writes it and flags a rebind.
   */
  @Bindable
  protected VideoInfoModule mVideoInfo;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; null until set.
   */
  @Bindable
  protected VideoDetailsViewModel mViewModel;

  /**
   * Views must arrive in alphabetical field order, from ivCover to viewPager, whatever their slot
   * numbers in the layout.
   */
  protected ActivityVideoDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivVideoImg, LinearLayout llBack, CommonTabLayout tabLayout,
      TitleBar titleBar, View topView, TextView tvUp, ViewPager viewPager) {
    // Passes the observed-field count to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivVideoImg = ivVideoImg;
    this.llBack = llBack;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvUp = tvUp;
    this.viewPager = viewPager;
  }

  /**
   * The implementation both stores the value and schedules the header texts to be rewritten.
   */
  public abstract void setVideoInfo(@Nullable VideoInfoModule videoInfo);

  @Nullable
  public VideoInfoModule getVideoInfo() {
    return mVideoInfo;
  }

  /**
   * Abstract; the implementation decides whether this setter rebinds.
   */
  public abstract void setViewModel(@Nullable VideoDetailsViewModel viewModel);

  @Nullable
  public VideoDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_video_details under root and returns the binding paired with that
    // layout.
    return ViewDataBinding.<ActivityVideoDetailsBinding>inflateInternal(inflater, R.layout.activity_video_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must attach.
    return ViewDataBinding.<ActivityVideoDetailsBinding>inflateInternal(inflater, R.layout.activity_video_details, null, false, component);
  }

  public static ActivityVideoDetailsBinding bind(@NonNull View view) {
    // Existing-view path, with the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityVideoDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_video_details.
    return (ActivityVideoDetailsBinding)bind(component, view, R.layout.activity_video_details);
  }
}
