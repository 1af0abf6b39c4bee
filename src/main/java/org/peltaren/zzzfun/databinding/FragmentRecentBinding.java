/*
 * Gives typed access to the fragment_recent layout's SegmentTabLayout and ViewPager, and carries
 * its RecentViewModel variable. The static inflate and bind methods build or wrap the layout
 * through ViewDataBinding, which hands back the concrete subclass for this layout. That subclass
 * implements setViewModel, which writes the field that getViewModel reads. The shorter overloads
 * only add DataBindingUtil's default component and call the longer ones.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.recent.RecentViewModel;

/**
 * Base binding for fragment_recent.
 */
public abstract class FragmentRecentBinding extends ViewDataBinding {
  /**
   * Filled from the view with id segment_tab when the layout is mapped, and fixed for the
   * binding's life.
   */
  @NonNull
  public final SegmentTabLayout segmentTab;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected RecentViewModel mViewModel;

  /**
   * The views arrive already found by the subclass, and the local field count sizes the observer
   * slots the parent keeps; the subclass passes 0.
   */
  protected FragmentRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SegmentTabLayout segmentTab, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.segmentTab = segmentTab;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable RecentViewModel viewModel);

  @Nullable
  public RecentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecentBinding>inflateInternal(inflater, R.layout.fragment_recent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated unattached and any layout params meant for a parent
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecentBinding>inflateInternal(inflater, R.layout.fragment_recent, null, false, component);
  }

  public static FragmentRecentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_recent and casts the binding it gets back to
    // this type.
    return (FragmentRecentBinding)bind(component, view, R.layout.fragment_recent);
  }
}
