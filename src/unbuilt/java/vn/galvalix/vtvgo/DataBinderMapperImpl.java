/*
 * Connects Android layout resources to their data-binding classes in both directions. A view's
 * layout resource id goes through layoutIds to a local number from 1 to 14, and getDataBinder
 * switches on that number. It then checks that the view's tag matches "layout/<name>_0" and
 * constructs the matching binding. getLayoutId runs the other way, from tag string to resource id.
 * collectDependencies lists the base adapters mapper as this mapper's one dependency, and
 * convertBrIdToString leaves id names to it.
 */
package vn.galvalix.vtvgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.FragmentChannelBinding;
import databinding.FragmentDigitalChannelBinding;
import databinding.FragmentMenuDrawerBinding;
import databinding.FragmentPlayerBinding;
import databinding.FragmentSearchBinding;
import databinding.FragmentTabDigitalBinding;
import databinding.FragmentTabHomeBinding;
import databinding.FragmentTabLiveBinding;
import databinding.FragmentTabVodBinding;
import databinding.FragmentVodPlaybackBinding;
import databinding.FragmentVodPlaylistBinding;
import databinding.FragmentVtveChannelBinding;
import databinding.ItemShimmerRelatedBinding;
import databinding.LayoutEpgHolderBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holds one entry per layout, 14 in all. SparseIntArray.get returns 0 for a missing key, which
   * is why the local numbers start at 1: a result of 0 means the layout is not handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(14);

  static {
    layoutIds.put(R.layout.fragment_channel, 1);
    layoutIds.put(R.layout.fragment_digital_channel, 2);
    layoutIds.put(R.layout.fragment_menu_drawer, 3);
    layoutIds.put(R.layout.fragment_player, 4);
    layoutIds.put(R.layout.fragment_search, 5);
    layoutIds.put(R.layout.fragment_tab_digital, 6);
    layoutIds.put(R.layout.fragment_tab_home, 7);
    layoutIds.put(R.layout.fragment_tab_live, 8);
    layoutIds.put(R.layout.fragment_tab_vod, 9);
    layoutIds.put(R.layout.fragment_vod_playback, 10);
    layoutIds.put(R.layout.fragment_vod_playlist, 11);
    layoutIds.put(R.layout.fragment_vtve_channel, 12);
    layoutIds.put(R.layout.item_shimmer_related, 13);
    layoutIds.put(R.layout.layout_epg_holder, 14);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.fragment_player maps to 4 and reaches the FragmentPlayerBinding case.
    // A layout id not in the table maps to 0, skips the block and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only way to confirm which layout the view was inflated from, so a view
      // without one throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default case, because every positive value the table can produce (1 to 14) has
      // its own case, and each case either returns or throws.
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact "_0" tag for this layout is accepted. Any other tag, such as one from a
          // different layout, throws IllegalArgumentException with the received tag in the
          // message.
          if ("layout/fragment_channel_0".equals(tag)) {
            return new FragmentChannelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_digital_channel_0".equals(tag)) {
            return new FragmentDigitalChannelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_digital_channel is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_menu_drawer_0".equals(tag)) {
            return new FragmentMenuDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_drawer is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_tab_digital_0".equals(tag)) {
            return new FragmentTabDigitalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_digital is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_tab_home_0".equals(tag)) {
            return new FragmentTabHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_home is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_tab_live_0".equals(tag)) {
            return new FragmentTabLiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_live is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_tab_vod_0".equals(tag)) {
            return new FragmentTabVodBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_vod is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_vod_playback_0".equals(tag)) {
            return new FragmentVodPlaybackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vod_playback is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_vod_playlist_0".equals(tag)) {
            return new FragmentVodPlaylistBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vod_playlist is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_vtve_channel_0".equals(tag)) {
            return new FragmentVtveChannelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vtve_channel is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_shimmer_related_0".equals(tag)) {
            return new ItemShimmerRelatedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_shimmer_related is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/layout_epg_holder_0".equals(tag)) {
            return new LayoutEpgHolderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_epg_holder is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array has no first view to inspect, so it returns null before the table
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for a known layout. No case builds a binding
    // from several root views, so even a valid tag ends in null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a tag that this module does not know.
    if(tag == null) {
      return 0;
    }
    // The tags are the same strings getDataBinder checks, so the two methods invert each other.
    // For example, "layout/fragment_search_0" gives R.layout.fragment_search, which layoutIds maps
    // to 5 and getDataBinder turns into FragmentSearchBinding.
    switch(tag) {
      case "layout/fragment_channel_0": return R.layout.fragment_channel;
      case "layout/fragment_digital_channel_0": return R.layout.fragment_digital_channel;
      case "layout/fragment_menu_drawer_0": return R.layout.fragment_menu_drawer;
      case "layout/fragment_player_0": return R.layout.fragment_player;
      case "layout/fragment_search_0": return R.layout.fragment_search;
      case "layout/fragment_tab_digital_0": return R.layout.fragment_tab_digital;
      case "layout/fragment_tab_home_0": return R.layout.fragment_tab_home;
      case "layout/fragment_tab_live_0": return R.layout.fragment_tab_live;
      case "layout/fragment_tab_vod_0": return R.layout.fragment_tab_vod;
      case "layout/fragment_vod_playback_0": return R.layout.fragment_vod_playback;
      case "layout/fragment_vod_playlist_0": return R.layout.fragment_vod_playlist;
      case "layout/fragment_vtve_channel_0": return R.layout.fragment_vtve_channel;
      case "layout/item_shimmer_related_0": return R.layout.item_shimmer_related;
      case "layout/layout_epg_holder_0": return R.layout.layout_epg_holder;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returning null leaves the name to the dependency mappers.
    return null;
  }
}
