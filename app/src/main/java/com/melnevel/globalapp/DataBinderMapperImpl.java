/*
 * Maps layout resource ids to their generated binding classes for four layouts. getDataBinder
 * turns a layout id into a local code from 1 to 4 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks that the root view's tag equals the expected "layout/<name>_0" string and builds the
 * matching binding. getLayoutId does the reverse, from tag string to layout id.
 * convertBrIdToString turns BR numbers back into property names. collectDependencies adds the base
 * adapters mapper so its layouts are resolved too.
 */
package com.melnevel.globalapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnevel.globalapp.databinding.ActivityLinePlanningDetailCnBindingImpl;
import com.melnevel.globalapp.databinding.ActivityRoadMapPreviewBindingImpl;
import com.melnevel.globalapp.databinding.UserInformationEditFragmentBindingImpl;
import com.melnevel.globalapp.databinding.UserInformationFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYLINEPLANNINGDETAILCN = 1;

  private static final int LAYOUT_ACTIVITYROADMAPPREVIEW = 2;

  private static final int LAYOUT_USERINFORMATIONEDITFRAGMENT = 3;

  private static final int LAYOUT_USERINFORMATIONFRAGMENT = 4;

  /**
   * Keyed by R.layout id with a local code as the value; it is filled once in the static block
   * when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_planning_detail_cn, LAYOUT_ACTIVITYLINEPLANNINGDETAILCN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_road_map_preview, LAYOUT_ACTIVITYROADMAPPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_information_edit_fragment, LAYOUT_USERINFORMATIONEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_information_fragment, LAYOUT_USERINFORMATIONFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero result means the layout is not one of the four, and the method falls through to
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every handled layout needs its root tag to pick the binding, so a missing tag throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLINEPLANNINGDETAILCN: {
          // A known layout whose tag differs, for example from a different layout variant, throws
          // IllegalArgumentException and shows the tag it received.
          if ("layout/activity_line_planning_detail_cn_0".equals(tag)) {
            return new ActivityLinePlanningDetailCnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line_planning_detail_cn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROADMAPPREVIEW: {
          if ("layout/activity_road_map_preview_0".equals(tag)) {
            return new ActivityRoadMapPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_road_map_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_USERINFORMATIONEDITFRAGMENT: {
          if ("layout/user_information_edit_fragment_0".equals(tag)) {
            return new UserInformationEditFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_information_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERINFORMATIONFRAGMENT: {
          if ("layout/user_information_fragment_0".equals(tag)) {
            return new UserInformationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_information_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the four layouts has a case for the multi-root form, so after the tag check this
      // method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag string gives 0, the same "not found" value as a null tag.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so ids outside 0 to 13 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper comes from the data binding library, and the framework asks it
    // about layouts this mapper does not cover.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The keys are the same numbers as the BR constants; the capacity of 14 matches the entries
     * from 0 to 13.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "areaId");
      sKeys.put(2, "areaName");
      sKeys.put(3, "avatar");
      sKeys.put(4, "birthDate");
      sKeys.put(5, "data");
      sKeys.put(6, "ftp");
      sKeys.put(7, "gender");
      sKeys.put(8, "height");
      sKeys.put(9, "mHR");
      sKeys.put(10, "nickName");
      sKeys.put(11, "parentAreaName");
      sKeys.put(12, "userModel");
      sKeys.put(13, "weight");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the root tag strings checked in getDataBinder, and each value is the R.layout
     * id for that tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_line_planning_detail_cn_0", R.layout.activity_line_planning_detail_cn);
      sKeys.put("layout/activity_road_map_preview_0", R.layout.activity_road_map_preview);
      sKeys.put("layout/user_information_edit_fragment_0", R.layout.user_information_edit_fragment);
      sKeys.put("layout/user_information_fragment_0", R.layout.user_information_fragment);
    }
  }
}
