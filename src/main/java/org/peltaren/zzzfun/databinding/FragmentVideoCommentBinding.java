/*
 * Holds typed references to fragment_video_comment's refresh layout, list and substitute text
 * view, which the concrete subclass finds and passes in, plus a VideoCommentViewModel field. The
 * subclass implements setViewModel, and getViewModel reads back what it stored. The static
 * factories inflate the layout or bind an existing root of it through ViewDataBinding. Each
 * overload without a component passes DataBindingUtil's default to the one with a component, and
 * the binding returned is that concrete subclass.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.video.comment.VideoCommentViewModel;

/**
 * Base binding for fragment_video_comment.
 */
public abstract class FragmentVideoCommentBinding extends ViewDataBinding {
  /**
   * Taken from the view with id refresh_layout and never reassigned.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView refreshView;

  /**
   * Taken from tv_comment_substitute, the third mapped view.
   */
  @NonNull
  public final TextView tvCommentSubstitute;

  @Bindable
  protected VideoCommentViewModel mViewModel;

  /**
   * The subclass passes 0 as the local field count because it observes no fields.
   */
  protected FragmentVideoCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView refreshView, TextView tvCommentSubstitute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.refreshView = refreshView;
    this.tvCommentSubstitute = tvCommentSubstitute;
  }

  public abstract void setViewModel(@Nullable VideoCommentViewModel viewModel);

  @Nullable
  public VideoCommentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot has no effect when root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_video_comment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoCommentBinding>inflateInternal(inflater, R.layout.fragment_video_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree is returned unattached and parent layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_video_comment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoCommentBinding>inflateInternal(inflater, R.layout.fragment_video_comment, null, false, component);
  }

  public static FragmentVideoCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentVideoCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_video_comment; the result is cast to this
    // type.
    return (FragmentVideoCommentBinding)bind(component, view, R.layout.fragment_video_comment);
  }
}
