/*
 * Holds the four id-bearing views of the activity_cling_control layout as final fields and a
 * VideoPlayerViewModel reference that a concrete subclass sets. The inflate overloads build a new
 * view tree from that layout, and bind attaches to a tree that already exists. Each pair of
 * overloads chains to a ViewDataBinding helper, passing the default component when the caller
 * gives none.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.video.player.VideoPlayerViewModel;

/**
 * Base binding for activity_cling_control: the views with ids and a VideoPlayerViewModel variable.
 */
public abstract class ActivityClingControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final View topView;

  /**
   * Protected so the subclass setter can write it; it stays null until setViewModel runs, and
   * getViewModel returns whatever it holds.
   */
  @Bindable
  protected VideoPlayerViewModel mViewModel;

  /**
   * Each view arrives already cast by the subclass, in this exact parameter order, and is stored
   * once in a final field.
   */
  protected ActivityClingControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPlay, LinearLayout llBack, SeekBar progress, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.llBack = llBack;
    this.progress = progress;
    this.topView = topView;
  }

  public abstract void setViewModel(@Nullable VideoPlayerViewModel viewModel);

  @Nullable
  public VideoPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityClingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload, so both inflate the
    // same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_cling_control, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityClingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClingControlBinding>inflateInternal(inflater, R.layout.activity_cling_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClingControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_cling_control, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityClingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<ActivityClingControlBinding>inflateInternal(inflater, R.layout.activity_cling_control, null, false, component);
  }

  public static ActivityClingControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityClingControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the helper's general ViewDataBinding result to this layout's type.
    return (ActivityClingControlBinding)bind(component, view, R.layout.activity_cling_control);
  }
}
