/*
 * Gives typed access to the ten id-bearing views of activity_download_content, among them a
 * RecyclerView, a TitleBar and a bottom bar with a check-all icon and a delete text, plus a
 * VideoCacheViewModel reference set by a subclass. New trees come from the inflate overloads and
 * existing ones are wrapped by bind. Each convenience overload supplies the default component and
 * calls the overload that takes one.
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
import org.peltaren.zzzfun.ui.home.video.cache.VideoCacheViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_download_content: the views with ids and a VideoCacheViewModel variable.
 */
public abstract class ActivityDownloadContentBinding extends ViewDataBinding {
  /**
   * Like every view field here it is non-null, final and set once by the constructor from the
   * subclass's argument.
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

  @NonNull
  public final TextView tvSize;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns whatever is held
   * at call time.
   */
  @Bindable
  protected VideoCacheViewModel mViewModel;

  /**
   * Arguments are assigned to fields by name. The subclass must pass each view in this parameter
   * order, which is alphabetical by field name rather than layout order.
   */
  protected ActivityDownloadContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheckAll, LinearLayout llBack, LinearLayout llBottom, LinearLayout llCheck,
      RecyclerView refreshView, TitleBar titleBar, View topView, TextView tvDelete,
      TextView tvManager, TextView tvSize) {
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
    this.tvSize = tvSize;
  }

  public abstract void setViewModel(@Nullable VideoCacheViewModel viewModel);

  @Nullable
  public VideoCacheViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDownloadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_download_content, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDownloadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_download_content and returns its binding typed
    // through the explicit type argument.
    return ViewDataBinding.<ActivityDownloadContentBinding>inflateInternal(inflater, R.layout.activity_download_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_download_content, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDownloadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the new root gets no parent layout params and is not attached anywhere.
    return ViewDataBinding.<ActivityDownloadContentBinding>inflateInternal(inflater, R.layout.activity_download_content, null, false, component);
  }

  public static ActivityDownloadContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDownloadContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id for a view tree that is already inflated, then casts it to
    // this type.
    return (ActivityDownloadContentBinding)bind(component, view, R.layout.activity_download_content);
  }
}
