/*
 * Holds typed references to the views of activity_add_comment and to the AddCommentViewModel
 * variable. It also gives static factories that either inflate that layout or attach to a view
 * already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component to the ones that take one. Those hand the layout id to ViewDataBinding, which builds
 * the concrete subclass. The view fields are final and fixed at construction, so only the view
 * model can change later.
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

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelRelativeLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.video.comment.add.AddCommentViewModel;

/**
 * Base binding for activity_add_comment.
 */
public abstract class ActivityAddCommentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final KPSwitchFSPanelRelativeLayout panelRoot;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTip;

  /**
   * Null until setViewModel is called on the subclass, and getViewModel returns it as it stands.
   */
  @Bindable
  protected AddCommentViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the binding watches. The views arrive already
   * found in the layout and are stored once.
   */
  protected ActivityAddCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, EditText etComment, LinearLayout llComment, LinearLayout llInput,
      KPSwitchFSPanelRelativeLayout panelRoot, LinearLayout rootView, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.etComment = etComment;
    this.llComment = llComment;
    this.llInput = llInput;
    this.panelRoot = panelRoot;
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(@Nullable AddCommentViewModel viewModel);

  @Nullable
  public AddCommentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false still gives the inflated root its layout params,
    // without adding it to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_add_comment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCommentBinding>inflateInternal(inflater, R.layout.activity_add_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_add_comment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityAddCommentBinding>inflateInternal(inflater, R.layout.activity_add_comment, null, false, component);
  }

  public static ActivityAddCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAddCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_add_comment, cast to this type.
    return (ActivityAddCommentBinding)bind(component, view, R.layout.activity_add_comment);
  }
}
