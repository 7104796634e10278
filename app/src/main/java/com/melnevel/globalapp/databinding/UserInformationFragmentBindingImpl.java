/*
 * Fills the text views of a user-information screen from a view model: birth date, nickname, area,
 * maximum heart rate and FTP from a UserInfo bean, plus heart-rate and power zone ranges built
 * from each zone's lower bound and the next zone's lower bound. Setting the model, or a change
 * reported by any observed LiveData or bean property, ORs bits into one shared dirty-flag word
 * under the object's lock and requests a rebind. executeBindings then takes and clears those bits,
 * re-registers observers on whatever the current model exposes, rebuilds only the texts whose bit
 * masks overlap the snapshot, and writes them to their views.
 */
package com.melnevel.globalapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnevel.igpsportandroid.R;

/**
 * Binding for a layout mapped into 25 slots: slot 0 is the root and slots 1–17 the text views
 * written by expressions, while slots 18–24 hold views known only by id, which are handed to the
 * superclass.
 */
public class UserInformationFragmentBindingImpl extends UserInformationFragmentBinding  {

    /**
     * There are no included sub-layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view's resource id to its slot in the bindings array; the slots start at
     * 18 because 0–17 are taken by the expression-bound views, and the ids are read from two
     * different R classes as written.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 18);
        sViewsWithIds.put(R.id.editButton, 19);
        sViewsWithIds.put(R.id.tv_height, 20);
        sViewsWithIds.put(R.id.tv_weight, 21);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.avatarImageView, 22);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.tv_gigantic, 23);
        sViewsWithIds.put(com.melnevel.globalapp.R.id.tv_gigantic1, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text views 1–17 show, in order: birth date, nickname, area, max heart rate, heart-rate zone
     * 5 start, heart-rate zones 4, 3, 2 and 1, FTP, power zone 7 start, then power zones 6 down to
     * 1; the writes are at the end of executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the inflated tree once and returns the 25-slot array (indices 0–24),
     * filled from the layout's binding tags and from sViewsWithIds; the private constructor
     * unpacks it.
     */
    public UserInformationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private UserInformationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed up is the number of observer slots, matching the local field ids 0–11 used
        // with updateLiveDataRegistration and updateRegistration and dispatched in onFieldChange;
        // the casts after it are positional, so their order must follow the superclass
        // constructor's parameters.
        super(bindingComponent, root, 12
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // mapBindings has already located these views, so their layout tags are cleared once each
        // view is held in a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Storing this binding as the root's tag lets it be fetched back from the view later.
        setRootTag(root);
        // The first pass is scheduled here, so the views get their texts even before a model is
        // set, with every number then read as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs any pending bits with flag 19 (0x80000); every mask
                // tested in executeBindings contains 0x80000, so this one bit forces every text to
                // be recomputed and every observer re-registered.
                mDirtyFlags = 0x80000L;
        }
        // Called outside the lock; it schedules a binding pass rather than running executeBindings
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings, which zeroes the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the same id setUserModel passes to notifyPropertyChanged; any other id is left
        // unset and reported as false.
        if (12 == variableId) {
            setUserModel((com.melnevel.globalapp.igs620.model.UserInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserModel(@Nullable com.melnevel.globalapp.igs620.model.UserInformationViewModel UserModel) {
        // Flag 12 (0x1000) appears in every mask in executeBindings, so a new model, or null,
        // rebuilds all texts and moves each observer registration to the new model's LiveData.
        this.mUserModel = UserModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Listeners on this binding learn the variable changed; requestRebind then schedules the
        // pass that reads the new model.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
        // executeBindings; slot numbers follow the order of the blocks there, not zone order, e.g.
        // slot 2 is powerZone6Low and slot 9 is hrZone4Low, and a true result means the change
        // dirtied something and needs a rebind.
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
        // Unknown slots dirty nothing and cause no rebind.
        return false;
    }
    /**
     * Each LiveData handler accepts only fieldId 0, the whole-value change a LiveData reports, and
     * ORs in the bit 1 << localFieldId; slot 0 sets 0x1, whose masks 0x81003 and 0x81001 rewrite
     * heart-rate zones 2 and 1 (views 8 and 9).
     */
    private boolean onChangeUserModelHrZone2Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelHrZone2Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * hrZone3Low sets 0x2, found only in masks 0x81003, 0x81203, 0x81202 and 0x81242, so just
     * views 8 and 7 are rewritten: zone 2, which ends at hrZone3Low - 1, and zone 3, which starts
     * at hrZone3Low.
     */
    private boolean onChangeUserModelHrZone3Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelHrZone3Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * powerZone6Low sets 0x4, which reaches masks 0x81804 and 0x81024, so views 12 (power zone 6,
     * starting at this bound) and 13 (power zone 5, ending one below it) are rewritten.
     */
    private boolean onChangeUserModelPowerZone6Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelPowerZone6Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * powerZone3Low sets 0x8, which rewrites views 16 (mask 0x81018, zone 2's upper end) and 15
     * (mask 0x81408, zone 3's start).
     */
    private boolean onChangeUserModelPowerZone3Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelPowerZone3Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * powerZone2Low sets 0x10, which rewrites views 17 (mask 0x81010, zone 1) and 16 (mask
     * 0x81018, zone 2).
     */
    private boolean onChangeUserModelPowerZone2Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelPowerZone2Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * powerZone5Low sets 0x20, which rewrites views 13 (mask 0x81024) and 14 (mask 0x81420).
     */
    private boolean onChangeUserModelPowerZone5Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelPowerZone5Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * hrZone5Low sets 0x40, which rewrites views 6 (mask 0x81240, zone 4's upper end) and 5 (mask
     * 0x81040, zone 5's start).
     */
    private boolean onChangeUserModelHrZone5Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelHrZone5Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new UserInfo posted to the LiveData sets 0x80, which every bean text mask contains, so
     * views 1–4 and 10 are rewritten and the next pass moves slot 8 to the new bean.
     */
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
     * Slot 8 is the UserInfo itself: fieldId 0 (whole object) sets 0x100, found in every bean text
     * mask, while each other accepted id sets one bit tested by a single text: 4 gives birth date
     * (view 1), 10 nickname (view 2), 2 and 11 area (view 3), 9 max heart rate (view 4), 6 FTP
     * (view 10); other ids are ignored.
     */
    private boolean onChangeUserModelUserInfoBeanGetValue(com.melnevel.globalapp.igs620.bean.UserInfo UserModelUserInfoBeanGetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * hrZone4Low sets 0x200, which rewrites views 7 (mask 0x81202, zone 3's upper end) and 6 (mask
     * 0x81240, zone 4's start).
     */
    private boolean onChangeUserModelHrZone4Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelHrZone4Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * powerZone4Low sets 0x400, which rewrites views 15 (mask 0x81408) and 14 (mask 0x81420).
     */
    private boolean onChangeUserModelPowerZone4Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelPowerZone4Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * powerZone7Low sets 0x800, which rewrites views 12 (mask 0x81804) and 11 (mask 0x81800).
     */
    private boolean onChangeUserModelPowerZone7Low(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserModelPowerZone7Low, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each mask below is the set of bits a value depends on: its own inputs' bits plus flag 12
     * (new model) and flag 19 (full invalidation), so a text is rebuilt only when one of those
     * changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a bit set by an observer during
        // this pass stays set for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every text in this pass comes from the same model reference.
        com.melnevel.globalapp.igs620.model.UserInformationViewModel userModel = mUserModel;
        // partial texts shared between neighbouring zone ranges
        java.lang.String hrZone2LowPrefix = null;
        // A zone's text is "low - nextLow-1", so each fragment below is produced in the block of
        // one zone and used in the block of its neighbour; the blocks are ordered so the producer
        // always runs first, under a mask that covers the consumer's.
        java.lang.String hrZone3LowPrefix = null;
        java.lang.String hrZone5LowMinusOne = null;
        java.lang.String powerZone3LowPrefix = null;
        java.lang.String powerZone3LowMinusOne = null;
        java.lang.String powerZone5LowMinusOne = null;
        java.lang.String powerZone6LowPrefix = null;
        java.lang.String powerZone6LowMinusOne = null;
        // texts shown in the views
        java.lang.String hrZone1Range = null;
        java.lang.String hrZone2Range = null;
        java.lang.String hrZone3Range = null;
        java.lang.String hrZone4Range = null;
        java.lang.String hrZone5Start = null;
        java.lang.String powerZone1Range = null;
        java.lang.String powerZone2Range = null;
        java.lang.String powerZone3Range = null;
        java.lang.String powerZone4Range = null;
        java.lang.String powerZone5Range = null;
        java.lang.String powerZone6Range = null;
        java.lang.String powerZone7Start = null;
        java.lang.String birthDateText = null;
        java.lang.String nickName = null;
        java.lang.String displayAreaName = null;
        java.lang.String maxHrText = null;
        java.lang.String ftpText = null;

        // 0xfffff covers bits 0–19, every defined flag, so an empty snapshot skips all computing;
        // each setText below is guarded on its own as well.
        if ((dirtyFlags & 0xfffffL) != 0) {

            // This block also runs when hrZone3Low changes (0x2), because zone 2's text needs the
            // prefix built here.
            if ((dirtyFlags & 0x81003L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelHrZone2Low = null;
                if (userModel != null) {
                    // read userModel.hrZone2Low
                    userModelHrZone2Low = userModel.getHrZone2Low();
                }
                // Re-registering on every pass keeps slot 0 on whichever LiveData the current
                // model returns; with a null model the slot observes nothing.
                updateLiveDataRegistration(0, userModelHrZone2Low);
                // safeUnbox turns a missing LiveData or a null value into 0, so each range still
                // gets a number.
                int userModelHrZone2LowInt = androidx.databinding.ViewDataBinding.safeUnbox(userModelHrZone2Low != null ? userModelHrZone2Low.getValue() : null);
                if ((dirtyFlags & 0x81001L) != 0) {
                    // Zone 1 runs from 0 to one below zone 2's start: hrZone2Low 120 gives "0 -
                    // 119".
                    hrZone1Range = ("0 - ") + (java.lang.String.valueOf(userModelHrZone2LowInt - 1));
                }
                hrZone2LowPrefix = (java.lang.String.valueOf(userModelHrZone2LowInt)) + (" - ");
            }
            if ((dirtyFlags & 0x81203L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelHrZone3Low = null;
                if (userModel != null) {
                    // read userModel.hrZone3Low
                    userModelHrZone3Low = userModel.getHrZone3Low();
                }
                updateLiveDataRegistration(1, userModelHrZone3Low);
                int userModelHrZone3LowInt = androidx.databinding.ViewDataBinding.safeUnbox(userModelHrZone3Low != null ? userModelHrZone3Low.getValue() : null);
                if ((dirtyFlags & 0x81202L) != 0) {
                    hrZone3LowPrefix = (java.lang.String.valueOf(userModelHrZone3LowInt)) + (" - ");
                }
                if ((dirtyFlags & 0x81003L) != 0) {
                    // hrZone2LowPrefix was built in the previous block under the same mask
                    // 0x81003, so it is set here: hrZone2Low 120 and hrZone3Low 140 give "120 -
                    // 139".
                    hrZone2Range = (hrZone2LowPrefix) + (java.lang.String.valueOf(userModelHrZone3LowInt - 1));
                }
            }
            // Runs before the powerZone5Low and powerZone7Low blocks, which use the two fragments
            // built here.
            if ((dirtyFlags & 0x81824L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelPowerZone6Low = null;
                if (userModel != null) {
                    // read userModel.powerZone6Low
                    userModelPowerZone6Low = userModel.getPowerZone6Low();
                }
                updateLiveDataRegistration(2, userModelPowerZone6Low);
                int userModelPowerZone6LowInt = androidx.databinding.ViewDataBinding.safeUnbox(userModelPowerZone6Low != null ? userModelPowerZone6Low.getValue() : null);
                if ((dirtyFlags & 0x81804L) != 0) {
                    powerZone6LowPrefix = (java.lang.String.valueOf(userModelPowerZone6LowInt)) + (" - ");
                }
                if ((dirtyFlags & 0x81024L) != 0) {
                    // powerZone6Low 300 gives "299", the upper end of power zone 5.
                    powerZone6LowMinusOne = java.lang.String.valueOf(userModelPowerZone6LowInt - 1);
                }
            }
            // Runs before the powerZone2Low block, which needs powerZone3LowMinusOne.
            if ((dirtyFlags & 0x81418L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelPowerZone3Low = null;
                if (userModel != null) {
                    // read userModel.powerZone3Low
                    userModelPowerZone3Low = userModel.getPowerZone3Low();
                }
                updateLiveDataRegistration(3, userModelPowerZone3Low);
                int userModelPowerZone3LowInt = androidx.databinding.ViewDataBinding.safeUnbox(userModelPowerZone3Low != null ? userModelPowerZone3Low.getValue() : null);
                if ((dirtyFlags & 0x81018L) != 0) {
                    powerZone3LowMinusOne = java.lang.String.valueOf(userModelPowerZone3LowInt - 1);
                }
                if ((dirtyFlags & 0x81408L) != 0) {
                    powerZone3LowPrefix = (java.lang.String.valueOf(userModelPowerZone3LowInt)) + (" - ");
                }
            }
            if ((dirtyFlags & 0x81018L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelPowerZone2Low = null;
                if (userModel != null) {
                    // read userModel.powerZone2Low
                    userModelPowerZone2Low = userModel.getPowerZone2Low();
                }
                updateLiveDataRegistration(4, userModelPowerZone2Low);
                int userModelPowerZone2LowInt = androidx.databinding.ViewDataBinding.safeUnbox(userModelPowerZone2Low != null ? userModelPowerZone2Low.getValue() : null);
                // powerZone2Low 150 and powerZone3Low 200 give "150 - 199"; the fragment was built
                // above under this block's own mask 0x81018.
                powerZone2Range = ((java.lang.String.valueOf(userModelPowerZone2LowInt)) + (" - ")) + (powerZone3LowMinusOne);
                if ((dirtyFlags & 0x81010L) != 0) {
                    // powerZone2Low 150 gives "0 - 149".
                    powerZone1Range = ("0 - ") + (java.lang.String.valueOf(userModelPowerZone2LowInt - 1));
                }
            }
            if ((dirtyFlags & 0x81424L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelPowerZone5Low = null;
                if (userModel != null) {
                    // read userModel.powerZone5Low
                    userModelPowerZone5Low = userModel.getPowerZone5Low();
                }
                updateLiveDataRegistration(5, userModelPowerZone5Low);
                int userModelPowerZone5LowInt = androidx.databinding.ViewDataBinding.safeUnbox(userModelPowerZone5Low != null ? userModelPowerZone5Low.getValue() : null);
                if ((dirtyFlags & 0x81024L) != 0) {
                    // powerZone5Low 250 and powerZone6Low 300 give "250 - 299".
                    powerZone5Range = ((java.lang.String.valueOf(userModelPowerZone5LowInt)) + (" - ")) + (powerZone6LowMinusOne);
                }
                if ((dirtyFlags & 0x81420L) != 0) {
                    powerZone5LowMinusOne = java.lang.String.valueOf(userModelPowerZone5LowInt - 1);
                }
            }
            // Runs before the hrZone4Low block, which needs hrZone5LowMinusOne.
            if ((dirtyFlags & 0x81240L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelHrZone5Low = null;
                if (userModel != null) {
                    // read userModel.hrZone5Low
                    userModelHrZone5Low = userModel.getHrZone5Low();
                }
                updateLiveDataRegistration(6, userModelHrZone5Low);
                int userModelHrZone5LowInt = androidx.databinding.ViewDataBinding.safeUnbox(userModelHrZone5Low != null ? userModelHrZone5Low.getValue() : null);
                hrZone5LowMinusOne = java.lang.String.valueOf(userModelHrZone5LowInt - 1);
                if ((dirtyFlags & 0x81040L) != 0) {
                    // The top zone has no upper bound, so its text ends with the separator:
                    // hrZone5Low 170 gives "170 - ".
                    hrZone5Start = (java.lang.String.valueOf(userModelHrZone5LowInt)) + (" - ");
                }
            }
            // 0xff180 is bits 7, 8 and 12–19: the LiveData holding the UserInfo, the UserInfo
            // object, any of its observed properties, a new model or a full invalidation.
            if ((dirtyFlags & 0xff180L) != 0) {
                androidx.lifecycle.MutableLiveData<com.melnevel.globalapp.igs620.bean.UserInfo> userModelUserInfoBean = null;
                if (userModel != null) {
                    // read userModel.userInfoBean
                    userModelUserInfoBean = userModel.getUserInfoBean();
                }
                // Slot 7 tracks the LiveData; slot 8, registered next, tracks the UserInfo it
                // currently holds, so replacing the bean moves the property observer to the new
                // object.
                updateLiveDataRegistration(7, userModelUserInfoBean);
                com.melnevel.globalapp.igs620.bean.UserInfo userModelUserInfoBeanGetValue = null;
                if (userModelUserInfoBean != null) {
                    // read userModel.userInfoBean.getValue()
                    userModelUserInfoBeanGetValue = userModelUserInfoBean.getValue();
                }
                // A property change on this bean arrives in onFieldChange as slot 8 with that
                // property's field id.
                updateRegistration(8, userModelUserInfoBeanGetValue);

                if ((dirtyFlags & 0xa1180L) != 0) {
                    // read (userModel.userInfoBean.value.mHR) + ("BPM")
                    maxHrText = (java.lang.String.valueOf(userModelUserInfoBeanGetValue != null ? userModelUserInfoBeanGetValue.getMHR() : 0)) + ("BPM");
                }
                // With no bean nickName stays null, and that null is what view 2 receives.
                if ((dirtyFlags & 0x85180L) != 0 && userModelUserInfoBeanGetValue != null) {
                    // read userModel.userInfoBean.value.nickName
                    nickName = userModelUserInfoBeanGetValue.getNickName();
                }
                if ((dirtyFlags & 0x83180L) != 0) {
                    java.lang.String userModelUserInfoBeanGetValueBirthDate = null;
                    if (userModelUserInfoBeanGetValue != null) {
                        // read userModel.userInfoBean.value.birthDate
                        userModelUserInfoBeanGetValueBirthDate = userModelUserInfoBeanGetValue.getBirthDate();
                    }
                    // read (("   ") + (Converter.birthDateFormat(userModel.userInfoBean.value.birthDate))) + ("   ")
                    birthDateText = (("   ") + (com.melnevel.globalapp.bean.Converter.birthDateFormat(userModelUserInfoBeanGetValueBirthDate))) + ("   ");
                }
                if ((dirtyFlags & 0x99180L) != 0) {
                    java.lang.String userModelUserInfoBeanGetValueAreaName = null;
                    java.lang.String userModelUserInfoBeanGetValueParentAreaName = null;
                    if (userModelUserInfoBeanGetValue != null) {
                        // read userModel.userInfoBean.value.areaName
                        userModelUserInfoBeanGetValueAreaName = userModelUserInfoBeanGetValue.getAreaName();
                        // read userModel.userInfoBean.value.parentAreaName
                        userModelUserInfoBeanGetValueParentAreaName = userModelUserInfoBeanGetValue.getParentAreaName();
                    }
                    // With no bean both names reach Converter.getDisplayAreaName as null.
                    displayAreaName = com.melnevel.globalapp.bean.Converter.getDisplayAreaName(userModelUserInfoBeanGetValueAreaName, userModelUserInfoBeanGetValueParentAreaName);
                }
                if ((dirtyFlags & 0xc1180L) != 0) {
                    // read (userModel.userInfoBean.value.ftp) + ("W")
                    ftpText = (java.lang.String.valueOf(userModelUserInfoBeanGetValue != null ? userModelUserInfoBeanGetValue.getFtp() : 0)) + ("W");
                }
            }
            // 0x81242 covers zone 4's own bound (0x200), zone 5's bound (0x40) for zone 4's end
            // and zone 3's bound (0x2) for the prefix used in zone 3's text.
            if ((dirtyFlags & 0x81242L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelHrZone4Low = null;
                if (userModel != null) {
                    // read userModel.hrZone4Low
                    userModelHrZone4Low = userModel.getHrZone4Low();
                }
                updateLiveDataRegistration(9, userModelHrZone4Low);
                int userModelHrZone4LowInt = androidx.databinding.ViewDataBinding.safeUnbox(userModelHrZone4Low != null ? userModelHrZone4Low.getValue() : null);
                if ((dirtyFlags & 0x81240L) != 0) {
                    // hrZone4Low 155 and hrZone5Low 170 give "155 - 169".
                    hrZone4Range = ((java.lang.String.valueOf(userModelHrZone4LowInt)) + (" - ")) + (hrZone5LowMinusOne);
                }
                if ((dirtyFlags & 0x81202L) != 0) {
                    // hrZone3Low 140 and hrZone4Low 155 give "140 - 154".
                    hrZone3Range = (hrZone3LowPrefix) + (java.lang.String.valueOf(userModelHrZone4LowInt - 1));
                }
            }
            if ((dirtyFlags & 0x81428L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelPowerZone4Low = null;
                if (userModel != null) {
                    // read userModel.powerZone4Low
                    userModelPowerZone4Low = userModel.getPowerZone4Low();
                }
                updateLiveDataRegistration(10, userModelPowerZone4Low);
                int userModelPowerZone4LowInt = androidx.databinding.ViewDataBinding.safeUnbox(userModelPowerZone4Low != null ? userModelPowerZone4Low.getValue() : null);
                if ((dirtyFlags & 0x81408L) != 0) {
                    // powerZone3Low 200 and powerZone4Low 230 give "200 - 229".
                    powerZone3Range = (powerZone3LowPrefix) + (java.lang.String.valueOf(userModelPowerZone4LowInt - 1));
                }
                if ((dirtyFlags & 0x81420L) != 0) {
                    // powerZone4Low 230 and powerZone5Low 250 give "230 - 249".
                    powerZone4Range = ((java.lang.String.valueOf(userModelPowerZone4LowInt)) + (" - ")) + (powerZone5LowMinusOne);
                }
            }
            // Runs last among the power blocks because it needs powerZone6LowPrefix.
            if ((dirtyFlags & 0x81804L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> userModelPowerZone7Low = null;
                if (userModel != null) {
                    // read userModel.powerZone7Low
                    userModelPowerZone7Low = userModel.getPowerZone7Low();
                }
                updateLiveDataRegistration(11, userModelPowerZone7Low);
                int userModelPowerZone7LowInt = androidx.databinding.ViewDataBinding.safeUnbox(userModelPowerZone7Low != null ? userModelPowerZone7Low.getValue() : null);
                // powerZone6Low 300 and powerZone7Low 350 give "300 - 349"; the prefix comes from
                // the powerZone6Low block under the same mask 0x81804.
                powerZone6Range = (powerZone6LowPrefix) + (java.lang.String.valueOf(userModelPowerZone7LowInt - 1));
                if ((dirtyFlags & 0x81800L) != 0) {
                    // powerZone7Low 350 gives "350 - ".
                    powerZone7Start = (java.lang.String.valueOf(userModelPowerZone7LowInt)) + (" - ");
                }
            }
        }
        // Each view is written under the same mask that guarded its text, so a view whose inputs
        // did not change keeps its current text and is never handed the unset null of its local.
        if ((dirtyFlags & 0x83180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, birthDateText);
        }
        if ((dirtyFlags & 0xc1180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, ftpText);
        }
        if ((dirtyFlags & 0x81800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, powerZone7Start);
        }
        if ((dirtyFlags & 0x81804L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, powerZone6Range);
        }
        if ((dirtyFlags & 0x81024L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, powerZone5Range);
        }
        if ((dirtyFlags & 0x81420L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, powerZone4Range);
        }
        if ((dirtyFlags & 0x81408L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, powerZone3Range);
        }
        if ((dirtyFlags & 0x81018L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, powerZone2Range);
        }
        if ((dirtyFlags & 0x81010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, powerZone1Range);
        }
        if ((dirtyFlags & 0x85180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, nickName);
        }
        if ((dirtyFlags & 0x99180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, displayAreaName);
        }
        if ((dirtyFlags & 0xa1180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, maxHrText);
        }
        if ((dirtyFlags & 0x81040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, hrZone5Start);
        }
        if ((dirtyFlags & 0x81240L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, hrZone4Range);
        }
        if ((dirtyFlags & 0x81202L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, hrZone3Range);
        }
        if ((dirtyFlags & 0x81003L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, hrZone2Range);
        }
        if ((dirtyFlags & 0x81001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, hrZone1Range);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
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
        flag 13 (0x2000L): userModel.userInfoBean.getValue().birthDate
        flag 14 (0x4000L): userModel.userInfoBean.getValue().nickName
        flag 15 (0x8000L), flag 16 (0x10000L): userModel.userInfoBean.getValue().areaName, parentAreaName
        flag 17 (0x20000L): userModel.userInfoBean.getValue().mHR
        flag 18 (0x40000L): userModel.userInfoBean.getValue().ftp
        flag 19 (0x80000L): null
    flag mapping end*/
}
