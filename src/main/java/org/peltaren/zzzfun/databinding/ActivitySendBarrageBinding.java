/*
 * Holds the view references and SendBarrageViewModel variable for activity_send_barrage and offers
 * static inflate and bind helpers for that layout. The constructor receives views the subclass has
 * already resolved and keeps them in public final fields. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call inflateInternal or
 * bind with R.layout.activity_send_barrage, and setViewModel is left to the subclass.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelRelativeLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.video.player.barrage.SendBarrageViewModel;

/**
 * Base binding for activity_send_barrage: the five views with ids (rootView is the root) and a
 * SendBarrageViewModel variable.
 */
public abstract class ActivitySendBarrageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etBarrage;

  @NonNull
  public final LinearLayout llBarrage;

  @NonNull
  public final KPSwitchFSPanelRelativeLayout panelRoot;

  /**
   * Unlike the other fields, this view is the layout root itself, taken from slot 0 of the mapped
   * bindings.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; stays null until set.
   */
  @Bindable
  protected SendBarrageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected ActivitySendBarrageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, EditText etBarrage, LinearLayout llBarrage,
      KPSwitchFSPanelRelativeLayout panelRoot, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.etBarrage = etBarrage;
    this.llBarrage = llBarrage;
    this.panelRoot = panelRoot;
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable SendBarrageViewModel viewModel);

  @Nullable
  public SendBarrageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySendBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_send_barrage, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySendBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendBarrageBinding>inflateInternal(inflater, R.layout.activity_send_barrage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_send_barrage, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySendBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySendBarrageBinding>inflateInternal(inflater, R.layout.activity_send_barrage, null, false, component);
  }

  public static ActivitySendBarrageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySendBarrageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_send_barrage.
    return (ActivitySendBarrageBinding)bind(component, view, R.layout.activity_send_barrage);
  }
}
