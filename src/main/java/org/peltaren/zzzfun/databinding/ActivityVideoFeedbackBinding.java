/*
 * Holds final references to the five id-bearing views of activity_video_feedback, among them an
 * EditText, a TextView and a CardView, plus a nullable VideoFeedbackViewModel slot. Static inflate
 * and bind overloads create an instance or attach one to a view. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to the overload that takes one, which calls into
 * ViewDataBinding. A subclass resolves the views, passes them to the protected constructor and
 * implements setViewModel.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.video.feedback.VideoFeedbackViewModel;

/**
 * Base binding for activity_video_feedback.
 */
public abstract class ActivityVideoFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnFeedBack;

  @NonNull
  public final EditText etFeedBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvTip;

  /**
   * Only the subclass setter writes this, and getViewModel returns it as is; it stays null until a
   * model is set.
   */
  @Bindable
  protected VideoFeedbackViewModel mViewModel;

  /**
   * Parameters are in alphabetical name order, so a subclass must hand each resolved view over by
   * name rather than by its position in the layout.
   */
  protected ActivityVideoFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnFeedBack, EditText etFeedBack, LinearLayout llBack, View topView,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedBack = btnFeedBack;
    this.etFeedBack = etFeedBack;
    this.llBack = llBack;
    this.topView = topView;
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(@Nullable VideoFeedbackViewModel viewModel);

  @Nullable
  public VideoFeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; this is the path to use when no custom component is
    // needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_feedback, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVideoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is also added to root.
    return ViewDataBinding.<ActivityVideoFeedbackBinding>inflateInternal(inflater, R.layout.activity_video_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_feedback, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVideoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout parameters from a container until it is
    // added somewhere.
    return ViewDataBinding.<ActivityVideoFeedbackBinding>inflateInternal(inflater, R.layout.activity_video_feedback, null, false, component);
  }

  public static ActivityVideoFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityVideoFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class created for the view; the cast expects it to be this
    // one.
    return (ActivityVideoFeedbackBinding)bind(component, view, R.layout.activity_video_feedback);
  }
}
