/*
 * Declares the eleven view handles and two bindable variables, videoInfo and viewModel, of the
 * fragment_intro layout, along with the static entry points that build a binding for it. The
 * inflate overloads differ only in parent and component. The short ones pass DataBindingUtil's
 * default component to the long ones, which inflate R.layout.fragment_intro through
 * ViewDataBinding. bind wraps a view that is already inflated. The view fields are final and set
 * once by the constructor, while the two variables are protected fields that subclasses write from
 * their setters.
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
import org.peltaren.zzzfun.data.module.VideoInfoModule;
import org.peltaren.zzzfun.ui.home.video.intro.IntroViewModel;

/**
 * Base binding for fragment_intro, with the videoInfo and viewModel variables.
 */
public abstract class FragmentIntroBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVideoCollect;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llVideoCollect;

  @NonNull
  public final LinearLayout llVideoDownload;

  @NonNull
  public final LinearLayout llVideoError;

  @NonNull
  public final LinearLayout llVideoRemarks;

  @NonNull
  public final RecyclerView partRecycler;

  @NonNull
  public final TextView tvVideoIntroductionContent;

  @NonNull
  public final RecyclerView videoRelatedRecycler;

  @NonNull
  public final TextView videoRemarks;

  @NonNull
  public final RecyclerView videoSetRecycler;

  @Bindable
  protected VideoInfoModule mVideoInfo;

  @Bindable
  protected IntroViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of field name, and the subclass picks the matching bindings
   * slot for each one.
   */
  protected FragmentIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVideoCollect, LinearLayout llShare, LinearLayout llVideoCollect,
      LinearLayout llVideoDownload, LinearLayout llVideoError, LinearLayout llVideoRemarks,
      RecyclerView partRecycler, TextView tvVideoIntroductionContent,
      RecyclerView videoRelatedRecycler, TextView videoRemarks, RecyclerView videoSetRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoCollect = ivVideoCollect;
    this.llShare = llShare;
    this.llVideoCollect = llVideoCollect;
    this.llVideoDownload = llVideoDownload;
    this.llVideoError = llVideoError;
    this.llVideoRemarks = llVideoRemarks;
    this.partRecycler = partRecycler;
    this.tvVideoIntroductionContent = tvVideoIntroductionContent;
    this.videoRelatedRecycler = videoRelatedRecycler;
    this.videoRemarks = videoRemarks;
    this.videoSetRecycler = videoSetRecycler;
  }

  /**
   * In the subclass shown, this setter marks the binding dirty and requests a rebind, while
   * setViewModel only stores its value.
   */
  public abstract void setVideoInfo(@Nullable VideoInfoModule videoInfo);

  @Nullable
  public VideoInfoModule getVideoInfo() {
    return mVideoInfo;
  }

  public abstract void setViewModel(@Nullable IntroViewModel viewModel);

  @Nullable
  public IntroViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_intro, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_intro and returns the binding created for it. With attachToRoot
    // true and a non-null root, the new tree is added to root.
    return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, R.layout.fragment_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_intro, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached tree with no parent layout
    // params.
    return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, R.layout.fragment_intro, null, false, component);
  }

  public static FragmentIntroBinding bind(@NonNull View view) {
    // Forwards with the default component to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding for view under R.layout.fragment_intro and casts it to this type.
    return (FragmentIntroBinding)bind(component, view, R.layout.fragment_intro);
  }
}
