/*
 * Shows a five-column grid of VideoSetModule entries in a popup with one entry marked selected,
 * and moves that mark when an entry is tapped. setData seeds two things: the selected flags on the
 * modules and prePosition. The tap handler uses prePosition to find the entry to clear. The
 * listener then gets the tapped index and the adapter's whole list after the flags have changed.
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
import org.peltaren.zzzfun.data.module.VideoSetModule;
import org.peltaren.zzzfun.ui.home.video.player.ChunkPopAdapter;

import razerdp.basepopup.BasePopupWindow;

public class ChunkPop extends BasePopupWindow {
    /**
     * Index of the entry last marked selected. It is 0 until setData sets it, and setData stores
     * it unchecked.
     */
    private int prePosition;
    /**
     * Field initializers run after super(context) returns and before the constructor body, so this
     * lookup follows the base popup constructor.
     */
    private RecyclerView recyclerView = findViewById(R.id.chunk_recycler);
    private ChunkPopAdapter adapter = new ChunkPopAdapter();
    private OnChunkSelectedListener onChunkSelectedListener;

    public interface OnChunkSelectedListener {
        void onChunkSelected(int position, List<VideoSetModule> modules);
    }

    public ChunkPop(Context context) {
        super(context);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),5));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old entry is cleared before the new one is set, so tapping the selected
                // entry again leaves it selected. The listener still fires in that case.
                // An index outside the list (allowed by setData) has no entry to clear.
                VideoSetModule previousModule = prePosition >= 0 && prePosition < adapter.getData().size()
                        ? (VideoSetModule) adapter.getData().get(prePosition) : null;
                VideoSetModule clickedModule = (VideoSetModule) adapter.getData().get(position);
                if (previousModule != null) {
                    previousModule.setSelected(false);
                }
                clickedModule.setSelected(true);
                // Both rows are rebound so the old one loses its selected look and the new one
                // gains it. On a repeat tap both calls refresh the same row.
                adapter.notifyItemChanged(prePosition);
                adapter.notifyItemChanged(position);
                if (onChunkSelectedListener != null) {
                    onChunkSelectedListener.onChunkSelected(position,adapter.getData());
                }
                prePosition = position;
            }
        });
    }

    /**
     * Sets each module's flag in place, true only at currentPostion, then gives the same list to
     * the adapter. For example, currentPostion 2 on five modules flags only the third. An index
     * outside the list flags nothing but is still kept in prePosition.
     */
    public void setData(int currentPostion, List<VideoSetModule> modules) {
        prePosition = currentPostion;
        for (int i = 0; i < modules.size(); i++) {
            VideoSetModule module = modules.get(i);
            if (i == currentPostion) {
                module.setSelected(true);
            } else {
                module.setSelected(false);
            }
        }
        adapter.setNewData(modules);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_chunk);
    }

    public void setOnChunkSelectedListener(OnChunkSelectedListener listener) {
        onChunkSelectedListener = listener;
    }
}
