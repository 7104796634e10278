/*
 * Gives the road map preview screen, inflated from activity_road_map_preview, typed and final
 * references to its views plus a bindable RoadBookPreviewViewModel slot. The inflate overloads
 * create the view tree, and bind wraps a tree that already exists. Both reach ViewDataBinding
 * helpers that return the concrete subclass for this layout. setData is abstract, so the subclass
 * decides which views take which model values and when they refresh; getData just returns what was
 * stored.
 */
package com.melnevel.globalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.model.RoadBookPreviewViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because setData has no body here; a layout-specific subclass must supply it together
 * with its rebinding logic.
 */
@SuppressWarnings("unused")
public abstract class ActivityRoadMapPreviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addPassPointLayout;

  @NonNull
  public final LineChart altChartView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final Button btnIssued;

  @NonNull
  public final CircleImageView cvAvatar;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final ImageView endMarkerImage;

  @NonNull
  public final TextView endTextView;

  @NonNull
  public final RelativeLayout endTextViewLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSummary;

  @NonNull
  public final FrameLayout mapFrameLayout;

  @NonNull
  public final TextView passPointIndex;

  @NonNull
  public final LinearLayout passPointLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView startMarkerImage;

  @NonNull
  public final TextView startTextView;

  @NonNull
  public final RelativeLayout startTextViewLayout;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvRoadId;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView zoomButton;

  @Bindable
  protected RoadBookPreviewViewModel mData;

  /**
   * The subclass looks up and casts each view and passes them in this parameter order;
   * _localFieldCount sizes the base class's table of observed sources.
   */
  protected ActivityRoadMapPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout addPassPointLayout, LineChart altChartView,
      ImageView arrowImageView, Button btnIssued, CircleImageView cvAvatar,
      TextView distanceTextView, ImageView endMarkerImage, TextView endTextView,
      RelativeLayout endTextViewLayout, ImageView ivBack, LinearLayout llSummary,
      FrameLayout mapFrameLayout, TextView passPointIndex, LinearLayout passPointLayout,
      NestedScrollView scrollView, ImageView startMarkerImage, TextView startTextView,
      RelativeLayout startTextViewLayout, TextView tvCreateTime, TextView tvEdit,
      TextView tvRoadId, TextView tvTitle, ImageView zoomButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPassPointLayout = addPassPointLayout;
    this.altChartView = altChartView;
    this.arrowImageView = arrowImageView;
    this.btnIssued = btnIssued;
    this.cvAvatar = cvAvatar;
    this.distanceTextView = distanceTextView;
    this.endMarkerImage = endMarkerImage;
    this.endTextView = endTextView;
    this.endTextViewLayout = endTextViewLayout;
    this.ivBack = ivBack;
    this.llSummary = llSummary;
    this.mapFrameLayout = mapFrameLayout;
    this.passPointIndex = passPointIndex;
    this.passPointLayout = passPointLayout;
    this.scrollView = scrollView;
    this.startMarkerImage = startMarkerImage;
    this.startTextView = startTextView;
    this.startTextViewLayout = startTextViewLayout;
    this.tvCreateTime = tvCreateTime;
    this.tvEdit = tvEdit;
    this.tvRoadId = tvRoadId;
    this.tvTitle = tvTitle;
    this.zoomButton = zoomButton;
  }

  /**
   * Takes a nullable model, so a caller can detach the model by passing null; refreshing the views
   * is left to the implementation.
   */
  public abstract void setData(@Nullable RoadBookPreviewViewModel data);

  @Nullable
  public RoadBookPreviewViewModel getData() {
    return mData;
  }

  /**
   * Inflates with the default binding component; with attachToRoot false, the parent only lends
   * layout parameters and the result stays detached.
   */
  @NonNull
  public static ActivityRoadMapPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoadMapPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRoadMapPreviewBinding>inflateInternal(inflater, R.layout.activity_road_map_preview, root, attachToRoot, component);
  }

  /**
   * Creates the tree with no parent at all, so the caller must attach binding.getRoot() itself.
   */
  @NonNull
  public static ActivityRoadMapPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoadMapPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRoadMapPreviewBinding>inflateInternal(inflater, R.layout.activity_road_map_preview, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating; the layout id passed along is fixed, so the view
   * must come from activity_road_map_preview.
   */
  public static ActivityRoadMapPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoadMapPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRoadMapPreviewBinding)bind(component, view, R.layout.activity_road_map_preview);
  }
}
