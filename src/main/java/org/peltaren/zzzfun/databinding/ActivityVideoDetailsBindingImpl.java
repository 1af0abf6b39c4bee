/*
 * Connects an inflated activity_video_details tree to the fields of ActivityVideoDetailsBinding
 * and writes the video info into two header TextViews. mapBindings fills 11 slots, and the
 * constructor casts them into the parent's fields, then sets the invalidate bit and requests a
 * pass. Later, setVideoInfo sets bit 0x1 and requests a rebind. executeBindings then takes the
 * flags under the lock and, when bit 0x1 or 0x4 is set, recomputes both texts from one snapshot of
 * mVideoInfo. setVariable routes id 1 to setVideoInfo and id 3 to setViewModel.
 */
package org.peltaren.zzzfun.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.peltaren.zzzfun.R;

/**
 * videoInfo fills the name line and the class / heat line of the header; viewModel is only stored.
 */
public class ActivityVideoDetailsBindingImpl extends ActivityVideoDetailsBinding  {

    /**
     * No include tags in this layout, so no nested bindings are resolved.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 belong to the two TextViews that have no id and are filled by expressions, so
     * ids start at slot 3 and run to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_cover, 3);
        sViewsWithIds.put(R.id.top_view, 4);
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.ll_back, 6);
        sViewsWithIds.put(R.id.iv_video_img, 7);
        sViewsWithIds.put(R.id.tv_up, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
    }
    /**
     * The root LinearLayout from slot 0, held so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives videoInfo's video name in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Receives the video class joined with the heat in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * 11 slots: the root, the two expression TextViews and the eight ids above.
     */
    public ActivityVideoDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order, not slot order; for example, tabLayout is
     * slot 9 but comes fourth.
     */
    private ActivityVideoDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.flyco.tablayout.CommonTabLayout) bindings[9]
            , (org.peltaren.zzzfun.widget.TitleBar) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the expression view's tag, as for the root.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view for DataBindingUtil.getBinding.
        setRootTag(root);
        // Last step, so the first pass runs only after all fields, including both TextViews, are
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 in the mapping below, the bit tied to neither variable; because
                // 0x4 & 0x5 is nonzero, the next pass rewrites both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 goes to setVideoInfo and id 3 to setViewModel; any other id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setVideoInfo((org.peltaren.zzzfun.data.module.VideoInfoModule) variable);
        }
        else if (3 == variableId) {
            setViewModel((org.peltaren.zzzfun.ui.home.video.VideoDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoInfo(@Nullable org.peltaren.zzzfun.data.module.VideoInfoModule VideoInfo) {
        this.mVideoInfo = VideoInfo;
        synchronized(this) {
            // The bit is set before the rebind request, so the pass that follows sees 0x1 and
            // recomputes the texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1); // BR.videoInfo
        // Schedules executeBindings; several calls before it runs merge into one pass over the
        // accumulated bits.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable org.peltaren.zzzfun.ui.home.video.VideoDetailsViewModel ViewModel) {
        // Stores the reference only; bit 0x2 is never set here, and executeBindings reads nothing
        // from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so no observable is registered.
        return false;
    }

    /**
     * Example: just after construction the flags are 0x4, and 0x4 & 0x5 gives 0x4, so with
     * videoInfo still null both TextViews are emptied; after setVideoInfo the flags hold 0x1, so
     * the texts are recomputed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags in one locked step, so a bit set during this pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        // Reads the field once, so both texts come from the same object.
        org.peltaren.zzzfun.data.module.VideoInfoModule videoInfo = mVideoInfo;
        java.lang.String videoInfoVideoName = null;
        java.lang.String videoInfoVideoClassVideoInfoVideoHeat = null;

        // 0x5 joins the videoInfo bit 0x1 and the invalidate bit 0x4; a pass with only 0x2 set
        // skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null videoInfo leaves both strings null, which empties the views instead of
            // keeping old text; the second string is Java string concatenation with no separator,
            // so a null part shows as the word null.
            if (videoInfo != null) {
                // videoInfo.videoName
                videoInfoVideoName = videoInfo.getVideoName();
                // videoInfo.videoClass + videoInfo.videoHeat()
                videoInfoVideoClassVideoInfoVideoHeat = videoInfo.getVideoClass() + videoInfo.videoHeat();
            }
            // TextViewBindingAdapter.setText skips the call when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.mboundView1, videoInfoVideoName);
            TextViewBindingAdapter.setText(this.mboundView2, videoInfoVideoClassVideoInfoVideoHeat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
