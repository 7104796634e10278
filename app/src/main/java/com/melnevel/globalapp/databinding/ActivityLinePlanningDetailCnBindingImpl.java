/*
 * Keeps three text views in step with the title, road id and creation time that the view model
 * holds as LiveData. A long of dirty bits records what changed. setData marks the whole model,
 * invalidateAll marks everything, and each LiveData change arrives through onFieldChange and marks
 * one value. executeBindings later takes and clears the bits under the object lock. It then
 * re-reads only the affected LiveData, re-registers observers on them and writes the resulting
 * strings into the views.
 */
package com.melnevel.globalapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnevel.igpsportandroid.R;

public class ActivityLinePlanningDetailCnBindingImpl extends ActivityLinePlanningDetailCnBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id the binding needs to its slot in the bindings array. Slots 0 to 3 are
     * absent because the root and the three model-driven text views are found by their tags, which
     * the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.tv_edit, 5);
        sViewsWithIds.put(R.id.ll_summary, 6);
        sViewsWithIds.put(R.id.tv_distance, 7);
        sViewsWithIds.put(R.id.cv_avatar, 8);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.mapFrameLayout, 9);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.map, 10);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.sl_fullscreen, 11);
        sViewsWithIds.put(R.id.iv_fullscreen, 12);
        sViewsWithIds.put(qiu.niorgai.R.id.scrollView, 13);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.ll_start_address, 14);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.tv_start_address, 15);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.iv_arrow, 16);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.lv_way_point, 17);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.tv_end_address, 18);
        sViewsWithIds.put(R.id.btn_issued, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLinePlanningDetailCnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, one more than the highest index used (19); mapBindings walks the
        // view tree once to fill the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityLinePlanningDetailCnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData sources this binding can observe, matching registration
        // slots 0, 1 and 2 used in executeBindings and handled in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ListView) bindings[17]
            , (com.amap.api.maps.MapView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.gigamole.library.ShadowLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served to locate these views during mapBindings and are cleared once the
        // references are held.
        this.mboundView0.setTag(null);
        this.tvCreateTime.setTag(null);
        this.tvRoadId.setTag(null);
        this.tvRoadTitle.setTag(null);
        // Links the root view back to this binding so DataBindingUtil.getBinding can find it from
        // the root.
        setRootTag(root);
        // Schedules the first full pass so the views show model values even before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: 0x10 alone makes every section of
                // executeBindings run, because each of its masks includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view may still show an outdated value until executeBindings
            // clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the "data" variable
        if (5 == variableId) {
            setData((com.melnevel.globalapp.igs620.model.RoadBookPreviewViewModelCn) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id and
            // the value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.melnevel.globalapp.igs620.model.RoadBookPreviewViewModelCn Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 marks a new model object. Every section mask in executeBindings includes it,
            // so all three LiveData are re-read and re-observed from the new model.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that property 5, the data variable, changed; the rebind
        // request follows.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot chosen in executeBindings (0 title, 1 road id, 2
        // creation time). Returning true reports that a rebind is needed; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataRoadId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeDataCreateTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataTitle(androidx.lifecycle.MutableLiveData<java.lang.String> DataTitle, int fieldId) {
        // Only fieldId 0 sets the title bit; any other id leaves the flags unchanged and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataRoadId(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataRoadId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataCreateTime(androidx.lifecycle.MutableLiveData<java.lang.String> DataCreateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the same lock the setters use means a change that
        // arrives during this pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitleGet = null;
        int dataRoadIdGet = 0;
        java.lang.String dataCreateTimeGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> dataRoadId = null;
        com.melnevel.globalapp.igs620.model.RoadBookPreviewViewModelCn data = mData;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataCreateTime = null;
        java.lang.String dataRoadIdInt = null;
        java.lang.Integer dataRoadIdGetValue = null;

        // 0x1f is the union of all five bits, so with none set nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is title 0x1, model 0x8 and full 0x10. Example: setData sets 0x8, and 0x8
            // & 0x19 is non-zero, so the title is re-read. A road id change sets only 0x2, and 0x2
            // & 0x19 is 0, so the title is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (data != null) {
                        // read data.getTitle()
                        dataTitle = data.getTitle();
                    }
                    // Registering slot 0 with the current LiveData replaces any earlier observer;
                    // a null LiveData, as when no model is set, leaves the slot unobserved.
                    updateLiveDataRegistration(0, dataTitle);


                    if (dataTitle != null) {
                        // read data.getTitle().getValue()
                        dataTitleGet = dataTitle.getValue();
                    }
            }
            // Mask 0x1a covers road id, model and full bits. A missing model, LiveData or value
            // unboxes to 0, so the view shows "#0"; a value of 42 gives "#42".
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (data != null) {
                        // read data.getRoadId()
                        dataRoadId = data.getRoadId();
                    }
                    updateLiveDataRegistration(1, dataRoadId);


                    if (dataRoadId != null) {
                        // read data.getRoadId().getValue()
                        dataRoadIdGetValue = dataRoadId.getValue();
                    }


                    // read data.getRoadId().getValue().intValue()
                    dataRoadIdGet = androidx.databinding.ViewDataBinding.safeUnbox(dataRoadIdGetValue);


                    // "#" + data.getRoadId().getValue().intValue()
                    dataRoadIdInt = ("#" + dataRoadIdGet);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (data != null) {
                        // read data.getCreateTime()
                        dataCreateTime = data.getCreateTime();
                    }
                    updateLiveDataRegistration(2, dataCreateTime);


                    if (dataCreateTime != null) {
                        // read data.getCreateTime().getValue()
                        dataCreateTimeGet = dataCreateTime.getValue();
                    }
            }
        }
        // The view writes use the same masks as the reads above, so a view is set only when its
        // value was re-read in this pass; a null string clears the text.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, dataCreateTimeGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoadId, dataRoadIdInt);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoadTitle, dataTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.title
        flag 1 (0x2L): data.roadId
        flag 2 (0x4L): data.createTime
        flag 3 (0x8L): data
        flag 4 (0x10L): null
    flag mapping end*/
}
