/*
 * Declares the history screen's view references and its HistoryViewModel slot, with inflate and
 * bind factories that end in ViewDataBinding.inflateInternal or bind for
 * R.layout.activity_history_record. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated ones. A subclass must supply setViewModel.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.mine.history.HistoryViewModel;
import org.peltaren.zzzfun.widget.TitleBar;

/**
 * Base binding for activity_history_record: the refreshable list and the clear button, with a
 * HistoryViewModel variable.
 */
public abstract class ActivityHistoryRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;

  /**
   * Wraps refreshView, so pull-to-refresh and load-more gestures act on that list.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView refreshView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvClearHistory;

  /**
   * Returned by getViewModel and written by a subclass's setViewModel.
   */
  @Bindable
  protected HistoryViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; each view arrives
   * already looked up from the inflated layout.
   */
  protected ActivityHistoryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBack, SmartRefreshLayout refreshLayout, RecyclerView refreshView,
      TitleBar titleBar, View topView, TextView tvClearHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.refreshLayout = refreshLayout;
    this.refreshView = refreshView;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvClearHistory = tvClearHistory;
  }

  public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

  @Nullable
  public HistoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The root supplies layout parameters, and attachToRoot true also adds the inflated view to it,
   * as with LayoutInflater.
   */
  @NonNull
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_history_record, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryRecordBinding>inflateInternal(inflater, R.layout.activity_history_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_history_record, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryRecordBinding>inflateInternal(inflater, R.layout.activity_history_record, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_history_record layout.
   */
  public static ActivityHistoryRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityHistoryRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed to bind matching this class.
    return (ActivityHistoryRecordBinding)bind(component, view, R.layout.activity_history_record);
  }
}
