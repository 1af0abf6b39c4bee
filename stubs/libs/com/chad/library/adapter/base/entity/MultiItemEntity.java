/* Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (library not served): only what this app calls. */
package com.chad.library.adapter.base.entity;

/** An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}; its type picks the layout. */
public interface MultiItemEntity {

    int getItemType();
}
