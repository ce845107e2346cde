package com.garlator.artbasel

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import com.mch.artbasel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScratchDbTest {
    @Test
    fun concreteBindingsMapTheirLayouts() {
        val inflater = LayoutInflater.from(LayoutsInflateTest.themed())
        val failures = mutableListOf<String>()
        for ((layout, name) in listOf(
            R.layout.activity_delete_account to "DeleteAccountToolbarBinding",
            R.layout.fragment_all_cities to "LocationItemBinding",
            R.layout.fragment_cities_home to "HomeTilesBinding",
            R.layout.fragment_enter_code to "RegistrationStepThreeBinding",
            R.layout.fragment_last_artwork_detail to "ZalreVexBinding2",
            R.layout.fragment_manage_collection_bottom_sheet to "ManageCollectionBottomSheetBinding",
            R.layout.fragment_multi_select_search to "SearchFiltersBinding",
            R.layout.fragment_my_location to "LocationItemBinding2",
            R.layout.fragment_new_global_guide to "CitiesBinding",
            R.layout.fragment_osintro_teaser_list to "SwipeRefreshTeaserBinding",
            R.layout.fragment_ovr_rooms_list to "OvrRoomsListBinding",
            R.layout.fragment_rooms_suggestions_list to "LastArtworkListBinding",
            R.layout.fragment_show_shortcut to "FragmentShowShortcutBindingImpl",
            R.layout.fragment_special_sector_rooms to "SpecialSectorRoomsFragmentBinding",
            R.layout.fragment_vip_access_code_login to "RippleLoaderBinding",
            R.layout.item_app_onboarding to "ItemAppOnboardingBinding",
            R.layout.item_ovr_artwork_header to "ArtworkImageBinding",
            R.layout.item_ovr_artwork_header_last to "ShareInfoItemBinding",
            R.layout.item_room_insights_view to "RoomInsightsFragmentBinding",
            R.layout.layout_attachment_row to "AttachmentBindingImpl",
            R.layout.layout_collaborated_account_label to "LabelBinding",
            R.layout.layout_cpm to "LayoutCpmBinding",
            R.layout.layout_curator_view to "CuratorInfoBinding",
            R.layout.layout_fair_view to "ViewAtFairBinding",
            R.layout.layout_gallery_show_view to "GallerySectionBinding",
            R.layout.layout_online_exclusive to "ViewAtFairCardBinding",
            R.layout.layout_ovr_artwork_header to "LayoutOvrArtworkHeaderBindingImpl",
            R.layout.layout_room_insights_view to "ViewingRoomInsightsBinding",
            R.layout.layout_special_sector_artwork_info to "ArtworkDetailBinding",
            R.layout.layout_tab_collection_view to "TitleBinding",
            R.layout.layout_tab_invitation_view to "TitleBindingImpl",
            R.layout.layout_view_more_attachment to "SingleTextBinding",
            R.layout.layout_vouchers_list to "VoucherBinding",
            R.layout.mapsted_with_fragment to "MapLoadingBinding",
            R.layout.tile_home to "SubParentItemBinding",
            R.layout.view_featured_city to "ArrowItemBinding",
            R.layout.view_online_show_room to "OnlineRoomPagerBindingImpl",
            R.layout.view_online_braterio_not_opened to "EventItemBinding",
            R.layout.view_online_braterio_sublayout_login to "EventDetailsBinding",
            R.layout.view_promotions to "PromotionItemBinding",
            R.layout.view_upcoming_events to "ImageOrganiserBinding"
        )) {
            try {
                val view = inflater.inflate(layout, null, false)
                val cls = Class.forName("app.binding." + name)
                val ctor = cls.constructors.first { it.parameterCount == 2 }
                ctor.newInstance(null, view)
            } catch (e: Throwable) {
                failures += name + ": " + (if (e is java.lang.reflect.InvocationTargetException) e.cause else e)
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
