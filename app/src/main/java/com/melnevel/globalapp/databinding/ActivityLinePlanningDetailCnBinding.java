/*
 * Gives the line-planning detail screen, inflated from activity_line_planning_detail_cn, typed and
 * final references to its views plus one bindable slot for a RoadBookPreviewViewModelCn. Instances
 * come from the inflate overloads, which build the view tree, or from bind, which wraps a tree
 * that already exists. Both paths go through ViewDataBinding helpers that return the concrete
 * subclass for this layout. That subclass implements setData to store the model in mData and
 * schedule a rebind; getData only reads the field back.
 */
package com.melnevel.globalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.gigamole.library.ShadowLayout;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.model.RoadBookPreviewViewModelCn;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unused")
public abstract class ActivityLinePlanningDetailCnBinding extends ViewDataBinding {
  @NonNull
  public final Button btnIssued;

  @NonNull
  public final CircleImageView cvAvatar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final LinearLayout llStartAddress;

  @NonNull
  public final LinearLayout llSummary;

  @NonNull
  public final ListView lvWayPoint;

  @NonNull
  public final MapView map;

  @NonNull
  public final FrameLayout mapFrameLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShadowLayout slFullscreen;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvRoadId;

  @NonNull
  public final TextView tvRoadTitle;

  @NonNull
  public final TextView tvStartAddress;

  @Bindable
  protected RoadBookPreviewViewModelCn mData;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass may register;
   * the views arrive already found and cast, in the order of this parameter list.
   */
  protected ActivityLinePlanningDetailCnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnIssued, CircleImageView cvAvatar, ImageView ivArrow,
      ImageView ivBack, ImageView ivFullscreen, LinearLayout llStartAddress,
      LinearLayout llSummary, ListView lvWayPoint, MapView map, FrameLayout mapFrameLayout,
      NestedScrollView scrollView, ShadowLayout slFullscreen, TextView tvCreateTime,
      TextView tvDistance, TextView tvEdit, TextView tvEndAddress, TextView tvRoadId,
      TextView tvRoadTitle, TextView tvStartAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIssued = btnIssued;
    this.cvAvatar = cvAvatar;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivFullscreen = ivFullscreen;
    this.llStartAddress = llStartAddress;
    this.llSummary = llSummary;
    this.lvWayPoint = lvWayPoint;
    this.map = map;
    this.mapFrameLayout = mapFrameLayout;
    this.scrollView = scrollView;
    this.slFullscreen = slFullscreen;
    this.tvCreateTime = tvCreateTime;
    this.tvDistance = tvDistance;
    this.tvEdit = tvEdit;
    this.tvEndAddress = tvEndAddress;
    this.tvRoadId = tvRoadId;
    this.tvRoadTitle = tvRoadTitle;
    this.tvStartAddress = tvStartAddress;
  }

  /**
   * The implementation stores the model and asks for a rebind instead of writing to views here;
   * null is accepted, and the bound text views then get null text.
   */
  public abstract void setData(@Nullable RoadBookPreviewViewModelCn data);

  @Nullable
  public RoadBookPreviewViewModelCn getData() {
    return mData;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityLinePlanningDetailCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinePlanningDetailCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLinePlanningDetailCnBinding>inflateInternal(inflater, R.layout.activity_line_planning_detail_cn, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere and must be added to a
   * container or used as the content view.
   */
  @NonNull
  public static ActivityLinePlanningDetailCnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinePlanningDetailCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLinePlanningDetailCnBinding>inflateInternal(inflater, R.layout.activity_line_planning_detail_cn, null, false, component);
  }

  /**
   * Wraps an already inflated view rather than creating one; the view must come from
   * activity_line_planning_detail_cn, since that layout id is passed along fixed.
   */
  public static ActivityLinePlanningDetailCnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinePlanningDetailCnBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLinePlanningDetailCnBinding)bind(component, view, R.layout.activity_line_planning_detail_cn);
  }
}
