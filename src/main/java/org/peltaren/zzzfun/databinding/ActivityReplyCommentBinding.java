/*
 * Declares the view fields and the ReplyViewModel variable for the reply-comment layout, plus
 * static factories that inflate or bind it. Overloads without a component forward to the ones that
 * take one, using DataBindingUtil's default component. Those overloads hand
 * R.layout.activity_reply_comment to ViewDataBinding, which creates the binding. The view fields
 * are final and set only by the constructor, from views the subclass has looked up.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelRelativeLayout;

import com.rd.PageIndicatorView;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.video.comment.reply.ReplyViewModel;

public abstract class ActivityReplyCommentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final PageIndicatorView indicatorView;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final KPSwitchFSPanelRelativeLayout panelRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTip;

  @Bindable
  protected ReplyViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass registers;
   * ActivityReplyCommentBindingImpl passes 0.
   */
  protected ActivityReplyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, EditText etComment, PageIndicatorView indicatorView,
      LinearLayout llComment, LinearLayout llInput, KPSwitchFSPanelRelativeLayout panelRoot,
      RecyclerView recyclerView, LinearLayout rootView, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.etComment = etComment;
    this.indicatorView = indicatorView;
    this.llComment = llComment;
    this.llInput = llInput;
    this.panelRoot = panelRoot;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  /**
   * The subclass decides whether storing the model triggers a rebind; getViewModel just returns
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable ReplyViewModel viewModel);

  @Nullable
  public ReplyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object and passed on as given; the layout id fixes which layout is
    // inflated.
    return ViewDataBinding.<ActivityReplyCommentBinding>inflateInternal(inflater, R.layout.activity_reply_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, so the caller must add it
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityReplyCommentBinding>inflateInternal(inflater, R.layout.activity_reply_comment, null, false, component);
  }

  public static ActivityReplyCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplyCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_reply_comment layout.
    return (ActivityReplyCommentBinding)bind(component, view, R.layout.activity_reply_comment);
  }
}
