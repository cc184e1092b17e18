/*
 * Maps Android layout resource ids to this module's binding classes so the data binding runtime
 * can create a binding for an inflated view. A layout id is first translated through a static
 * SparseIntArray into a small local id, which selects a switch case. That case checks the root
 * view's tag against the layout's expected tag string and constructs the matching binding. Two
 * further tables answer the reverse queries: tag string to layout id, and binding variable id to
 * name. collectDependencies lists two other mappers from libraries.
 */
package com.lanrinex.reborn;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrinex.reborn.databinding.ActivityAboutBindingImpl;
import com.lanrinex.reborn.databinding.ActivityAccountBindingBindingImpl;
import com.lanrinex.reborn.databinding.ActivityBindBindingImpl;
import com.lanrinex.reborn.databinding.ActivityChangeBindBindingImpl;
import com.lanrinex.reborn.databinding.ActivityChartBindingImpl;
import com.lanrinex.reborn.databinding.ActivityGluInputBindingImpl;
import com.lanrinex.reborn.databinding.ActivityGluListBindingImpl;
import com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl;
import com.lanrinex.reborn.databinding.ActivityQrcodeViewBindingImpl;
import com.lanrinex.reborn.databinding.ActivitySettingsBindingImpl;
import com.lanrinex.reborn.databinding.ActivityStepRankBindingImpl;
import com.lanrinex.reborn.databinding.FragmentChartBodyStateBindingImpl;
import com.lanrinex.reborn.databinding.FragmentChartGluBindingImpl;
import com.lanrinex.reborn.databinding.FragmentChartInsulinBindingImpl;
import com.lanrinex.reborn.databinding.FragmentChartWestMedBindingImpl;
import com.lanrinex.reborn.databinding.FragmentFragment1stBindingImpl;
import com.lanrinex.reborn.databinding.FragmentFragment3rdBindingImpl;
import com.lanrinex.reborn.databinding.IncludeTittleBarBindingImpl;
import com.lanrinex.reborn.databinding.ItemChartBodyStateRvBindingImpl;
import com.lanrinex.reborn.databinding.ItemChartGluRvBindingImpl;
import com.lanrinex.reborn.databinding.ItemChartWestMedRvBindingImpl;
import com.lanrinex.reborn.databinding.ItemChartWestMedRvInnerBindingImpl;
import com.lanrinex.reborn.databinding.ItemHomeRvBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper. Every table below is static and filled once
 * when its class is loaded, so all instances share them and hold no state of their own.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Local ids run from 1 to 23 with no gaps. 0 stays unused because SparseIntArray.get returns 0
   * for an absent key, and getDataBinder reads 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTBINDING = 2;

  private static final int LAYOUT_ACTIVITYBIND = 3;

  private static final int LAYOUT_ACTIVITYCHANGEBIND = 4;

  private static final int LAYOUT_ACTIVITYCHART = 5;

  private static final int LAYOUT_ACTIVITYGLUINPUT = 6;

  private static final int LAYOUT_ACTIVITYGLULIST = 7;

  private static final int LAYOUT_ACTIVITYPERSONALINFO = 8;

  private static final int LAYOUT_ACTIVITYQRCODEVIEW = 9;

  private static final int LAYOUT_ACTIVITYSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYSTEPRANK = 11;

  private static final int LAYOUT_FRAGMENTCHARTBODYSTATE = 12;

  private static final int LAYOUT_FRAGMENTCHARTGLU = 13;

  private static final int LAYOUT_FRAGMENTCHARTINSULIN = 14;

  private static final int LAYOUT_FRAGMENTCHARTWESTMED = 15;

  private static final int LAYOUT_FRAGMENTFRAGMENT1ST = 16;

  private static final int LAYOUT_FRAGMENTFRAGMENT3RD = 17;

  private static final int LAYOUT_INCLUDETITTLEBAR = 18;

  private static final int LAYOUT_ITEMCHARTBODYSTATERV = 19;

  private static final int LAYOUT_ITEMCHARTGLURV = 20;

  private static final int LAYOUT_ITEMCHARTWESTMEDRV = 21;

  private static final int LAYOUT_ITEMCHARTWESTMEDRVINNER = 22;

  private static final int LAYOUT_ITEMHOMERV = 23;

  /**
   * Translates an R.layout resource id into one of the local constants above. The capacity of 23
   * matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each entry pairs one layout resource with one local id. A layout added here with no matching
    // case in getDataBinder is recognised but falls through to null. Without a tag entry in
    // InnerLayoutIdLookup, it cannot be found by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.activity_account_binding, LAYOUT_ACTIVITYACCOUNTBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.activity_bind, LAYOUT_ACTIVITYBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.activity_change_bind, LAYOUT_ACTIVITYCHANGEBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.activity_chart, LAYOUT_ACTIVITYCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.activity_glu_input, LAYOUT_ACTIVITYGLUINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.activity_glu_list, LAYOUT_ACTIVITYGLULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.activity_personalinfo, LAYOUT_ACTIVITYPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.activity_qrcode_view, LAYOUT_ACTIVITYQRCODEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.activity_step_rank, LAYOUT_ACTIVITYSTEPRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.fragment_chart_body_state, LAYOUT_FRAGMENTCHARTBODYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.fragment_chart_glu, LAYOUT_FRAGMENTCHARTGLU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.fragment_chart_insulin, LAYOUT_FRAGMENTCHARTINSULIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.fragment_chart_west_med, LAYOUT_FRAGMENTCHARTWESTMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.fragment_fragment1st, LAYOUT_FRAGMENTFRAGMENT1ST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.fragment_fragment3rd, LAYOUT_FRAGMENTFRAGMENT3RD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.include_tittle_bar, LAYOUT_INCLUDETITTLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.item_chart_body_state_rv, LAYOUT_ITEMCHARTBODYSTATERV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.item_chart_glu_rv, LAYOUT_ITEMCHARTGLURV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.item_chart_west_med_rv, LAYOUT_ITEMCHARTWESTMEDRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.item_chart_west_med_rv_inner, LAYOUT_ITEMCHARTWESTMEDRVINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrinex.reborn.R.layout.item_home_rv, LAYOUT_ITEMHOMERV);
  }

  /**
   * Returns a new binding for a single root view, or null when layoutId is not one of these 23
   * layouts. For example, R.layout.activity_chart looks up local id 5, and a root view tagged
   * "layout/activity_chart_0" yields a new ActivityChartBindingImpl built from the given component
   * and view.
   */
  @Override
  public  ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id reads as 0 here, which skips every check and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root view has no tag fails with
      // a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string "layout/<name>_0" for its layout. The comparison
      // calls equals on the string literal, so a non-String tag simply fails to match and does not
      // throw a ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Any other tag ends here with an IllegalArgumentException naming the layout and the tag
          // received. The remaining cases follow the same pattern.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTBINDING: {
          if("layout/activity_account_binding_0".equals(tag)) {
            return new ActivityAccountBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIND: {
          if("layout/activity_bind_0".equals(tag)) {
            return new ActivityBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEBIND: {
          if("layout/activity_change_bind_0".equals(tag)) {
            return new ActivityChangeBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHART: {
          if("layout/activity_chart_0".equals(tag)) {
            return new ActivityChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGLUINPUT: {
          if("layout/activity_glu_input_0".equals(tag)) {
            return new ActivityGluInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_glu_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGLULIST: {
          if("layout/activity_glu_list_0".equals(tag)) {
            return new ActivityGluListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_glu_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFO: {
          if("layout/activity_personalinfo_0".equals(tag)) {
            return new ActivityPersonalinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personalinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODEVIEW: {
          if("layout/activity_qrcode_view_0".equals(tag)) {
            return new ActivityQrcodeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEPRANK: {
          if("layout/activity_step_rank_0".equals(tag)) {
            return new ActivityStepRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_step_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARTBODYSTATE: {
          if("layout/fragment_chart_body_state_0".equals(tag)) {
            return new FragmentChartBodyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart_body_state is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARTGLU: {
          if("layout/fragment_chart_glu_0".equals(tag)) {
            return new FragmentChartGluBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart_glu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARTINSULIN: {
          if("layout/fragment_chart_insulin_0".equals(tag)) {
            return new FragmentChartInsulinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart_insulin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARTWESTMED: {
          if("layout/fragment_chart_west_med_0".equals(tag)) {
            return new FragmentChartWestMedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart_west_med is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRAGMENT1ST: {
          if("layout/fragment_fragment1st_0".equals(tag)) {
            return new FragmentFragment1stBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fragment1st is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRAGMENT3RD: {
          if("layout/fragment_fragment3rd_0".equals(tag)) {
            return new FragmentFragment3rdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fragment3rd is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITTLEBAR: {
          if("layout/include_tittle_bar_0".equals(tag)) {
            return new IncludeTittleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_tittle_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARTBODYSTATERV: {
          if("layout/item_chart_body_state_rv_0".equals(tag)) {
            return new ItemChartBodyStateRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chart_body_state_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARTGLURV: {
          if("layout/item_chart_glu_rv_0".equals(tag)) {
            return new ItemChartGluRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chart_glu_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARTWESTMEDRV: {
          if("layout/item_chart_west_med_rv_0".equals(tag)) {
            return new ItemChartWestMedRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chart_west_med_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARTWESTMEDRVINNER: {
          if("layout/item_chart_west_med_rv_inner_0".equals(tag)) {
            return new ItemChartWestMedRvInnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chart_west_med_rv_inner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMERV: {
          if("layout/item_home_rv_0".equals(tag)) {
            return new ItemHomeRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_rv is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case of the switch
    // either returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. Only the first view's tag is checked.
   */
  @Override
  public  ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null and cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout id, a null tag on the first view throws a RuntimeException, as in the
      // single-view method. An unknown id skips the check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here has a case in this method, so every call that passes the tag check returns
    // null.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id through InnerLayoutIdLookup. For
   * instance, "layout/item_home_rv_0" gives R.layout.item_home_rv.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned below for any tag not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored Integer. A tag not in the table, such as one with a suffix other than _0,
    // yields 0 instead of a NullPointerException from unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. 0 gives "_all", 1 gives
   * "viewModel", and any other id gives null, because SparseArray.get returns null for an absent
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list of two further mappers, both created afresh on each call: the mapper from the
   * baseAdapters library package and the one from the multi_type_adapter package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanrinex.silient.multi_type_adapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds variable names indexed by id for convertBrIdToString. Because it is a nested class, its
   * table is built only when that method first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Only these two ids have names, matching the capacity of 2 given above.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId, built on first use like InnerBrLookup. Its keys are
   * the same "layout/<name>_0" strings that getDataBinder accepts. Its values are the resource ids
   * keyed in INTERNAL_LAYOUT_ID_LOOKUP, so the two tables cover the same 23 layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // A key here that differs from the tag tested in the switch would make getLayoutId and
      // getDataBinder disagree for that layout.
      sKeys.put("layout/activity_about_0", com.lanrinex.reborn.R.layout.activity_about);
      sKeys.put("layout/activity_account_binding_0", com.lanrinex.reborn.R.layout.activity_account_binding);
      sKeys.put("layout/activity_bind_0", com.lanrinex.reborn.R.layout.activity_bind);
      sKeys.put("layout/activity_change_bind_0", com.lanrinex.reborn.R.layout.activity_change_bind);
      sKeys.put("layout/activity_chart_0", com.lanrinex.reborn.R.layout.activity_chart);
      sKeys.put("layout/activity_glu_input_0", com.lanrinex.reborn.R.layout.activity_glu_input);
      sKeys.put("layout/activity_glu_list_0", com.lanrinex.reborn.R.layout.activity_glu_list);
      sKeys.put("layout/activity_personalinfo_0", com.lanrinex.reborn.R.layout.activity_personalinfo);
      sKeys.put("layout/activity_qrcode_view_0", com.lanrinex.reborn.R.layout.activity_qrcode_view);
      sKeys.put("layout/activity_settings_0", com.lanrinex.reborn.R.layout.activity_settings);
      sKeys.put("layout/activity_step_rank_0", com.lanrinex.reborn.R.layout.activity_step_rank);
      sKeys.put("layout/fragment_chart_body_state_0", com.lanrinex.reborn.R.layout.fragment_chart_body_state);
      sKeys.put("layout/fragment_chart_glu_0", com.lanrinex.reborn.R.layout.fragment_chart_glu);
      sKeys.put("layout/fragment_chart_insulin_0", com.lanrinex.reborn.R.layout.fragment_chart_insulin);
      sKeys.put("layout/fragment_chart_west_med_0", com.lanrinex.reborn.R.layout.fragment_chart_west_med);
      sKeys.put("layout/fragment_fragment1st_0", com.lanrinex.reborn.R.layout.fragment_fragment1st);
      sKeys.put("layout/fragment_fragment3rd_0", com.lanrinex.reborn.R.layout.fragment_fragment3rd);
      sKeys.put("layout/include_tittle_bar_0", com.lanrinex.reborn.R.layout.include_tittle_bar);
      sKeys.put("layout/item_chart_body_state_rv_0", com.lanrinex.reborn.R.layout.item_chart_body_state_rv);
      sKeys.put("layout/item_chart_glu_rv_0", com.lanrinex.reborn.R.layout.item_chart_glu_rv);
      sKeys.put("layout/item_chart_west_med_rv_0", com.lanrinex.reborn.R.layout.item_chart_west_med_rv);
      sKeys.put("layout/item_chart_west_med_rv_inner_0", com.lanrinex.reborn.R.layout.item_chart_west_med_rv_inner);
      sKeys.put("layout/item_home_rv_0", com.lanrinex.reborn.R.layout.item_home_rv);
    }
  }
}
