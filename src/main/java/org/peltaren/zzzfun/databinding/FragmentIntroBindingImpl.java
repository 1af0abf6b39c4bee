/*
 * Concrete binding for fragment_intro that copies videoInfo's remarks text into the videoRemarks
 * TextView. setVideoInfo stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later takes the flags and writes the text when the videoInfo bit or the
 * full-refresh bit 0x4 is set, using null when videoInfo is null. The root, videoRemarks and ten
 * id-bearing views fill a twelve-slot array. setViewModel stores its value without touching the
 * flags.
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
 * videoInfo fills video_remarks (a line switch later overwrites it); viewModel is only stored.
 */
public class FragmentIntroBindingImpl extends FragmentIntroBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_video_introduction_content, 2);
        sViewsWithIds.put(R.id.ll_video_download, 3);
        sViewsWithIds.put(R.id.ll_video_collect, 4);
        sViewsWithIds.put(R.id.iv_video_collect, 5);
        sViewsWithIds.put(R.id.ll_share, 6);
        sViewsWithIds.put(R.id.ll_video_error, 7);
        sViewsWithIds.put(R.id.ll_video_remarks, 8);
        sViewsWithIds.put(R.id.part_recycler, 9);
        sViewsWithIds.put(R.id.video_set_recycler, 10);
        sViewsWithIds.put(R.id.video_related_recycler, 11);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: slot 5 (iv_video_collect) is the first argument
        // and slot 1 (videoRemarks) is the tenth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // videoRemarks was found by its binding tag, so that tag is removed once the view is
        // mapped.
        this.videoRemarks.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. executeBindings' 0x5 mask includes it, so the first
                // pass writes videoRemarks even before videoInfo is set.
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
        // Ids 1 and 3 route to the two setters, and a value of the wrong class throws
        // ClassCastException. Any other id returns false and leaves state unchanged.
        if (1 == variableId) {
            setVideoInfo((org.peltaren.zzzfun.data.module.VideoInfoModule) variable);
        }
        else if (3 == variableId) {
            setViewModel((org.peltaren.zzzfun.ui.home.video.intro.IntroViewModel) variable);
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
            // OR keeps any bit already pending, such as 0x4 from the constructor, so a single pass
            // handles both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's property listeners before scheduling executeBindings.
        notifyPropertyChanged(1); // BR.videoInfo
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable org.peltaren.zzzfun.ui.home.video.intro.IntroViewModel ViewModel) {
        // Sets no bit and requests no pass, so a view model change alone leaves the views as they
        // are.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.peltaren.zzzfun.data.module.VideoInfoModule videoInfo = mVideoInfo;
        java.lang.String videoInfoGetVideoRemarks = null;

        // 0x5 is the videoInfo bit 0x1 plus the full-refresh bit 0x4. For example, after the
        // constructor the flags are 0x4, and 0x4 & 0x5 = 0x4, so the text is written. A flags
        // value of 0x2 alone would give 0 and skip it.
        if ((dirtyFlags & 0x5L) != 0) {
            if (videoInfo != null) {
                // videoInfo.getVideoRemarks()
                videoInfoGetVideoRemarks = videoInfo.getVideoRemarks();
            }
            // Runs with null when videoInfo is null, clearing earlier remarks; the adapter skips
            // the write if the contents are unchanged.
            TextViewBindingAdapter.setText(this.videoRemarks, videoInfoGetVideoRemarks);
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
