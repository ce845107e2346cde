/*
 * Maps 69 Android layout resources to the data-binding classes that wrap their inflated views.
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local index from 1 to 69. getDataBinder
 * checks that the root view has a tag, then passes the index to one of two switch helpers: the
 * first covers indexes 1 to 50 and the second covers 51 to 69. Each helper compares the tag with
 * the expected "layout/<name>_0" string and either builds the matching binding or throws.
 * InnerLayoutIdLookup goes the other way, from tag string to R.layout id, for getLayoutId, while
 * convertBrIdToString reads a one-entry table and collectDependencies adds the androidx base
 * adapters mapper.
 */
package com.garlator.artbasel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ArtworkCardBinding;
import app.binding.ArtworkDetailBinding;
import app.binding.ArtworkImageBinding;
import app.binding.ArtworkPreviewBinding;
import app.binding.ArrowItemBinding;
import app.binding.AttachmentBindingImpl;
import app.binding.BiometricDialogBinding;
import app.binding.CitiesBinding;
import app.binding.CodeScanBinding;
import app.binding.CommonDialogBinding;
import app.binding.CreateCollectionBindingImpl;
import app.binding.CuratorInfoBinding;
import app.binding.DeleteAccountBinding;
import app.binding.DeleteAccountToolbarBinding;
import app.binding.EventDetailsBinding;
import app.binding.EventCardBinding;
import app.binding.EventItemBinding;
import app.binding.EventShowDetailBinding;
import app.binding.GallerySectionBinding;
import app.binding.HomeTilesBinding;
import app.binding.ImageOrganiserBinding;
import app.binding.ItemTeaserBindingImpl;
import app.binding.LabelBinding;
import app.binding.LastArtworkListBinding;
import app.binding.LocationItemBinding;
import app.binding.LocationItemBinding2;
import app.binding.LoginBinding;
import app.binding.LayoutCpmBinding;
import app.binding.ManageCollectionBottomSheetBinding;
import app.binding.MapLoadingBinding;
import app.binding.NavigationDrawerBinding;
import app.binding.OnlineRoomPagerBindingImpl;
import app.binding.ZalreVexBinding;
import app.binding.ZalreVexBinding2;
import app.binding.LayoutOvrArtworkHeaderBindingImpl;
import app.binding.LayoutOvrEventsGridBindingImpl;
import app.binding.OvrRoomsListBinding;
import app.binding.PriceFilterBinding;
import app.binding.PopupDialogBinding;
import app.binding.SubParentItemBinding;
import app.binding.PromotionItemBinding;
import app.binding.RegistrationStepThreeBinding;
import app.binding.RippleLoaderBinding;
import app.binding.RoomArtistDetailsBinding;
import app.binding.RoomArtworkItemBinding;
import app.binding.RoomInsightsFragmentBinding;
import app.binding.RoomInsightsItemBinding;
import app.binding.RoomInsightsLayoutBinding;
import app.binding.SaveToBinding;
import app.binding.ScanInfoStatusBinding;
import app.binding.ScanQrCodeBinding;
import app.binding.SearchFiltersBinding;
import app.binding.ShareInfoItemBinding;
import app.binding.FragmentShowShortcutBindingImpl;
import app.binding.SingleTextBinding;
import app.binding.SpecialSectorRoomsFragmentBinding;
import app.binding.SwipeRefreshTeaserBinding;
import app.binding.TermsBinding;
import app.binding.TitleBinding;
import app.binding.TitleBindingImpl;
import app.binding.VipHomeBinding;
import app.binding.ViewAtFairBinding;
import app.binding.ViewAtFairCardBinding;
import app.binding.ViewingRoomInsightsBinding;
import app.binding.VoucherBinding;
import app.binding.VoucherScanBinding;
import app.binding.ItemAppOnboardingBinding;
import app.binding.CollectionUnavailableBinding;
import app.binding.DeeplinkSettingsBinding;

