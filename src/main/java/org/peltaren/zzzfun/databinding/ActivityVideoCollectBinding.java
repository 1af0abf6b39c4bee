/*
 * Declares the typed view holder for the activity_video_collect layout. It holds nine final view
 * references, covering the title bar, list, bottom bar, select-all and delete views, plus a
 * VideoCollectViewModel slot. Static inflate and bind helpers give the layout id to the
 * data-binding library, which returns the concrete subclass. That subclass fills these fields
 * through the protected constructor and implements setViewModel. Overloads without a component
 * supply DataBindingUtil's default one.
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

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.mine.collect.VideoCollectViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_video_collect: the list and its manage and delete bar, with a
 * VideoCollectViewModel variable.
 */
public abstract class ActivityVideoCollectBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once from the constructor arguments, so it always refers to
   * the same view in the inflated tree.
   */
  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCheck;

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
   * Written only through the subclass's setViewModel and read through getViewModel; null until
   * set.
   */
  @Bindable
  protected VideoCollectViewModel mViewModel;

  /**
   * Arguments follow alphabetical field order, not layout order, so a subclass must pass them in
   * exactly this sequence to put each view in its own field.
   */
  protected ActivityVideoCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheckAll, LinearLayout llBack, LinearLayout llBottom, LinearLayout llCheck,
      RecyclerView refreshView, TitleBar titleBar, View topView, TextView tvDelete,
      TextView tvManager) {
    // Passes the count of observed local fields to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckAll = ivCheckAll;
    this.llBack = llBack;
    this.llBottom = llBottom;
    this.llCheck = llCheck;
    this.refreshView = refreshView;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvDelete = tvDelete;
    this.tvManager = tvManager;
  }

  /**
   * Abstract so the concrete binding decides whether setting the view model also rebinds.
   */
  public abstract void setViewModel(@Nullable VideoCollectViewModel viewModel);

  @Nullable
  public VideoCollectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_collect, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVideoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_video_collect under root and returns the binding the library
    // pairs with that layout, typed as this class.
    return ViewDataBinding.<ActivityVideoCollectBinding>inflateInternal(inflater, R.layout.activity_video_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_collect, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVideoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to
    // the screen.
    return ViewDataBinding.<ActivityVideoCollectBinding>inflateInternal(inflater, R.layout.activity_video_collect, null, false, component);
  }

  public static ActivityVideoCollectBinding bind(@NonNull View view) {
    // Existing-view path, using the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityVideoCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding from the view and layout id; the cast holds only when the
    // view came from activity_video_collect.
    return (ActivityVideoCollectBinding)bind(component, view, R.layout.activity_video_collect);
  }
}
