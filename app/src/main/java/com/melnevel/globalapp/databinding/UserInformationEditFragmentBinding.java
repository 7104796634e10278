/*
 * Holds typed references to the views of the user information edit layout, plus one bindable
 * UserInformationViewModel, for an abstract binding whose concrete subclass supplies setUserModel.
 * The static inflate overloads inflate R.layout.user_information_edit_fragment through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from that
 * layout. The overloads that take no component delegate to the ones that do, passing
 * DataBindingUtil's default component. The protected constructor only stores each view it is
 * given, so the caller decides which view lands in which field.
 */
package com.melnevel.globalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.model.UserInformationViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserInformationEditFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is public and final, assigned exactly once by the constructor and never
   * reassigned.
   */
  @NonNull
  public final RelativeLayout calculateFTPZone;

  @NonNull
  public final RelativeLayout calculateHRZone;

  @NonNull
  public final CircleImageView cvAvatar;

  @NonNull
  public final RelativeLayout ftpLayout;

  @NonNull
  public final TextView ftpText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout maxHeartRateLayout;

  @NonNull
  public final TextView maxHeartRateText;

  /**
   * The power zone fields run from 1 to 7; zone 1 has only a high-value text, while zones 2 to 7
   * each have a high-value text and a row layout.
   */
  @NonNull
  public final TextView powerZone1High;

  @NonNull
  public final TextView powerZone2High;

  @NonNull
  public final LinearLayout powerZone2Layout;

  @NonNull
  public final TextView powerZone3High;

  @NonNull
  public final LinearLayout powerZone3Layout;

  @NonNull
  public final TextView powerZone4High;

  @NonNull
  public final LinearLayout powerZone4Layout;

  @NonNull
  public final TextView powerZone5High;

  @NonNull
  public final LinearLayout powerZone5Layout;

  @NonNull
  public final TextView powerZone6High;

  @NonNull
  public final LinearLayout powerZone6Layout;

  @NonNull
  public final TextView powerZone7High;

  @NonNull
  public final LinearLayout powerZone7Layout;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlDateOfBirth;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final RelativeLayout rlWeight;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityKey;

  @NonNull
  public final TextView tvDateOfBirth;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvWeight;

  /**
   * These zone fields run from 1 to 5 in the same shape: zone 1 has only its high-value text, and
   * zones 2 to 5 also have a row layout.
   */
  @NonNull
  public final TextView zone1High;

  @NonNull
  public final TextView zone2High;

  @NonNull
  public final LinearLayout zone2Layout;

  @NonNull
  public final TextView zone3High;

  @NonNull
  public final LinearLayout zone3Layout;

  @NonNull
  public final TextView zone4High;

  @NonNull
  public final LinearLayout zone4Layout;

  @NonNull
  public final TextView zone5High;

  @NonNull
  public final LinearLayout zone5Layout;

  @Bindable
  protected UserInformationViewModel mUserModel;

  /**
   * _localFieldCount is passed to ViewDataBinding and sets how many observable fields the subclass
   * can register. The views are then assigned in parameter order; because many parameters share a
   * type, swapped arguments still compile but put views in the wrong fields.
   */
  protected UserInformationEditFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout calculateFTPZone, RelativeLayout calculateHRZone,
      CircleImageView cvAvatar, RelativeLayout ftpLayout, TextView ftpText, ImageView ivBack,
      RelativeLayout maxHeartRateLayout, TextView maxHeartRateText, TextView powerZone1High,
      TextView powerZone2High, LinearLayout powerZone2Layout, TextView powerZone3High,
      LinearLayout powerZone3Layout, TextView powerZone4High, LinearLayout powerZone4Layout,
      TextView powerZone5High, LinearLayout powerZone5Layout, TextView powerZone6High,
      LinearLayout powerZone6Layout, TextView powerZone7High, LinearLayout powerZone7Layout,
      RelativeLayout rlAvatar, RelativeLayout rlCity, RelativeLayout rlDateOfBirth,
      RelativeLayout rlGender, RelativeLayout rlHeight, RelativeLayout rlNickname,
      RelativeLayout rlWeight, TextView saveText, TextView tvCity, TextView tvCityKey,
      TextView tvDateOfBirth, TextView tvGender, TextView tvHeight, TextView tvNickname,
      TextView tvWeight, TextView zone1High, TextView zone2High, LinearLayout zone2Layout,
      TextView zone3High, LinearLayout zone3Layout, TextView zone4High, LinearLayout zone4Layout,
      TextView zone5High, LinearLayout zone5Layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calculateFTPZone = calculateFTPZone;
    this.calculateHRZone = calculateHRZone;
    this.cvAvatar = cvAvatar;
    this.ftpLayout = ftpLayout;
    this.ftpText = ftpText;
    this.ivBack = ivBack;
    this.maxHeartRateLayout = maxHeartRateLayout;
    this.maxHeartRateText = maxHeartRateText;
    this.powerZone1High = powerZone1High;
    this.powerZone2High = powerZone2High;
    this.powerZone2Layout = powerZone2Layout;
    this.powerZone3High = powerZone3High;
    this.powerZone3Layout = powerZone3Layout;
    this.powerZone4High = powerZone4High;
    this.powerZone4Layout = powerZone4Layout;
    this.powerZone5High = powerZone5High;
    this.powerZone5Layout = powerZone5Layout;
    this.powerZone6High = powerZone6High;
    this.powerZone6Layout = powerZone6Layout;
    this.powerZone7High = powerZone7High;
    this.powerZone7Layout = powerZone7Layout;
    this.rlAvatar = rlAvatar;
    this.rlCity = rlCity;
    this.rlDateOfBirth = rlDateOfBirth;
    this.rlGender = rlGender;
    this.rlHeight = rlHeight;
    this.rlNickname = rlNickname;
    this.rlWeight = rlWeight;
    this.saveText = saveText;
    this.tvCity = tvCity;
    this.tvCityKey = tvCityKey;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvGender = tvGender;
    this.tvHeight = tvHeight;
    this.tvNickname = tvNickname;
    this.tvWeight = tvWeight;
    this.zone1High = zone1High;
    this.zone2High = zone2High;
    this.zone2Layout = zone2Layout;
    this.zone3High = zone3High;
    this.zone3Layout = zone3Layout;
    this.zone4High = zone4High;
    this.zone4Layout = zone4Layout;
    this.zone5High = zone5High;
    this.zone5Layout = zone5Layout;
  }

  /**
   * Declared abstract, so the concrete subclass decides how the model is stored and how the rebind
   * is requested.
   */
  public abstract void setUserModel(@Nullable UserInformationViewModel userModel);

  @Nullable
  public UserInformationViewModel getUserModel() {
    return mUserModel;
  }

  @NonNull
  public static UserInformationEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed straight through, so with true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInformationEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout resource and returns its binding, typed as this
    // class.
    return ViewDataBinding.<UserInformationEditFragmentBinding>inflateInternal(inflater, R.layout.user_information_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserInformationEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is attached nowhere and the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInformationEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, which is why the result stays detached.
    return ViewDataBinding.<UserInformationEditFragmentBinding>inflateInternal(inflater, R.layout.user_information_edit_fragment, null, false, component);
  }

  public static UserInformationEditFragmentBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated from this layout, instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserInformationEditFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to create for the view; the result is cast
    // to this type.
    return (UserInformationEditFragmentBinding)bind(component, view, R.layout.user_information_edit_fragment);
  }
}
