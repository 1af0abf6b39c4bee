/*
 * Gives typed access to the close button, comment list and substitute text of
 * activity_check_all_comment, together with a CheckCommentViewModel variable. The static inflate
 * and bind overloads all end in ViewDataBinding with this layout id. The versions without a
 * component add DataBindingUtil's default component first. The concrete subclass stores the view
 * model and fills in the view fields.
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

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.video.comment.check.CheckCommentViewModel;

/**
 * Base binding for activity_check_all_comment.
 */
public abstract class ActivityCheckAllCommentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCommentSubstitute;

  /**
   * Holds whatever setViewModel last stored, and null before the first call.
   */
  @Bindable
  protected CheckCommentViewModel mViewModel;

  /**
   * The three views come in already resolved and are kept as final fields for the binding's life.
   */
  protected ActivityCheckAllCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llClose, RecyclerView recyclerView, TextView tvCommentSubstitute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llClose = llClose;
    this.recyclerView = recyclerView;
    this.tvCommentSubstitute = tvCommentSubstitute;
  }

  public abstract void setViewModel(@Nullable CheckCommentViewModel viewModel);

  @Nullable
  public CheckCommentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCheckAllCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. Passing a non-null root with attachToRoot false gives layout
    // params to the new root but does not add it to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_check_all_comment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCheckAllCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckAllCommentBinding>inflateInternal(inflater, R.layout.activity_check_all_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckAllCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_check_all_comment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCheckAllCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the inflated root has no container layout params.
    return ViewDataBinding.<ActivityCheckAllCommentBinding>inflateInternal(inflater, R.layout.activity_check_all_comment, null, false, component);
  }

  public static ActivityCheckAllCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCheckAllCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_check_all_comment, returns its binding cast to
    // this type.
    return (ActivityCheckAllCommentBinding)bind(component, view, R.layout.activity_check_all_comment);
  }
}
