/*
 * Binds the user-information edit layout to a UserInformationViewModel. The constructor maps 56
 * view slots into UserInformationEditFragmentBinding's fields and its own mboundView fields, then
 * marks everything dirty. Changes arrive in two ways: setUserModel sets bit 0x1000, and
 * onFieldChange sets one bit of mDirtyFlags for each observed LiveData or UserInfo property.
 * executeBindings later snapshots and clears those bits, reads only the dirty values, re-registers
 * observers under local field ids 0 to 11, and writes the numbers as text into the tagged
 * TextViews. The closing flag mapping ties these steps together, so each new observed value needs
 * a bit, a handler case and a mask.
 */
package com.melnevel.globalapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnevel.globalapp.igs620.model.UserInformationViewModel;
import com.melnevel.igpsportandroid.R;

/**
 * All binding state lives in mDirtyFlags, and every read or write of it happens inside
 * synchronized(this). A bit set by a callback is therefore either seen by the next snapshot in
 * executeBindings or set after it and kept for the following pass.
 */
public class UserInformationEditFragmentBindingImpl extends UserInformationEditFragmentBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and resolves only tagged views
     * and the ids listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array. Slots 13 to 55 are filled from this
     * table; slots 0 to 12 are filled by mapBindings from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives views that are found only by id a slot in the bindings array. The ids come partly
        // from the imported R and partly from com.melnevel.globalapp.R, so changing the import
        // changes which ids are looked up.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id iv_back lands in bindings[13], which the constructor passes to
        // the base class cast to ImageView. An index here must match the cast used for the same
        // slot in the constructor, or construction fails with ClassCastException.
        sViewsWithIds.put(R.id.iv_back, 13);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.saveText, 14);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.rl_avatar, 15);
        sViewsWithIds.put(R.id.cv_avatar, 16);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.rl_nickname, 17);
        sViewsWithIds.put(R.id.tv_nickname, 18);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.rl_city, 19);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.tv_city_key, 20);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.tv_city, 21);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.rl_gender, 22);
        sViewsWithIds.put(R.id.tv_gender, 23);
        sViewsWithIds.put(R.id.rl_height, 24);
        sViewsWithIds.put(R.id.tv_height, 25);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.rl_weight, 26);
        sViewsWithIds.put(R.id.tv_weight, 27);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.rl_date_of_birth, 28);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.tv_date_of_birth, 29);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.maxHeartRateLayout, 30);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.calculateHRZone, 31);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.zone5Layout, 32);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.zone5High, 33);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.zone4Layout, 34);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.zone4High, 35);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.zone3Layout, 36);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.zone3High, 37);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.zone2Layout, 38);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.zone2High, 39);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.zone1High, 40);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.ftpLayout, 41);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.calculateFTPZone, 42);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone7Layout, 43);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone7High, 44);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone6Layout, 45);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone6High, 46);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone5Layout, 47);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone5High, 48);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone4Layout, 49);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone4High, 50);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone3Layout, 51);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone3High, 52);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone2Layout, 53);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone2High, 54);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.powerZone1High, 55);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These tagged TextViews have no public field in the base class; executeBindings writes one
     * zone value into each. mboundView2 to 5 take heart-rate zones 5 down to 2, and mboundView7 to
     * 12 take power zones 7 down to 2. Each number matches the view's bindings index, and slots 1
     * and 6 go to the base class instead.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Holds one bit per entry of the closing flag mapping. Bits 0 to 11 mirror the local field
     * ids, 0x1000 is the userModel variable, 0x2000 and 0x4000 are mHR and ftp inside UserInfo,
     * and 0x8000 is the full-invalidate bit. Starting at -1L keeps every bit set until the
     * constructor's invalidateAll narrows the value to 0x8000.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root once and fills an array of 56 slots (indices 0 to 55) from the
     * binding tags and sViewsWithIds, and the private constructor then unpacks it. The 56 must
     * stay one more than the highest index in sViewsWithIds.
     */
    public UserInformationEditFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private UserInformationEditFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of observed local fields, matching localFieldId 0 to 11 in onFieldChange
        // and in the registration calls of executeBindings. The slot arguments follow the base
        // constructor's parameter order. Reordering either side silently misassigns views, or
        // throws ClassCastException when the types differ.
        super(bindingComponent, root, 12
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[31]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[54]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            );
        // These two base-class views get their tags reset in the same way as each mboundView
        // below; executeBindings later writes the ftp and mHR text into them.
        this.ftpText.setTag(null);
        this.maxHeartRateText.setTag(null);
        // The root LinearLayout sits in slot 0 and is kept only so its tag can be cleared like the
        // other bound views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on root, so DataBindingUtil.getBinding on that view returns this
        // object.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views show values even
        // before setUserModel is called. With a null model, every number falls back to 0 and shows
        // as "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed because 0x8000 alone is enough. Every
                // mask tested in executeBindings contains it, so this single bit forces every
                // value to be re-read and every TextView to be rewritten.
                mDirtyFlags = 0x8000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations before the pass merge into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has been recorded but not yet taken by executeBindings,
            // which resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id this class answers to, and setUserModel notifies the same id. The
        // cast throws ClassCastException for any other object type; null passes through and clears
        // the model.
        if (12 == variableId) {
            setUserModel((UserInformationViewModel) variable);
        }
        else {
            // Unknown ids leave the binding untouched and report false, so the caller can tell the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserModel(@Nullable UserInformationViewModel UserModel) {
        // The model is stored before the bit is set, so the pass triggered by the bit reads the
        // new model.
        this.mUserModel = UserModel;
        synchronized(this) {
            // Bit 0x1000 appears in every mask of executeBindings, so a new model, or null, makes
            // the next pass fetch and re-register every observable from it.
            mDirtyFlags |= 0x1000L;
        }
        // Tells property listeners of this binding that variable 12 changed; requestRebind then
        // schedules the pass.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given when the observable was registered in executeBindings. Case
        // n must match registration id n and, for 0 to 11, the dirty bit 1<<n; for example, case 8
        // sets 0x100.
        switch (localFieldId) {
            case 0 :
                return onChangeUserModelHrZone2Low((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeUserModelHrZone3Low((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeUserModelPowerZone6Low((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeUserModelPowerZone3Low((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeUserModelPowerZone2Low((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeUserModelPowerZone5Low((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeUserModelHrZone5Low((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeUserModelUserInfoBean((androidx.lifecycle.MutableLiveData<com.melnevel.globalapp.igs620.bean.UserInfo>) object, fieldId);
            case 8 :
                return onChangeUserModelUserInfoBeanGetValue((com.melnevel.globalapp.igs620.bean.UserInfo) object, fieldId);
            case 9 :
                return onChangeUserModelHrZone4Low((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeUserModelPowerZone4Low((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeUserModelPowerZone7Low((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // Ids outside 0 to 11 report no change, so no rebind follows.
        return false;
    }
    private boolean onChangeUserModelHrZone2Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelHrZone2Low, int fieldId) {
        // For a LiveData only fieldId 0 counts, meaning the value as a whole changed. Returning
        // true makes ViewDataBinding request a rebind; the handlers below repeat this shape, each
        // with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelHrZone3Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelHrZone3Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelPowerZone6Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelPowerZone6Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelPowerZone3Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelPowerZone3Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelPowerZone2Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelPowerZone2Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelPowerZone5Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelPowerZone5Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelHrZone5Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelHrZone5Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelUserInfoBean(androidx.lifecycle.MutableLiveData<com.melnevel.globalapp.igs620.bean.UserInfo> UserModelUserInfoBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The UserInfo object is registered as an observable. Besides fieldId 0 for the whole object,
     * it reacts to two property ids, which set the mHR and ftp bits listed in the flag mapping.
     * Any other property change returns false and leaves the screen as is.
     */
    private boolean onChangeUserModelUserInfoBeanGetValue(com.melnevel.globalapp.igs620.bean.UserInfo UserModelUserInfoBeanGetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelHrZone4Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelHrZone4Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelPowerZone4Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelPowerZone4Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModelPowerZone7Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelPowerZone7Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A change that lands while the
            // views are being written sets fresh bits and is handled on the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mUserModel is read once so the whole pass uses one model. Each local below starts at
        // null or 0 and keeps that default when its branch is skipped. This is harmless because
        // the matching setText is guarded by the same mask, or for ftp and mHR by a subset of the
        // enclosing one.
        com.melnevel.globalapp.igs620.model.UserInformationViewModel userModel = mUserModel;
        int userModelHrZone2LowGetValue = 0;
        java.lang.String userModelHrZone2LowValueOf = null;
        androidx.lifecycle.MutableLiveData<com.melnevel.globalapp.igs620.bean.UserInfo> userModelUserInfoBean = null;
        int userModelHrZone3LowGetValue = 0;
        int userModelPowerZone6LowGetValue = 0;
        int userModelPowerZone3LowGetValue = 0;
        java.lang.String userModelPowerZone6LowValueOf = null;
        java.lang.String userModelPowerZone2LowValueOf = null;
        int userModelMHR = 0;
        java.lang.String userModelHrZone3LowValueOf = null;
        int userModelHrZone4LowGetValue = 0;
        java.lang.String userModelHrZone4LowValueOf = null;
        java.lang.String userModelFtpJavaLangStringObject = null;
        java.lang.String userModelHrZone2LowValueOfJavaLangString = null;
        java.lang.String userModelPowerZone3LowValueOf = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelPowerZone4Low = null;
        com.melnevel.globalapp.igs620.bean.UserInfo userModelUserInfoBeanGetValue = null;
        int userModelHrZone5LowGetValue = 0;
        java.lang.String userModelHrZone5LowValueOf = null;
        java.lang.String userModelHrZone2LowValueOfJavaLangString2 = null;
        int userModelPowerZone2LowGetValue = 0;
        java.lang.String userModelPowerZone6LowValueOfJavaLangString = null;
        java.lang.String userModelPowerZone4LowValueOf = null;
        java.lang.String userModelMHRJavaLangString = null;
        java.lang.String userModelPowerZone7LowValueOf = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelPowerZone3Low = null;
        java.lang.String userModelHrZone5LowValueOfJavaLangString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelHrZone5Low = null;
        java.lang.String userModelPowerZone5LowValueOf = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelPowerZone2Low = null;
        java.lang.String userModelPowerZone4LowValueOfJavaLangString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelHrZone2Low = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelHrZone4Low = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelPowerZone5Low = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelPowerZone6Low = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelPowerZone7Low = null;
        java.lang.String userModelPowerZone3LowValueOfJavaLangString = null;
        int userModelPowerZone4LowGetValue = 0;
        java.lang.String userModelPowerZone5LowValueOfJavaLangString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelHrZone3Low = null;
        int userModelPowerZone7LowGetValue = 0;
        int userModelPowerZone5LowGetValue = 0;
        int userModelFtp = 0;

        // 0xffff covers all sixteen flags, so this test fails only when nothing is dirty.
        if ((dirtyFlags & 0xffffL) != 0) {
            // 0x9001 combines the full-invalidate bit 0x8000, the model bit 0x1000 and
            // hrZone2Low's bit 0x1. Each zone block below uses the same pattern with its own low
            // bit, so it runs on a full refresh, a new model, or a change to that one LiveData.
            if ((dirtyFlags & 0x9001L) != 0) {
                    if (userModel != null) {
                        userModelHrZone2Low = userModel.getHrZone2Low();
                    }
                    // Re-registers local field 0 on whatever LiveData the model now returns. A
                    // different instance, or null when the model is null, replaces the earlier
                    // registration, so updates from an old model stop reaching this binding.
                    updateLiveDataRegistration(0, userModelHrZone2Low);


                    // safeUnbox turns a null LiveData value into 0, so an unset zone shows "0"
                    // instead of throwing. Example: a value of 142 becomes "142", and the two
                    // further String.valueOf calls on that non-null String return the same text.
                    if (userModelHrZone2Low != null) {
                        // read userModel.hrZone2Low.getValue()
                        userModelHrZone2LowGetValue = ViewDataBinding.safeUnbox(userModelHrZone2Low.getValue());
                    }
                    // read String.valueOf(userModel.hrZone2Low.getValue())
                    userModelHrZone2LowValueOf = java.lang.String.valueOf(userModelHrZone2LowGetValue);
                // read String.valueOf(String.valueOf(userModel.hrZone2Low.getValue()))
                userModelHrZone2LowValueOfJavaLangString = java.lang.String.valueOf(userModelHrZone2LowValueOf);
                // read String.valueOf(String.valueOf(String.valueOf(userModel.hrZone2Low.getValue())))
                userModelHrZone2LowValueOfJavaLangString2 = java.lang.String.valueOf(userModelHrZone2LowValueOfJavaLangString);
            }
            // hrZone3Low follows the same pattern with bit 0x2 and field 1; here a single
            // String.valueOf feeds mboundView4.
            if ((dirtyFlags & 0x9002L) != 0) {
                    if (userModel != null) {
                        userModelHrZone3Low = userModel.getHrZone3Low();
                    }
                    updateLiveDataRegistration(1, userModelHrZone3Low);


                    if (userModelHrZone3Low != null) {
                        // read userModel.hrZone3Low.getValue()
                        userModelHrZone3LowGetValue = ViewDataBinding.safeUnbox(userModelHrZone3Low.getValue());
                    }
                    // read String.valueOf(userModel.hrZone3Low.getValue())
                    userModelHrZone3LowValueOf = java.lang.String.valueOf(userModelHrZone3LowGetValue);
            }
            if ((dirtyFlags & 0x9004L) != 0) {
                    if (userModel != null) {
                        userModelPowerZone6Low = userModel.getPowerZone6Low();
                    }
                    updateLiveDataRegistration(2, userModelPowerZone6Low);


                    if (userModelPowerZone6Low != null) {
                        // read userModel.powerZone6Low.getValue()
                        userModelPowerZone6LowGetValue = ViewDataBinding.safeUnbox(userModelPowerZone6Low.getValue());
                    }
                    // read String.valueOf(userModel.powerZone6Low.getValue())
                    userModelPowerZone6LowValueOf = java.lang.String.valueOf(userModelPowerZone6LowGetValue);
                // read String.valueOf(String.valueOf(userModel.powerZone6Low.getValue()))
                userModelPowerZone6LowValueOfJavaLangString = java.lang.String.valueOf(userModelPowerZone6LowValueOf);
            }
            if ((dirtyFlags & 0x9008L) != 0) {
                    if (userModel != null) {
                        userModelPowerZone3Low = userModel.getPowerZone3Low();
                    }
                    updateLiveDataRegistration(3, userModelPowerZone3Low);


                    if (userModelPowerZone3Low != null) {
                        // read userModel.powerZone3Low.getValue()
                        userModelPowerZone3LowGetValue = ViewDataBinding.safeUnbox(userModelPowerZone3Low.getValue());
                    }
                    // read String.valueOf(userModel.powerZone3Low.getValue())
                    userModelPowerZone3LowValueOf = java.lang.String.valueOf(userModelPowerZone3LowGetValue);
                // read String.valueOf(String.valueOf(userModel.powerZone3Low.getValue()))
                userModelPowerZone3LowValueOfJavaLangString = java.lang.String.valueOf(userModelPowerZone3LowValueOf);
            }
            if ((dirtyFlags & 0x9010L) != 0) {
                    if (userModel != null) {
                        userModelPowerZone2Low = userModel.getPowerZone2Low();
                    }
                    updateLiveDataRegistration(4, userModelPowerZone2Low);


                    if (userModelPowerZone2Low != null) {
                        // read userModel.powerZone2Low.getValue()
                        userModelPowerZone2LowGetValue = ViewDataBinding.safeUnbox(userModelPowerZone2Low.getValue());
                    }
                    // read String.valueOf(userModel.powerZone2Low.getValue())
                    userModelPowerZone2LowValueOf = java.lang.String.valueOf(userModelPowerZone2LowGetValue);
            }
            if ((dirtyFlags & 0x9020L) != 0) {
                    if (userModel != null) {
                        userModelPowerZone5Low = userModel.getPowerZone5Low();
                    }
                    updateLiveDataRegistration(5, userModelPowerZone5Low);


                    if (userModelPowerZone5Low != null) {
                        // read userModel.powerZone5Low.getValue()
                        userModelPowerZone5LowGetValue = ViewDataBinding.safeUnbox(userModelPowerZone5Low.getValue());
                    }
                    // read String.valueOf(userModel.powerZone5Low.getValue())
                    userModelPowerZone5LowValueOf = java.lang.String.valueOf(userModelPowerZone5LowGetValue);
                // read String.valueOf(String.valueOf(userModel.powerZone5Low.getValue()))
                userModelPowerZone5LowValueOfJavaLangString = java.lang.String.valueOf(userModelPowerZone5LowValueOf);
            }
            if ((dirtyFlags & 0x9040L) != 0) {
                    if (userModel != null) {
                        userModelHrZone5Low = userModel.getHrZone5Low();
                    }
                    updateLiveDataRegistration(6, userModelHrZone5Low);


                    if (userModelHrZone5Low != null) {
                        // read userModel.hrZone5Low.getValue()
                        userModelHrZone5LowGetValue = ViewDataBinding.safeUnbox(userModelHrZone5Low.getValue());
                    }
                    // read String.valueOf(userModel.hrZone5Low.getValue())
                    userModelHrZone5LowValueOf = java.lang.String.valueOf(userModelHrZone5LowGetValue);
                // read String.valueOf(String.valueOf(userModel.hrZone5Low.getValue()))
                userModelHrZone5LowValueOfJavaLangString = java.lang.String.valueOf(userModelHrZone5LowValueOf);
            }
            // 0xf180 gathers every bit that can alter the UserInfo text: full invalidate, model,
            // the userInfoBean LiveData (0x80), the UserInfo object (0x100), mHR (0x2000) and ftp
            // (0x4000).
            if ((dirtyFlags & 0xf180L) != 0) {
                    if (userModel != null) {
                        // read userModel.userInfoBean
                        userModelUserInfoBean = userModel.getUserInfoBean();
                    }
                    updateLiveDataRegistration(7, userModelUserInfoBean);


                    if (userModelUserInfoBean != null) {
                        // read userModel.userInfoBean.getValue()
                        userModelUserInfoBeanGetValue = userModelUserInfoBean.getValue();
                    }
                    // The LiveData is watched at field 7 and the UserInfo it currently holds at
                    // field 8. This way, both a new UserInfo in the LiveData and a property change
                    // inside the current one reach onFieldChange, and each pass moves field 8 onto
                    // the current value.
                    updateRegistration(8, userModelUserInfoBeanGetValue);
                // 0xb180 leaves out the ftp bit 0x4000, so a change to ftp alone skips this work.
                // With a null UserInfo, mHR stays 0 and the text is "0".
                if ((dirtyFlags & 0xb180L) != 0) {

                        if (userModelUserInfoBeanGetValue != null) {
                            // read userModel.userInfoBean.getValue().mHR
                            userModelMHR = userModelUserInfoBeanGetValue.getMHR();
                        }
                        // read String.valueOf(userModel.userInfoBean.getValue().mHR)
                        userModelMHRJavaLangString = java.lang.String.valueOf(userModelMHR);
                }
                // 0xd180 is the ftp counterpart, leaving out the mHR bit 0x2000; a null UserInfo
                // again gives "0".
                if ((dirtyFlags & 0xd180L) != 0) {

                        if (userModelUserInfoBeanGetValue != null) {
                            // read userModel.userInfoBean.getValue().ftp
                            userModelFtp = userModelUserInfoBeanGetValue.getFtp();
                        }
                        // read String.valueOf(userModel.userInfoBean.getValue().ftp)
                        userModelFtpJavaLangStringObject = java.lang.String.valueOf(userModelFtp);
                }
            }
            // hrZone4Low uses bit 0x200 and field 9, matching case 9 of onFieldChange.
            if ((dirtyFlags & 0x9200L) != 0) {
                    if (userModel != null) {
                        userModelHrZone4Low = userModel.getHrZone4Low();
                    }
                    updateLiveDataRegistration(9, userModelHrZone4Low);


                    if (userModelHrZone4Low != null) {
                        // read userModel.hrZone4Low.getValue()
                        userModelHrZone4LowGetValue = ViewDataBinding.safeUnbox(userModelHrZone4Low.getValue());
                    }
                    // read String.valueOf(userModel.hrZone4Low.getValue())
                    userModelHrZone4LowValueOf = java.lang.String.valueOf(userModelHrZone4LowGetValue);
            }
            if ((dirtyFlags & 0x9400L) != 0) {
                    if (userModel != null) {
                        userModelPowerZone4Low = userModel.getPowerZone4Low();
                    }
                    updateLiveDataRegistration(10, userModelPowerZone4Low);


                    if (userModelPowerZone4Low != null) {
                        // read userModel.powerZone4Low.getValue()
                        userModelPowerZone4LowGetValue = ViewDataBinding.safeUnbox(userModelPowerZone4Low.getValue());
                    }
                    // read String.valueOf(userModel.powerZone4Low.getValue())
                    userModelPowerZone4LowValueOf = java.lang.String.valueOf(userModelPowerZone4LowGetValue);
                // read String.valueOf(String.valueOf(userModel.powerZone4Low.getValue()))
                userModelPowerZone4LowValueOfJavaLangString = java.lang.String.valueOf(userModelPowerZone4LowValueOf);
            }
            // powerZone7Low (bit 0x800, field 11) uses a single String.valueOf, as do hrZone3,
            // hrZone4 and powerZone2. The other zones wrap the string again, which leaves the text
            // unchanged.
            if ((dirtyFlags & 0x9800L) != 0) {
                    if (userModel != null) {
                        userModelPowerZone7Low = userModel.getPowerZone7Low();
                    }
                    updateLiveDataRegistration(11, userModelPowerZone7Low);


                    if (userModelPowerZone7Low != null) {
                        // read userModel.powerZone7Low.getValue()
                        userModelPowerZone7LowGetValue = ViewDataBinding.safeUnbox(userModelPowerZone7Low.getValue());
                    }
                    // read String.valueOf(userModel.powerZone7Low.getValue())
                    userModelPowerZone7LowValueOf = java.lang.String.valueOf(userModelPowerZone7LowGetValue);
            }
        }
        // Each view is written only when its mask matches the snapshot, using the same masks as
        // the reads above. TextViewBindingAdapter.setText also skips the write when the new text
        // equals the current text.
        if ((dirtyFlags & 0xd180L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ftpText, userModelFtpJavaLangStringObject);
        }
        // maxHeartRateText takes the mHR string under 0xb180, so an ftp-only change leaves it
        // alone.
        if ((dirtyFlags & 0xb180L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxHeartRateText, userModelMHRJavaLangString);
        }
        if ((dirtyFlags & 0x9400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, userModelPowerZone4LowValueOfJavaLangString);
        }
        if ((dirtyFlags & 0x9008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, userModelPowerZone3LowValueOfJavaLangString);
        }
        if ((dirtyFlags & 0x9010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, userModelPowerZone2LowValueOf);
        }
        if ((dirtyFlags & 0x9040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userModelHrZone5LowValueOfJavaLangString);
        }
        if ((dirtyFlags & 0x9200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userModelHrZone4LowValueOf);
        }
        if ((dirtyFlags & 0x9002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userModelHrZone3LowValueOf);
        }
        // mboundView5 gets the hrZone2Low text under 0x9001, the mask used when it was computed.
        if ((dirtyFlags & 0x9001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userModelHrZone2LowValueOfJavaLangString2);
        }
        if ((dirtyFlags & 0x9800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, userModelPowerZone7LowValueOf);
        }
        if ((dirtyFlags & 0x9004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, userModelPowerZone6LowValueOfJavaLangString);
        }
        if ((dirtyFlags & 0x9020L) != 0) {

            // When a mask fails, the view keeps whatever text an earlier pass wrote.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, userModelPowerZone5LowValueOfJavaLangString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): userModel.hrZone2Low
        flag 1 (0x2L): userModel.hrZone3Low
        flag 2 (0x4L): userModel.powerZone6Low
        flag 3 (0x8L): userModel.powerZone3Low
        flag 4 (0x10L): userModel.powerZone2Low
        flag 5 (0x20L): userModel.powerZone5Low
        flag 6 (0x40L): userModel.hrZone5Low
        flag 7 (0x80L): userModel.userInfoBean
        flag 8 (0x100L): userModel.userInfoBean.getValue()
        flag 9 (0x200L): userModel.hrZone4Low
        flag 10 (0x400L): userModel.powerZone4Low
        flag 11 (0x800L): userModel.powerZone7Low
        flag 12 (0x1000L): userModel
        flag 13 (0x2000L): userModel.userInfoBean.getValue().mHR
        flag 14 (0x4000L): userModel.userInfoBean.getValue().ftp
        flag 15 (0x8000L): null
    flag mapping end*/
}
