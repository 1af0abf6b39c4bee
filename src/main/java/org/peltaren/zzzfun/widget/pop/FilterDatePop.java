/*
 * Shows FilterBean entries in a six-column grid popup with one entry checked. On a tap it moves
 * the check from the entry at defTypePos to the tapped one, then passes the tapped name and index
 * to the listener. defTypePos starts at 0, so the first entry counts as checked until the first
 * tap. setFilterData replaces the list but leaves defTypePos as it was.
 */
package org.peltaren.zzzfun.widget.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.data.module.FilterBean;
import org.peltaren.zzzfun.ui.home.filter.FilterAdapter;
import org.peltaren.zzzfun.util.SystemUtils;
import org.peltaren.zzzfun.widget.recycler.SpacesItemDecoration;

import razerdp.basepopup.BasePopupWindow;

public class FilterDatePop extends BasePopupWindow {
    /**
     * Index of the entry treated as checked; the tap handler unchecks this one before checking the
     * new one.
     */
    private int defTypePos = 0;
    private RecyclerView recyclerView;
    private FilterAdapter mAdapter;
    private OnFilterItemClickListener onFilterItemClickListener;

    public interface OnFilterItemClickListener {
        void onItemClick(String content,int pos);
    }

    public FilterDatePop(Context context) {
        super(context);

        recyclerView = findViewById(R.id.type_recycler);
        mAdapter = new FilterAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(context,6));
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                FilterBean previousBean = mAdapter.getItem(defTypePos);
                previousBean.setChecked(false);
                // The old row is unchecked first, so tapping the entry that is already checked
                // ends with it checked again.
                mAdapter.notifyItemChanged(defTypePos);

                FilterBean clickedBean = mAdapter.getItem(position);
                clickedBean.setChecked(true);
                mAdapter.notifyItemChanged(position);

                // Updated before the callback, so the next tap unchecks this entry.
                defTypePos = position;
                onFilterItemClickListener.onItemClick(clickedBean.getName(),position);
            }
        });
        // 15 dp converted to pixels for this display, passed as the second spacing argument with 0
        // as the first.
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, SystemUtils.INSTANCE.dip2px(context,15)));
    }

    public void setFilterData(List<FilterBean> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_filter_date);
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        onFilterItemClickListener = listener;
    }
}
