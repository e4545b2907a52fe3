/*
 * Maps data-binding layout resource ids and root-view tags to binding classes for three layouts,
 * and names two other mappers to consult as dependencies. The static layoutIds table turns a
 * resource id into a small local code. getDataBinder switches on that code, checks the root view's
 * tag string and constructs the matching binding. getLayoutId works the other way, from tag string
 * back to resource id, through the InnerLayoutIdLookup table, so both tables must list the same
 * three layouts for the two directions to agree.
 */
package com.ralravo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.BaseFrameBindingImpl;
import app.binding.ContentToolbarBinding;
import app.binding.CouponListBinding2;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYSUBJECTLIST = 2;

  private static final int LAYOUT_FRAGMENTBASE = 3;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants, sized for the three entries added in
   * the static block.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    layoutIds.put(R.layout.activity_subject_list, LAYOUT_ACTIVITYSUBJECTLIST);
    layoutIds.put(R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
  }

  @Override
  public List<DataBinderMapper> getDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, skips the switch and reaches the null return, which
    // leaves the layout to a dependency mapper.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag must equal the expected "layout/<name>_0" string for the layout; any other
      // non-null tag ends in an IllegalArgumentException naming the layout and the tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ContentToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBJECTLIST: {
          if ("layout/activity_subject_list_0".equals(tag)) {
            return new CouponListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subject_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASE: {
          if ("layout/fragment_base_0".equals(tag)) {
            return new BaseFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; for a known layout the first view must
    // carry a tag, and every path then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No variable names are registered here; null lets the dependency mappers answer.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag maps to 0, the same not-found value that layoutIds uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_subject_list_0", R.layout.activity_subject_list);
      sKeys.put("layout/fragment_base_0", R.layout.fragment_base);
    }

    private InnerLayoutIdLookup() {}
  }
}