/**
 * Every table here is static, is filled once and is only read afterwards, so instances carry no
 * state of their own. Adding or changing a layout means keeping three entries in step: a put in
 * the static block below, a case with the same tag string in one of the two helpers, and a put in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for an id it does not
   * hold, and getDataBinder reads 0 as an unknown layout. The values run from 1 to 69 with no
   * gaps, and the split by 50 in getDataBinder depends on that. A new layout would take 70, which
   * lands in the second helper because (70 - 1) / 50 is 1.
   */
  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 1;

  private static final int LAYOUT_BIOMETRICBOTTOMSHEETDIALOG = 2;

  private static final int LAYOUT_FRAGMENTALLCITIES = 3;

  private static final int LAYOUT_FRAGMENTCITIESHOME = 4;

  private static final int LAYOUT_FRAGMENTCOLLECTIONPOPUPBOTTOMSHEET = 5;

  private static final int LAYOUT_FRAGMENTCOMMANMESSAGEBOTTOMSHEET = 6;

  private static final int LAYOUT_FRAGMENTCOMMONPOPUPBOTTOMSHEET = 7;

  private static final int LAYOUT_FRAGMENTCREATECOLLECTIONBOTTOMSHEET = 8;

  private static final int LAYOUT_FRAGMENTDEEPLINKPERMISSIONBOTTOMSHEET = 9;

  /**
   * This is a second delete-account index, separate from index 1. Index 1 builds
   * DeleteAccountToolbarBinding and index 10 builds DeleteAccountBinding, each behind its own tag.
   */
  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 10;

  private static final int LAYOUT_FRAGMENTENTERCODE = 11;

  private static final int LAYOUT_FRAGMENTENTERPASSWORD = 12;

  private static final int LAYOUT_FRAGMENTGALLERYONLINESHOWADAPTER = 13;

  private static final int LAYOUT_FRAGMENTLASTARTWORKDETAIL = 14;

  private static final int LAYOUT_FRAGMENTMANAGECOLLECTIONBOTTOMSHEET = 15;

  private static final int LAYOUT_FRAGMENTMULTISELECTSEARCH = 16;

  private static final int LAYOUT_FRAGMENTMYLOCATION = 17;

  private static final int LAYOUT_FRAGMENTNEWGLOBALGUIDE = 18;

  private static final int LAYOUT_FRAGMENTNEWHOME = 19;

  private static final int LAYOUT_FRAGMENTOSINTROTEASERLIST = 20;

  private static final int LAYOUT_FRAGMENTOVRROOMSLIST = 21;

  private static final int LAYOUT_FRAGMENTRANGESELECTION = 22;

  private static final int LAYOUT_FRAGMENTREDEEMVOUCHER = 23;

  private static final int LAYOUT_FRAGMENTROOMSSUGGESTIONSLIST = 24;

  private static final int LAYOUT_FRAGMENTSHOWSHORTCUT = 25;

  private static final int LAYOUT_FRAGMENTSPECIALSECTORROOMS = 26;

  private static final int LAYOUT_FRAGMENTTNC = 27;

  private static final int LAYOUT_FRAGMENTVIPACCESSCODELOGIN = 28;

  private static final int LAYOUT_FRAGMENTVIPLOGIN = 29;

  private static final int LAYOUT_FRAGMENTVOUCHERBOTTOMSHEETDIALOG = 30;

  private static final int LAYOUT_FRAGMETBOTTOMSHEETBARCODESCAN = 31;

  private static final int LAYOUT_ITEMAPPONBOARDING = 32;

  private static final int LAYOUT_ITEMOVRARTWORKHEADER = 33;

  private static final int LAYOUT_ITEMOVRARTWORKHEADERLAST = 34;

  private static final int LAYOUT_ITEMROOMINSIGHTSVIEW = 35;

  private static final int LAYOUT_LAYOUTARTWORKRECOMENDATION = 36;

  private static final int LAYOUT_LAYOUTATTACHMENTROW = 37;

  private static final int LAYOUT_LAYOUTCOLLABORATEDACCOUNTLABEL = 38;

  private static final int LAYOUT_LAYOUTCPM = 39;

  private static final int LAYOUT_LAYOUTCURATORVIEW = 40;

  private static final int LAYOUT_LAYOUTFAIRVIEW = 41;

  private static final int LAYOUT_LAYOUTGALLERYSHOWVIEW = 42;

  private static final int LAYOUT_LAYOUTMERIDIAMROOMSROW = 43;

  private static final int LAYOUT_LAYOUTONLINEEXCLUSIVE = 44;

  private static final int LAYOUT_LAYOUTOSINTROLISTITEM = 45;

  private static final int LAYOUT_LAYOUTOVRARTWORKHEADER = 46;

  private static final int LAYOUT_LAYOUTOVREVENTSGRID = 47;

  private static final int LAYOUT_LAYOUTROOMINSIGHTSVIEW = 48;

  private static final int LAYOUT_LAYOUTSPECIALSECTORARTWORKINFO = 49;

  /**
   * This is the highest index sent to internalGetViewDataBinderLayout0, since (50 - 1) / 50 is 0,
   * so its case must stay in the first helper.
   */
  private static final int LAYOUT_LAYOUTSPECIALSECTORROOMSHEADER = 50;

  /**
   * This is the first index routed to the second helper, since (51 - 1) / 50 is 1. If a constant's
   * value moves across the 50/51 boundary but its case stays in the old helper, that helper's
   * switch has no match, and getDataBinder returns null for a layout it knows.
   */
  private static final int LAYOUT_LAYOUTSPECIALSHOWROOMEVENTS = 51;

  private static final int LAYOUT_LAYOUTSPECIALSHOWROOMEVENTSGRID = 52;

  private static final int LAYOUT_LAYOUTTABCOLLECTIONVIEW = 53;

  private static final int LAYOUT_LAYOUTTABINVITATIONVIEW = 54;

  private static final int LAYOUT_LAYOUTVIEWMOREATTACHMENT = 55;

  private static final int LAYOUT_LAYOUTVOUCHERSLIST = 56;

  private static final int LAYOUT_MAPSTEDWITHFRAGMENT = 57;

  private static final int LAYOUT_NAVIGATIONDRAWER = 58;

  private static final int LAYOUT_TILEHOME = 59;

  private static final int LAYOUT_VIEWCOLLECTIONDELETED = 60;

  private static final int LAYOUT_VIEWFEATUREDCITY = 61;

  private static final int LAYOUT_VIEWONLINESHOWROOM = 62;

  private static final int LAYOUT_VIEWONLINESHOWROOMNOTOPENED = 63;

  private static final int LAYOUT_VIEWONLINESHOWROOMONGOING = 64;

  private static final int LAYOUT_VIEWONLINESHOWROOMSUBLAYOUTLOGIN = 65;

  private static final int LAYOUT_VIEWONLINESHOWROOMSUBLAYOUTWAITING = 66;

  private static final int LAYOUT_VIEWOVRROOMHEADER = 67;

  private static final int LAYOUT_VIEWPROMOTIONS = 68;

  /**
   * This is the largest index, and it equals the number of layouts: the capacities of 69 below
   * size both lookup tables for exactly this many entries.
   */
  private static final int LAYOUT_VIEWUPCOMINGEVENTS = 69;

  /**
   * Keys are R.layout resource ids and values are the local indexes above. The static block fills
   * the table once, when the class is first initialized. After that only the two getDataBinder
   * overloads read it, and any layout id that was never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(69);

  static {
    // Each put pairs a resource id with its index, and the order of the puts has no effect on
    // lookups. A repeated resource id would replace the earlier index. A layout left out here gets
    // null from getDataBinder even if a switch case for its index exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.biometric_bottom_sheet_dialog, LAYOUT_BIOMETRICBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_all_cities, LAYOUT_FRAGMENTALLCITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_cities_home, LAYOUT_FRAGMENTCITIESHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_collection_popup_bottom_sheet, LAYOUT_FRAGMENTCOLLECTIONPOPUPBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_comman_message_bottom_sheet, LAYOUT_FRAGMENTCOMMANMESSAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_common_popup_bottom_sheet, LAYOUT_FRAGMENTCOMMONPOPUPBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_create_collection_bottom_sheet, LAYOUT_FRAGMENTCREATECOLLECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_deeplink_permission_bottom_sheet, LAYOUT_FRAGMENTDEEPLINKPERMISSIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_enter_code, LAYOUT_FRAGMENTENTERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_enter_password, LAYOUT_FRAGMENTENTERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_gallery_online_show_adapter, LAYOUT_FRAGMENTGALLERYONLINESHOWADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_last_artwork_detail, LAYOUT_FRAGMENTLASTARTWORKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_manage_collection_bottom_sheet, LAYOUT_FRAGMENTMANAGECOLLECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_multi_select_search, LAYOUT_FRAGMENTMULTISELECTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_my_location, LAYOUT_FRAGMENTMYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_new_global_guide, LAYOUT_FRAGMENTNEWGLOBALGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_new_home, LAYOUT_FRAGMENTNEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_osintro_teaser_list, LAYOUT_FRAGMENTOSINTROTEASERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_ovr_rooms_list, LAYOUT_FRAGMENTOVRROOMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_range_selection, LAYOUT_FRAGMENTRANGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_redeem_voucher, LAYOUT_FRAGMENTREDEEMVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_rooms_suggestions_list, LAYOUT_FRAGMENTROOMSSUGGESTIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_show_shortcut, LAYOUT_FRAGMENTSHOWSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_special_sector_rooms, LAYOUT_FRAGMENTSPECIALSECTORROOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_tnc, LAYOUT_FRAGMENTTNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_vip_access_code_login, LAYOUT_FRAGMENTVIPACCESSCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_vip_login, LAYOUT_FRAGMENTVIPLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragment_voucher_bottom_sheet_dialog, LAYOUT_FRAGMENTVOUCHERBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.fragmet_bottom_sheet_barcode_scan, LAYOUT_FRAGMETBOTTOMSHEETBARCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.item_app_onboarding, LAYOUT_ITEMAPPONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.item_ovr_artwork_header, LAYOUT_ITEMOVRARTWORKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.item_ovr_artwork_header_last, LAYOUT_ITEMOVRARTWORKHEADERLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.item_room_insights_view, LAYOUT_ITEMROOMINSIGHTSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_artwork_recomendation, LAYOUT_LAYOUTARTWORKRECOMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_attachment_row, LAYOUT_LAYOUTATTACHMENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_collaborated_account_label, LAYOUT_LAYOUTCOLLABORATEDACCOUNTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_cpm, LAYOUT_LAYOUTCPM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_curator_view, LAYOUT_LAYOUTCURATORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_fair_view, LAYOUT_LAYOUTFAIRVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_gallery_show_view, LAYOUT_LAYOUTGALLERYSHOWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_meridiam_rooms_row, LAYOUT_LAYOUTMERIDIAMROOMSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_online_exclusive, LAYOUT_LAYOUTONLINEEXCLUSIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_osintro_list_item, LAYOUT_LAYOUTOSINTROLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_ovr_artwork_header, LAYOUT_LAYOUTOVRARTWORKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_ovr_events_grid, LAYOUT_LAYOUTOVREVENTSGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_room_insights_view, LAYOUT_LAYOUTROOMINSIGHTSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_special_sector_artwork_info, LAYOUT_LAYOUTSPECIALSECTORARTWORKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_special_sector_rooms_header, LAYOUT_LAYOUTSPECIALSECTORROOMSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_special_showroom_events, LAYOUT_LAYOUTSPECIALSHOWROOMEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_special_showroom_events_grid, LAYOUT_LAYOUTSPECIALSHOWROOMEVENTSGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_tab_collection_view, LAYOUT_LAYOUTTABCOLLECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_tab_invitation_view, LAYOUT_LAYOUTTABINVITATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_view_more_attachment, LAYOUT_LAYOUTVIEWMOREATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.layout_vouchers_list, LAYOUT_LAYOUTVOUCHERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.mapsted_with_fragment, LAYOUT_MAPSTEDWITHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.navigation_drawer, LAYOUT_NAVIGATIONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.tile_home, LAYOUT_TILEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.view_collection_deleted, LAYOUT_VIEWCOLLECTIONDELETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.view_featured_city, LAYOUT_VIEWFEATUREDCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.view_online_show_room, LAYOUT_VIEWONLINESHOWROOM);
    // Here and on the next three lines, the wording of the index constant differs from the
    // resource name. Which case handles the layout is decided by the pairing written in this
    // block, not by how alike the names look.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.view_online_braterio_not_opened, LAYOUT_VIEWONLINESHOWROOMNOTOPENED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.view_online_braterio_ongoing, LAYOUT_VIEWONLINESHOWROOMONGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.view_online_braterio_sublayout_login, LAYOUT_VIEWONLINESHOWROOMSUBLAYOUTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.view_online_braterio_sublayout_waiting, LAYOUT_VIEWONLINESHOWROOMSUBLAYOUTWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.view_ovr_room_header, LAYOUT_VIEWOVRROOMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.view_promotions, LAYOUT_VIEWPROMOTIONS);
    // This is the last of 69 puts, each using a different constant, so each index from 1 to 69 is
    // reached by exactly one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mch.artbasel.R.layout.view_upcoming_events, LAYOUT_VIEWUPCOMINGEVENTS);
  }

  /**
   * Builds the binding for local indexes 1 to 50. It expects getDataBinder to have already
   * translated internalId from the resource id and checked that tag is not null; it does no lookup
   * of its own. Each case either returns a new binding made from component and view, or throws.
   */
  private final ViewDataBinding internalGetViewDataBinderLayout0(DataBindingComponent component, View view, int internalId, Object tag) {
    // Every case block ends in a return or a throw, so no break is needed and no case can fall
    // into the next one.
    switch(internalId) {
      case  LAYOUT_ACTIVITYDELETEACCOUNT: {
        // The literal is the receiver of equals, so a tag that is not a String simply compares
        // false instead of raising an exception. The comparison covers the whole string:
        // "layout/activity_delete_account_1" or any other suffix fails and leads to the throw.
        if ("layout/activity_delete_account_0".equals(tag)) {
          return new DeleteAccountToolbarBinding(component, view);
        }
        // Thrown when the resource id is known but the view's tag does not match it. String
        // concatenation calls toString on the tag, so the message shows a tag of any type as text.
        throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_BIOMETRICBOTTOMSHEETDIALOG: {
        if ("layout/biometric_bottom_sheet_dialog_0".equals(tag)) {
          return new BiometricDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biometric_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      // Index 3 builds LocationItemBinding, and index 17, fragment_my_location, builds the
      // separate class LocationItemBinding2. The index and its tag decide which of the two a view
      // gets.
      case  LAYOUT_FRAGMENTALLCITIES: {
        if ("layout/fragment_all_cities_0".equals(tag)) {
          return new LocationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_cities is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCITIESHOME: {
        if ("layout/fragment_cities_home_0".equals(tag)) {
          return new HomeTilesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cities_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONPOPUPBOTTOMSHEET: {
        if ("layout/fragment_collection_popup_bottom_sheet_0".equals(tag)) {
          return new SaveToBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_popup_bottom_sheet is invalid. Received: " + tag);
      }
      // The tags for indexes 6 and 7 differ only in "comman" versus "common". They are separate
      // resources with separate classes: CommonDialogBinding here and PopupDialogBinding in the
      // next case. Each tag must be spelled exactly as written, both here and in
      // InnerLayoutIdLookup.
      case  LAYOUT_FRAGMENTCOMMANMESSAGEBOTTOMSHEET: {
        if ("layout/fragment_comman_message_bottom_sheet_0".equals(tag)) {
          return new CommonDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comman_message_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONPOPUPBOTTOMSHEET: {
        if ("layout/fragment_common_popup_bottom_sheet_0".equals(tag)) {
          return new PopupDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_popup_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATECOLLECTIONBOTTOMSHEET: {
        if ("layout/fragment_create_collection_bottom_sheet_0".equals(tag)) {
          return new CreateCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_collection_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEEPLINKPERMISSIONBOTTOMSHEET: {
        if ("layout/fragment_deeplink_permission_bottom_sheet_0".equals(tag)) {
          return new DeeplinkSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deeplink_permission_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELETEACCOUNT: {
        if ("layout/fragment_delete_account_0".equals(tag)) {
          return new DeleteAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERCODE: {
        if ("layout/fragment_enter_code_0".equals(tag)) {
          return new RegistrationStepThreeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERPASSWORD: {
        if ("layout/fragment_enter_password_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_password is invalid. Received: " + tag);
      }
      // Indexes 13 and 14 build ZalreVexBinding and ZalreVexBinding2 respectively. The tag check
      // stops a view of one of these layouts from being wrapped in the other's class.
      case  LAYOUT_FRAGMENTGALLERYONLINESHOWADAPTER: {
        if ("layout/fragment_gallery_online_show_adapter_0".equals(tag)) {
          return new ZalreVexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_online_show_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLASTARTWORKDETAIL: {
        if ("layout/fragment_last_artwork_detail_0".equals(tag)) {
          return new ZalreVexBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_last_artwork_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGECOLLECTIONBOTTOMSHEET: {
        if ("layout/fragment_manage_collection_bottom_sheet_0".equals(tag)) {
          return new ManageCollectionBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_collection_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTISELECTSEARCH: {
        if ("layout/fragment_multi_select_search_0".equals(tag)) {
          return new SearchFiltersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_select_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYLOCATION: {
        if ("layout/fragment_my_location_0".equals(tag)) {
          return new LocationItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWGLOBALGUIDE: {
        if ("layout/fragment_new_global_guide_0".equals(tag)) {
          return new CitiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_global_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWHOME: {
        if ("layout/fragment_new_home_0".equals(tag)) {
          return new VipHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOSINTROTEASERLIST: {
        if ("layout/fragment_osintro_teaser_list_0".equals(tag)) {
          return new SwipeRefreshTeaserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_osintro_teaser_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOVRROOMSLIST: {
        if ("layout/fragment_ovr_rooms_list_0".equals(tag)) {
          return new OvrRoomsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ovr_rooms_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANGESELECTION: {
        if ("layout/fragment_range_selection_0".equals(tag)) {
          return new PriceFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_range_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDEEMVOUCHER: {
        if ("layout/fragment_redeem_voucher_0".equals(tag)) {
          return new VoucherScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem_voucher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMSSUGGESTIONSLIST: {
        if ("layout/fragment_rooms_suggestions_list_0".equals(tag)) {
          return new LastArtworkListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rooms_suggestions_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOWSHORTCUT: {
        if ("layout/fragment_show_shortcut_0".equals(tag)) {
          return new FragmentShowShortcutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_shortcut is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECIALSECTORROOMS: {
        if ("layout/fragment_special_sector_rooms_0".equals(tag)) {
          return new SpecialSectorRoomsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_sector_rooms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTNC: {
        if ("layout/fragment_tnc_0".equals(tag)) {
          return new TermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tnc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPACCESSCODELOGIN: {
        if ("layout/fragment_vip_access_code_login_0".equals(tag)) {
          return new RippleLoaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_access_code_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPLOGIN: {
        if ("layout/fragment_vip_login_0".equals(tag)) {
          return new CodeScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVOUCHERBOTTOMSHEETDIALOG: {
        if ("layout/fragment_voucher_bottom_sheet_dialog_0".equals(tag)) {
          return new ScanInfoStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voucher_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      // The tag text follows the resource name exactly as spelled, "fragmet_…", and
      // InnerLayoutIdLookup uses the same spelling. Correcting the spelling in only one of these
      // places would break the match.
      case  LAYOUT_FRAGMETBOTTOMSHEETBARCODESCAN: {
        if ("layout/fragmet_bottom_sheet_barcode_scan_0".equals(tag)) {
          return new ScanQrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragmet_bottom_sheet_barcode_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPONBOARDING: {
        if ("layout/item_app_onboarding_0".equals(tag)) {
          return new ItemAppOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_onboarding is invalid. Received: " + tag);
      }
      // item_ovr_artwork_header (index 33) and layout_ovr_artwork_header (index 46) are different
      // resources whose tags differ only in prefix. This case builds ArtworkImageBinding, while
      // index 46 builds LayoutOvrArtworkHeaderBindingImpl.
      case  LAYOUT_ITEMOVRARTWORKHEADER: {
        if ("layout/item_ovr_artwork_header_0".equals(tag)) {
          return new ArtworkImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ovr_artwork_header is invalid. Received: " + tag);
      }
      // This tag begins with the same text as index 33's tag, but equals compares whole strings.
      // "layout/item_ovr_artwork_header_0" therefore never matches here, and
      // "layout/item_ovr_artwork_header_last_0" never matches at index 33.
      case  LAYOUT_ITEMOVRARTWORKHEADERLAST: {
        if ("layout/item_ovr_artwork_header_last_0".equals(tag)) {
          return new ShareInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ovr_artwork_header_last is invalid. Received: " + tag);
      }
      // item_room_insights_view (index 35) and layout_room_insights_view (index 48) also differ
      // only in prefix. They build RoomInsightsFragmentBinding here and ViewingRoomInsightsBinding
      // at index 48.
      case  LAYOUT_ITEMROOMINSIGHTSVIEW: {
        if ("layout/item_room_insights_view_0".equals(tag)) {
          return new RoomInsightsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_insights_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTARTWORKRECOMENDATION: {
        if ("layout/layout_artwork_recomendation_0".equals(tag)) {
          return new ArtworkCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_artwork_recomendation is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTATTACHMENTROW: {
        if ("layout/layout_attachment_row_0".equals(tag)) {
          return new AttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_attachment_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOLLABORATEDACCOUNTLABEL: {
        if ("layout/layout_collaborated_account_label_0".equals(tag)) {
          return new LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_collaborated_account_label is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCPM: {
        if ("layout/layout_cpm_0".equals(tag)) {
          return new LayoutCpmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cpm is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCURATORVIEW: {
        if ("layout/layout_curator_view_0".equals(tag)) {
          return new CuratorInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_curator_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFAIRVIEW: {
        if ("layout/layout_fair_view_0".equals(tag)) {
          return new ViewAtFairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fair_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGALLERYSHOWVIEW: {
        if ("layout/layout_gallery_show_view_0".equals(tag)) {
          return new GallerySectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gallery_show_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMERIDIAMROOMSROW: {
        if ("layout/layout_meridiam_rooms_row_0".equals(tag)) {
          return new RoomInsightsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_meridiam_rooms_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONLINEEXCLUSIVE: {
        if ("layout/layout_online_exclusive_0".equals(tag)) {
          return new ViewAtFairCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_online_exclusive is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOSINTROLISTITEM: {
        if ("layout/layout_osintro_list_item_0".equals(tag)) {
          return new ItemTeaserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_osintro_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOVRARTWORKHEADER: {
        if ("layout/layout_ovr_artwork_header_0".equals(tag)) {
          return new LayoutOvrArtworkHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ovr_artwork_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOVREVENTSGRID: {
        if ("layout/layout_ovr_events_grid_0".equals(tag)) {
          return new LayoutOvrEventsGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ovr_events_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTROOMINSIGHTSVIEW: {
        if ("layout/layout_room_insights_view_0".equals(tag)) {
          return new ViewingRoomInsightsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_insights_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSPECIALSECTORARTWORKINFO: {
        if ("layout/layout_special_sector_artwork_info_0".equals(tag)) {
          return new ArtworkDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_special_sector_artwork_info is invalid. Received: " + tag);
      }
      // This is index 50, the last one routed to this helper. getDataBinder never sends an index
      // above 50 here.
      case  LAYOUT_LAYOUTSPECIALSECTORROOMSHEADER: {
        if ("layout/layout_special_sector_rooms_header_0".equals(tag)) {
          return new RoomArtistDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_special_sector_rooms_header is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case. getDataBinder calls this method only for indexes 1
    // to 50, and every one of them has a case above, so in that flow this line is not reached.
    return null;
  }

  /**
   * Second helper, for local indexes 51 to 69, with the same contract as the first. The tag is
   * already non-null, the index is already translated, and each case returns a binding or throws.
   */
  private final ViewDataBinding internalGetViewDataBinderLayout1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // This is index 51, the lowest one here, because (51 - 1) / 50 is 1.
      case  LAYOUT_LAYOUTSPECIALSHOWROOMEVENTS: {
        if ("layout/layout_special_showroom_events_0".equals(tag)) {
          return new RoomInsightsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_special_showroom_events is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSPECIALSHOWROOMEVENTSGRID: {
        if ("layout/layout_special_showroom_events_grid_0".equals(tag)) {
          return new RoomArtworkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_special_showroom_events_grid is invalid. Received: " + tag);
      }
      // TitleBinding and TitleBindingImpl are two different classes, built for
      // layout_tab_collection_view and layout_tab_invitation_view in that order. Swapping the
      // constructors would give each layout the other's class.
      case  LAYOUT_LAYOUTTABCOLLECTIONVIEW: {
        if ("layout/layout_tab_collection_view_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab_collection_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTABINVITATIONVIEW: {
        if ("layout/layout_tab_invitation_view_0".equals(tag)) {
          return new TitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab_invitation_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWMOREATTACHMENT: {
        if ("layout/layout_view_more_attachment_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_more_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVOUCHERSLIST: {
        if ("layout/layout_vouchers_list_0".equals(tag)) {
          return new VoucherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vouchers_list is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPSTEDWITHFRAGMENT: {
        if ("layout/mapsted_with_fragment_0".equals(tag)) {
          return new MapLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mapsted_with_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVIGATIONDRAWER: {
        if ("layout/navigation_drawer_0".equals(tag)) {
          return new NavigationDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_TILEHOME: {
        if ("layout/tile_home_0".equals(tag)) {
          return new SubParentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tile_home is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLLECTIONDELETED: {
        if ("layout/view_collection_deleted_0".equals(tag)) {
          return new CollectionUnavailableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_collection_deleted is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEATUREDCITY: {
        if ("layout/view_featured_city_0".equals(tag)) {
          return new ArrowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_featured_city is invalid. Received: " + tag);
      }
      // Index 62's tag follows its own resource name. The four indexes after it use tags that
      // share a different common prefix and differ only after it, and the whole-string equals
      // keeps all five apart.
      case  LAYOUT_VIEWONLINESHOWROOM: {
        if ("layout/view_online_show_room_0".equals(tag)) {
          return new OnlineRoomPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_online_show_room is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONLINESHOWROOMNOTOPENED: {
        if ("layout/view_online_braterio_not_opened_0".equals(tag)) {
          return new EventItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_online_braterio_not_opened is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONLINESHOWROOMONGOING: {
        if ("layout/view_online_braterio_ongoing_0".equals(tag)) {
          return new EventShowDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_online_braterio_ongoing is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONLINESHOWROOMSUBLAYOUTLOGIN: {
        if ("layout/view_online_braterio_sublayout_login_0".equals(tag)) {
          return new EventDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_online_braterio_sublayout_login is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONLINESHOWROOMSUBLAYOUTWAITING: {
        if ("layout/view_online_braterio_sublayout_waiting_0".equals(tag)) {
          return new EventCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_online_braterio_sublayout_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOVRROOMHEADER: {
        if ("layout/view_ovr_room_header_0".equals(tag)) {
          return new ArtworkPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ovr_room_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROMOTIONS: {
        if ("layout/view_promotions_0".equals(tag)) {
          return new PromotionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_promotions is invalid. Received: " + tag);
      }
      // This is index 69, the highest. A layout added as index 70 would need its case in this
      // helper, since (70 - 1) / 50 is still 1.
      case  LAYOUT_VIEWUPCOMINGEVENTS: {
        if ("layout/view_upcoming_events_0".equals(tag)) {
          return new ImageOrganiserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_upcoming_events is invalid. Received: " + tag);
      }
    }
    // getDataBinder only passes indexes that are present in the lookup, and each of 51 to 69 has a
    // case here, so in that flow this line is not reached.
    return null;
  }

  /**
   * Returns the binding for a layout inflated with a single root view. It translates layoutId to a
   * local index, requires the root view to have a tag, and picks a helper by index range. An
   * unknown layout id gives null without reading the view. A known one gives a binding or an
   * exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get without a default returns 0 for a missing key, which is why local indexes
    // begin at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only once the layout is known to this mapper, so views of other layouts are
    // never asked for a tag here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag on a known layout raises a RuntimeException instead of returning null. That
      // keeps it from being mistaken for the null that means an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // For indexes 1 to 69 only 0 and 1 can occur. An index of 101 or more would give 2, match
      // neither test and fall through to return null.
      if(methodIndex == 0) {
        return internalGetViewDataBinderLayout0(component, view, localizedLayoutId, tag);
      }
      if(methodIndex == 1) {
        return internalGetViewDataBinderLayout1(component, view, localizedLayoutId, tag);
      }
    }
    // Null here means this mapper has no binding for layoutId. The androidx data-binding runtime
    // treats a null from one mapper as a cue to try the others it holds.
    return null;
  }

  /**
   * Overload for layouts that inflate into several root views. No binding is built on any path: it
   * returns null, except that it throws when the layout is known and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null before the views[0] read below when the array is null or empty, even for a
    // known layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, where 0 again means the layout is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other entries in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers get null for every layout in this
    // table.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/tile_home_0" to its R.layout id. A null tag
   * and an unknown tag both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here happens before InnerLayoutIdLookup is touched, so a null tag never causes
    // that class and its 69-entry map to be built.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys runs InnerLayoutIdLookup's static block under the JVM's
    // class-initialization lock. The map is therefore fully filled before any thread reads it, and
    // later calls only read.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, hence the explicit test. 0 is not
    // a valid Android resource id, so it cannot clash with a real layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding-field id. The table holds only id 0, named "_all", and
   * SparseArray.get returns null for a missing key, so any other localId yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on: just one, the androidx base adapters mapper. A
   * new list and a new instance are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Abstract and never instantiated, so it only holds a static table. Its initializer runs the
   * first time convertBrIdToString reads sKeys, not when the outer class loads.
   */
  private abstract static class InnerBrLookup {
    /**
     * Initial capacity 1 for exactly one entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only id this mapper can name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the reverse of the tag checks in the two helpers.
   * Like InnerBrLookup it is abstract, and it is filled lazily on the first read of sKeys from
   * getLayoutId.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, an initial capacity of 69 rounds up to a table
     * of 128 buckets with a resize threshold of 96. All 69 entries therefore fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      // Each key must match, character for character, the string the corresponding switch case
      // compares with. If the two drift apart, getLayoutId and getDataBinder disagree about that
      // layout: one returns 0 or throws while the other still works. A repeated key would replace
      // the earlier id.
      sKeys.put("layout/activity_delete_account_0", com.mch.artbasel.R.layout.activity_delete_account);
      sKeys.put("layout/biometric_bottom_sheet_dialog_0", com.mch.artbasel.R.layout.biometric_bottom_sheet_dialog);
      sKeys.put("layout/fragment_all_cities_0", com.mch.artbasel.R.layout.fragment_all_cities);
      sKeys.put("layout/fragment_cities_home_0", com.mch.artbasel.R.layout.fragment_cities_home);
      sKeys.put("layout/fragment_collection_popup_bottom_sheet_0", com.mch.artbasel.R.layout.fragment_collection_popup_bottom_sheet);
      sKeys.put("layout/fragment_comman_message_bottom_sheet_0", com.mch.artbasel.R.layout.fragment_comman_message_bottom_sheet);
      sKeys.put("layout/fragment_common_popup_bottom_sheet_0", com.mch.artbasel.R.layout.fragment_common_popup_bottom_sheet);
      sKeys.put("layout/fragment_create_collection_bottom_sheet_0", com.mch.artbasel.R.layout.fragment_create_collection_bottom_sheet);
      sKeys.put("layout/fragment_deeplink_permission_bottom_sheet_0", com.mch.artbasel.R.layout.fragment_deeplink_permission_bottom_sheet);
      sKeys.put("layout/fragment_delete_account_0", com.mch.artbasel.R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_enter_code_0", com.mch.artbasel.R.layout.fragment_enter_code);
      sKeys.put("layout/fragment_enter_password_0", com.mch.artbasel.R.layout.fragment_enter_password);
      sKeys.put("layout/fragment_gallery_online_show_adapter_0", com.mch.artbasel.R.layout.fragment_gallery_online_show_adapter);
      sKeys.put("layout/fragment_last_artwork_detail_0", com.mch.artbasel.R.layout.fragment_last_artwork_detail);
      sKeys.put("layout/fragment_manage_collection_bottom_sheet_0", com.mch.artbasel.R.layout.fragment_manage_collection_bottom_sheet);
      sKeys.put("layout/fragment_multi_select_search_0", com.mch.artbasel.R.layout.fragment_multi_select_search);
      sKeys.put("layout/fragment_my_location_0", com.mch.artbasel.R.layout.fragment_my_location);
      sKeys.put("layout/fragment_new_global_guide_0", com.mch.artbasel.R.layout.fragment_new_global_guide);
      sKeys.put("layout/fragment_new_home_0", com.mch.artbasel.R.layout.fragment_new_home);
      sKeys.put("layout/fragment_osintro_teaser_list_0", com.mch.artbasel.R.layout.fragment_osintro_teaser_list);
      sKeys.put("layout/fragment_ovr_rooms_list_0", com.mch.artbasel.R.layout.fragment_ovr_rooms_list);
      sKeys.put("layout/fragment_range_selection_0", com.mch.artbasel.R.layout.fragment_range_selection);
      sKeys.put("layout/fragment_redeem_voucher_0", com.mch.artbasel.R.layout.fragment_redeem_voucher);
      sKeys.put("layout/fragment_rooms_suggestions_list_0", com.mch.artbasel.R.layout.fragment_rooms_suggestions_list);
      sKeys.put("layout/fragment_show_shortcut_0", com.mch.artbasel.R.layout.fragment_show_shortcut);
      sKeys.put("layout/fragment_special_sector_rooms_0", com.mch.artbasel.R.layout.fragment_special_sector_rooms);
      sKeys.put("layout/fragment_tnc_0", com.mch.artbasel.R.layout.fragment_tnc);
      sKeys.put("layout/fragment_vip_access_code_login_0", com.mch.artbasel.R.layout.fragment_vip_access_code_login);
      sKeys.put("layout/fragment_vip_login_0", com.mch.artbasel.R.layout.fragment_vip_login);
      sKeys.put("layout/fragment_voucher_bottom_sheet_dialog_0", com.mch.artbasel.R.layout.fragment_voucher_bottom_sheet_dialog);
      sKeys.put("layout/fragmet_bottom_sheet_barcode_scan_0", com.mch.artbasel.R.layout.fragmet_bottom_sheet_barcode_scan);
      sKeys.put("layout/item_app_onboarding_0", com.mch.artbasel.R.layout.item_app_onboarding);
      sKeys.put("layout/item_ovr_artwork_header_0", com.mch.artbasel.R.layout.item_ovr_artwork_header);
      sKeys.put("layout/item_ovr_artwork_header_last_0", com.mch.artbasel.R.layout.item_ovr_artwork_header_last);
      sKeys.put("layout/item_room_insights_view_0", com.mch.artbasel.R.layout.item_room_insights_view);
      sKeys.put("layout/layout_artwork_recomendation_0", com.mch.artbasel.R.layout.layout_artwork_recomendation);
      sKeys.put("layout/layout_attachment_row_0", com.mch.artbasel.R.layout.layout_attachment_row);
      sKeys.put("layout/layout_collaborated_account_label_0", com.mch.artbasel.R.layout.layout_collaborated_account_label);
      sKeys.put("layout/layout_cpm_0", com.mch.artbasel.R.layout.layout_cpm);
      sKeys.put("layout/layout_curator_view_0", com.mch.artbasel.R.layout.layout_curator_view);
      sKeys.put("layout/layout_fair_view_0", com.mch.artbasel.R.layout.layout_fair_view);
      sKeys.put("layout/layout_gallery_show_view_0", com.mch.artbasel.R.layout.layout_gallery_show_view);
      sKeys.put("layout/layout_meridiam_rooms_row_0", com.mch.artbasel.R.layout.layout_meridiam_rooms_row);
      sKeys.put("layout/layout_online_exclusive_0", com.mch.artbasel.R.layout.layout_online_exclusive);
      sKeys.put("layout/layout_osintro_list_item_0", com.mch.artbasel.R.layout.layout_osintro_list_item);
      sKeys.put("layout/layout_ovr_artwork_header_0", com.mch.artbasel.R.layout.layout_ovr_artwork_header);
      sKeys.put("layout/layout_ovr_events_grid_0", com.mch.artbasel.R.layout.layout_ovr_events_grid);
      sKeys.put("layout/layout_room_insights_view_0", com.mch.artbasel.R.layout.layout_room_insights_view);
      sKeys.put("layout/layout_special_sector_artwork_info_0", com.mch.artbasel.R.layout.layout_special_sector_artwork_info);
      sKeys.put("layout/layout_special_sector_rooms_header_0", com.mch.artbasel.R.layout.layout_special_sector_rooms_header);
      sKeys.put("layout/layout_special_showroom_events_0", com.mch.artbasel.R.layout.layout_special_showroom_events);
      sKeys.put("layout/layout_special_showroom_events_grid_0", com.mch.artbasel.R.layout.layout_special_showroom_events_grid);
      sKeys.put("layout/layout_tab_collection_view_0", com.mch.artbasel.R.layout.layout_tab_collection_view);
      sKeys.put("layout/layout_tab_invitation_view_0", com.mch.artbasel.R.layout.layout_tab_invitation_view);
      sKeys.put("layout/layout_view_more_attachment_0", com.mch.artbasel.R.layout.layout_view_more_attachment);
      sKeys.put("layout/layout_vouchers_list_0", com.mch.artbasel.R.layout.layout_vouchers_list);
      sKeys.put("layout/mapsted_with_fragment_0", com.mch.artbasel.R.layout.mapsted_with_fragment);
      sKeys.put("layout/navigation_drawer_0", com.mch.artbasel.R.layout.navigation_drawer);
      sKeys.put("layout/tile_home_0", com.mch.artbasel.R.layout.tile_home);
      sKeys.put("layout/view_collection_deleted_0", com.mch.artbasel.R.layout.view_collection_deleted);
      sKeys.put("layout/view_featured_city_0", com.mch.artbasel.R.layout.view_featured_city);
      sKeys.put("layout/view_online_show_room_0", com.mch.artbasel.R.layout.view_online_show_room);
      sKeys.put("layout/view_online_braterio_not_opened_0", com.mch.artbasel.R.layout.view_online_braterio_not_opened);
      sKeys.put("layout/view_online_braterio_ongoing_0", com.mch.artbasel.R.layout.view_online_braterio_ongoing);
      sKeys.put("layout/view_online_braterio_sublayout_login_0", com.mch.artbasel.R.layout.view_online_braterio_sublayout_login);
      sKeys.put("layout/view_online_braterio_sublayout_waiting_0", com.mch.artbasel.R.layout.view_online_braterio_sublayout_waiting);
      sKeys.put("layout/view_ovr_room_header_0", com.mch.artbasel.R.layout.view_ovr_room_header);
      sKeys.put("layout/view_promotions_0", com.mch.artbasel.R.layout.view_promotions);
      // This is the last of 69 puts, one for each index constant. The count matches the capacity
      // above and the size of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_upcoming_events_0", com.mch.artbasel.R.layout.view_upcoming_events);
    }
  }
}
