/*
 * Declares the typed view holder for the activity_video_cache layout. It holds four final view
 * references and a VideoCacheViewModel slot. Static inflate and bind helpers pass the layout id to
 * the data-binding library, which returns the concrete subclass; that subclass fills the fields
 * through the protected constructor. Overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated ones that take it.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.video.cache.VideoCacheViewModel;

/**
 * Base binding for activity_video_cache: the views with ids and a VideoCacheViewModel variable.
 */
public abstract class ActivityVideoCacheBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once from the constructor arguments, so it refers to the same
   * view for the binding's whole life.
   */
  @NonNull
  public final CardView checkCache;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView refreshView;

  @NonNull
  public final View topView;

  /**
   * Written only by the subclass's setViewModel and read by getViewModel; null until set.
   */
  @Bindable
  protected VideoCacheViewModel mViewModel;

  /**
   * Views must be passed in this alphabetical order: checkCache, llBack, refreshView, topView.
   */
  protected ActivityVideoCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView checkCache, LinearLayout llBack, RecyclerView refreshView, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkCache = checkCache;
    this.llBack = llBack;
    this.refreshView = refreshView;
    this.topView = topView;
  }

  /**
   * The concrete class decides whether storing the view model also triggers a rebind.
   */
  public abstract void setViewModel(@Nullable VideoCacheViewModel viewModel);

  @Nullable
  public VideoCacheViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_cache, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVideoCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_video_cache under root and returns the binding the library pairs
    // with that layout.
    return ViewDataBinding.<ActivityVideoCacheBinding>inflateInternal(inflater, R.layout.activity_video_cache, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_cache, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVideoCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must attach the returned root view
    // itself.
    return ViewDataBinding.<ActivityVideoCacheBinding>inflateInternal(inflater, R.layout.activity_video_cache, null, false, component);
  }

  public static ActivityVideoCacheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityVideoCacheBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view; the cast holds only when the view was inflated from
    // activity_video_cache.
    return (ActivityVideoCacheBinding)bind(component, view, R.layout.activity_video_cache);
  }
}
