/*
 * Binds the road map preview screen to a RoadBookPreviewViewModel by pushing four LiveData values
 * (title, road id, description, creation time) into four text views. Setting a new model, or a
 * change in one of the LiveData values, raises bits in mDirtyFlags under the object lock and asks
 * for a rebind. executeBindings later takes and clears those bits, re-registers observers on the
 * affected LiveData and rewrites only the matching texts. The static id table and the constructor
 * resolve views once from the inflated root, passing most of them to the superclass and keeping
 * three here.
 */
package com.melnevel.globalapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnevel.igpsportandroid.R;

public class ActivityRoadMapPreviewBindingImpl extends ActivityRoadMapPreviewBinding  {

    /**
     * No included layouts are tracked, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills; this table
        // supplies slots 5 to 25, and slots 0 to 4 are not listed in it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_Edit, 7);
        sViewsWithIds.put(R.id.ll_summary, 8);
        sViewsWithIds.put(R.id.distanceTextView, 9);
        sViewsWithIds.put(R.id.cv_avatar, 10);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.mapFrameLayout, 11);
        sViewsWithIds.put(R.id.zoomButton, 12);
        sViewsWithIds.put(qiu.niorgai.R.id.scrollView, 13);
        sViewsWithIds.put(R.id.altChartView, 14);
        sViewsWithIds.put(R.id.startTextViewLayout, 15);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.start_marker_image, 16);
        sViewsWithIds.put(R.id.startTextView, 17);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.arrowImageView, 18);
        sViewsWithIds.put(R.id.passPointLayout, 19);
        sViewsWithIds.put(R.id.addPassPointLayout, 20);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.passPointIndex, 21);
        sViewsWithIds.put(R.id.endTextViewLayout, 22);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.end_marker_image, 23);
        sViewsWithIds.put(R.id.endTextView, 24);
        sViewsWithIds.put(R.id.btn_issued, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the title text in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Receives the description text in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityRoadMapPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array, covering slots 0 through 25, where 25 is the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityRoadMapPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observed fields, matching the LiveData registration slots 0
        // to 3 used in executeBindings and onFieldChange; each cast must match the view type at
        // that slot or construction throws ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[20]
            , (com.github.mikephil.charting.charts.LineChart) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.Button) bindings[25]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCreateTime.setTag(null);
        this.tvRoadId.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass so all four texts get filled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so earlier bits are dropped; this is harmless because 0x20 is
        // part of each of the four masks in executeBindings, so every LiveData is re-read and
        // every text is rewritten.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones starting value, means executeBindings still has work
        // to do.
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
        // Id 5 is the data variable and matches notifyPropertyChanged(5) in setData; any other id
        // changes nothing and returns false, so the caller knows the variable is not handled here.
        if (5 == variableId) {
            setData((com.melnevel.globalapp.igs620.model.RoadBookPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.melnevel.globalapp.igs620.model.RoadBookPreviewViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x10 is part of every per-field mask, so a new model makes executeBindings fetch
            // all four LiveData objects again and move the observers onto them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for title, 1 for road
        // id, 2 for description, 3 for creation time; a true result tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDataTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataRoadId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeDataDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataCreateTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change of the LiveData value; any other id returns false and
     * leaves the flags untouched.
     */
    private boolean onChangeDataTitle(androidx.lifecycle.MutableLiveData<java.lang.String> DataTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the title handler, setting bit 0x2 so only the road id text is rebuilt.
     */
    private boolean onChangeDataRoadId(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataRoadId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataDescription(androidx.lifecycle.MutableLiveData<java.lang.String> DataDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataCreateTime(androidx.lifecycle.MutableLiveData<java.lang.String> DataCreateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change that arrives later
            // in this method sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> dataTitle = null;
        java.lang.String dataTitleGetValue = null;
        com.melnevel.globalapp.igs620.model.RoadBookPreviewViewModel data = mData;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataDescription = null;
        java.lang.String stringValueOf = null;
        java.lang.String dataCreateTimeGetValue = null;
        java.lang.String dataRoadIdStringValueOf = null;
        java.lang.Integer dataRoadIdGetValue = null;
        int java_lang_IntegerDataRoadIdGetValueUnbox = 0;
        java.lang.String dataDescriptionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataCreateTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> dataRoadId = null;

        // 0x3f covers bits 0 to 5, and each inner block tests its own bit plus 0x10 (new model)
        // and 0x20 (invalidate all); for example, a title change alone gives 0x1, so only the 0x31
        // block runs.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (data != null) {
                        // read data.Title
                        dataTitle = data.getTitle();
                    }
                    // Registration happens even when dataTitle is null, which removes any observer
                    // still attached at slot 0 from a previous model's LiveData.
                    updateLiveDataRegistration(0, dataTitle);

                    if (dataTitle != null) {
                        // read data.Title.getValue()
                        dataTitleGetValue = dataTitle.getValue();
                    }
            }
            // In this block, safeUnbox turns a null Integer into 0 and the text becomes "#"
            // followed by the number, so a value of 42 gives "#42" and a missing model or value
            // gives "#0".
            if ((dirtyFlags & 0x32L) != 0) {

                    if (data != null) {
                        // read data.RoadId
                        dataRoadId = data.getRoadId();
                    }
                    updateLiveDataRegistration(1, dataRoadId);

                    if (dataRoadId != null) {
                        // read data.RoadId.getValue()
                        dataRoadIdGetValue = dataRoadId.getValue();
                    }


                    // read safeUnbox(data.RoadId.getValue())
                    java_lang_IntegerDataRoadIdGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(dataRoadIdGetValue);


                    // read String.valueOf(safeUnbox(data.RoadId.getValue()))
                    stringValueOf = java.lang.String.valueOf(java_lang_IntegerDataRoadIdGetValueUnbox);


                    // read ("#") + (String.valueOf(safeUnbox(data.RoadId.getValue())))
                    dataRoadIdStringValueOf = ("#") + (stringValueOf);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (data != null) {
                        // read data.Description
                        dataDescription = data.getDescription();
                    }
                    updateLiveDataRegistration(2, dataDescription);

                    if (dataDescription != null) {
                        // read data.Description.getValue()
                        dataDescriptionGetValue = dataDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (data != null) {
                        // read data.CreateTime
                        dataCreateTime = data.getCreateTime();
                    }
                    updateLiveDataRegistration(3, dataCreateTime);

                    if (dataCreateTime != null) {
                        // read data.CreateTime.getValue()
                        dataCreateTimeGetValue = dataCreateTime.getValue();
                    }
            }
        }
        // Texts are set only for the blocks that ran, so views whose bits are clear keep their
        // current text; with a null model, title, description and time are passed as null.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTitleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataDescriptionGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, dataCreateTimeGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoadId, dataRoadIdStringValueOf);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.Title
        flag 1 (0x2L): data.RoadId
        flag 2 (0x4L): data.Description
        flag 3 (0x8L): data.CreateTime
        flag 4 (0x10L): data
        flag 5 (0x20L): null
    flag mapping end*/
}
