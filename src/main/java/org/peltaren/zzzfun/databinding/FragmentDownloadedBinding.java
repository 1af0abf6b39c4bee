/*
 * Provides final references to the eight id-bearing views of fragment_downloaded (an ImageView,
 * two LinearLayouts, a SmartRefreshLayout with a RecyclerView, and three TextViews) plus a
 * nullable VideoCacheViewModel slot. Instances come from the static inflate or bind overloads.
 * Those without a component pass DataBindingUtil.getDefaultComponent() to the component-taking
 * ones, which call ViewDataBinding with R.layout.fragment_downloaded. A concrete subclass resolves
 * the views, hands them to the protected constructor and implements setViewModel.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.video.cache.VideoCacheViewModel;

/**
 * Base binding for fragment_downloaded: the views with ids and a VideoCacheViewModel variable.
 */
public abstract class FragmentDownloadedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView refreshView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvSize;

  /**
   * Same model type as the activity_video_download binding; it is written only by the subclass
   * setter and read by getViewModel.
   */
  @Bindable
  protected VideoCacheViewModel mViewModel;

  /**
   * Parameters follow alphabetical field names, not layout order, so the subclass must pass each
   * cast view under the matching name.
   */
  protected FragmentDownloadedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheckAll, LinearLayout llBottom, LinearLayout llCheck,
      SmartRefreshLayout refreshLayout, RecyclerView refreshView, TextView tvDelete,
      TextView tvManager, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckAll = ivCheckAll;
    this.llBottom = llBottom;
    this.llCheck = llCheck;
    this.refreshLayout = refreshLayout;
    this.refreshView = refreshView;
    this.tvDelete = tvDelete;
    this.tvManager = tvManager;
    this.tvSize = tvSize;
  }

  public abstract void setViewModel(@Nullable VideoCacheViewModel viewModel);

  @Nullable
  public VideoCacheViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component entry point; prefer this over the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_downloaded, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root before
    // the binding is returned.
    return ViewDataBinding.<FragmentDownloadedBinding>inflateInternal(inflater, R.layout.fragment_downloaded, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_downloaded, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the returned root is detached and receives no parent layout parameters.
    return ViewDataBinding.<FragmentDownloadedBinding>inflateInternal(inflater, R.layout.fragment_downloaded, null, false, component);
  }

  public static FragmentDownloadedBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from fragment_downloaded instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDownloadedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so the cast holds only for views from this layout.
    return (FragmentDownloadedBinding)bind(component, view, R.layout.fragment_downloaded);
  }
}
