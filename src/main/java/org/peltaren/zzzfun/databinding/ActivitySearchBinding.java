/*
 * Declares the view fields and two bindable variables, an image URL string and a SearchViewModel,
 * for the search layout, plus static factories that inflate or bind it. Overloads without a
 * component forward to the ones that take one, using DataBindingUtil's default component. Those
 * overloads pass R.layout.activity_search to ViewDataBinding. Setters for both variables are
 * abstract, and the getters return the stored fields.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.shehuan.niv.NiceImageView;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.search.SearchViewModel;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlexboxLayout fblHotSearchKey;

  @NonNull
  public final FlexboxLayout fblSearchHistory;

  @NonNull
  public final NiceImageView ivBanner;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvHotSearchKeyTitle;

  @NonNull
  public final TextView tvSearchKeyHistoryTitle;

  /**
   * Null until the subclass's setImageUrl stores a value; getImageUrl returns it unchanged.
   */
  @Bindable
  protected String mImageUrl;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Views arrive in parameter order and are stored once in final fields; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, FlexboxLayout fblHotSearchKey, FlexboxLayout fblSearchHistory,
      NiceImageView ivBanner, ImageView ivClearHistory, LinearLayout llBack, View topView,
      TextView tvHotSearchKeyTitle, TextView tvSearchKeyHistoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.fblHotSearchKey = fblHotSearchKey;
    this.fblSearchHistory = fblSearchHistory;
    this.ivBanner = ivBanner;
    this.ivClearHistory = ivClearHistory;
    this.llBack = llBack;
    this.topView = topView;
    this.tvHotSearchKeyTitle = tvHotSearchKeyTitle;
    this.tvSearchKeyHistoryTitle = tvSearchKeyHistoryTitle;
  }

  /**
   * Implemented by the subclass, which decides how a new URL is applied to the views.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged together with the search layout id.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to any parent.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_search layout.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
