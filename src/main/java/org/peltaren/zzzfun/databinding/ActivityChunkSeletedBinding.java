/*
 * Exposes the close button and two part lists of activity_chunk_seleted, plus a
 * ChunkSelectedViewModel variable. The static factories either inflate the layout or return the
 * binding of a view already inflated from it. Every path ends in ViewDataBinding with this layout
 * id. Overloads without a component use DataBindingUtil's default one.
 */
package org.peltaren.zzzfun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.ui.home.video.intro.chunk.ChunkSelectedViewModel;

/**
 * Base binding for activity_chunk_seleted.
 */
public abstract class ActivityChunkSeletedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llClose;

  /**
   * The list for the id part_group_recycler. It is distinct from partRecycler below.
   */
  @NonNull
  public final RecyclerView partGroupRecycler;

  @NonNull
  public final RecyclerView partRecycler;

  /**
   * Null until setViewModel stores a model, and returned unchanged by getViewModel.
   */
  @Bindable
  protected ChunkSelectedViewModel mViewModel;

  /**
   * The views are passed in field order rather than slot order and are fixed once set.
   */
  protected ActivityChunkSeletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llClose, RecyclerView partGroupRecycler, RecyclerView partRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llClose = llClose;
    this.partGroupRecycler = partGroupRecycler;
    this.partRecycler = partRecycler;
  }

  public abstract void setViewModel(@Nullable ChunkSelectedViewModel viewModel);

  @Nullable
  public ChunkSelectedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChunkSeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. With attachToRoot false, a non-null root only lends layout
    // params to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_chunk_seleted, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityChunkSeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChunkSeletedBinding>inflateInternal(inflater, R.layout.activity_chunk_seleted, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChunkSeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_chunk_seleted, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityChunkSeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no container layout params.
    return ViewDataBinding.<ActivityChunkSeletedBinding>inflateInternal(inflater, R.layout.activity_chunk_seleted, null, false, component);
  }

  public static ActivityChunkSeletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityChunkSeletedBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding of a view inflated from activity_chunk_seleted, cast to this type.
    return (ActivityChunkSeletedBinding)bind(component, view, R.layout.activity_chunk_seleted);
  }
}
