/*
 * Declares the typed handles of the activity_trends_publish layout: a comment input, an upload
 * image, a share card, a title area and two text labels, plus a nullable TrendsPublishViewModel.
 * The inflate overloads pass that layout to inflateInternal, and the shorter ones fill in the
 * default component or a detached, null parent. The bind overloads wrap a view that is already
 * inflated. A subclass implements setViewModel and supplies the cast views to the constructor.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.trends.publish.TrendsPublishViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

public abstract class ActivityTrendsPublishBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so the reference stays valid as long as the binding is
   * alive.
   */
  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivImgUpload;

  @NonNull
  public final LinearLayout llBack;

  /**
   * Typed as CardView even though its name starts with ll, so callers must not cast it to
   * LinearLayout.
   */
  @NonNull
  public final CardView llShareVideo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Stays null until the subclass's setViewModel is called.
   */
  @Bindable
  protected TrendsPublishViewModel mViewModel;

  /**
   * Arguments must follow this order; the subclass casts each bindings slot to the type listed
   * here.
   */
  protected ActivityTrendsPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etComment, ImageView ivImgUpload, LinearLayout llBack, CardView llShareVideo,
      TitleBar titleBar, View topView, TextView tvTip, TextView tvVideoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etComment = etComment;
    this.ivImgUpload = ivImgUpload;
    this.llBack = llBack;
    this.llShareVideo = llShareVideo;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvTip = tvTip;
    this.tvVideoName = tvVideoName;
  }

  public abstract void setViewModel(@Nullable TrendsPublishViewModel viewModel);

  @Nullable
  public TrendsPublishViewModel getViewModel() {
    // Callers must expect null before a view model is set.
    return mViewModel;
  }

  @NonNull
  public static ActivityTrendsPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is null unless one was set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_trends_publish, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTrendsPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the hierarchy is not added to root, which then only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityTrendsPublishBinding>inflateInternal(inflater, R.layout.activity_trends_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrendsPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root view must be attached by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_trends_publish, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTrendsPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTrendsPublishBinding>inflateInternal(inflater, R.layout.activity_trends_publish, null, false, component);
  }

  public static ActivityTrendsPublishBinding bind(@NonNull View view) {
    // For a view already inflated from activity_trends_publish.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTrendsPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding for view to come from this layout; a view from another layout
    // would fail the cast.
    return (ActivityTrendsPublishBinding)bind(component, view, R.layout.activity_trends_publish);
  }
}
