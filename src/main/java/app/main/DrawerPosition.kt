/*
 * Lists every drawer entry with its menu view id, the mCmsName string that findByCmsName matches
 * against, and the analytics event type.
 */
package app.main

import app.widgets.AndroidUtils
import com.mch.artbasel.R

private const val UNKNOWN = "unknown"

enum class DrawerPosition(val viewId: Int, @get:JvmName("getmCmsName") val mCmsName: String, val analyticsEventType:String) {
	POSITION_HOME(R.id.drawer_home, "HOME", "home"),

	POSITION_SHOW_BASEL(R.id.drawer_basel, "BASEL", "basel"),
	POSITION_SHOW_MIAMI(R.id.drawer_miami, "MIAMI_BEACH", "miami_beach"),
	POSITION_SHOW_HONG_KONG(R.id.drawer_hong_kong, "HONG_KONG", "hong_kong"),
	POSITION_SHOW_PARIS(R.id.drawer_paris, "PARIS", "paris"),

	POSITION_ACCOUNT_AND_SETTINGS(R.id.drawer_settings, "ACCOUNT_SETTING", "account_settings"),
    POSITION_UBS(R.id.drawer_ubs, "N/A", UNKNOWN),

	POSITION_ONBOARDING(R.id.drawer_sign_in, "N/A", UNKNOWN),



	POSITION_STORIES(R.id.drawer_stories, "N/A", "stories"),
	POSITION_MY_EVENTS(R.id.drawer_my_events, "MY_EVENT", "my_events"),
	POSITION_GLOBAL_GUIDE(R.id.drawer_global_guide, "GLOBAL_GUIDE", "global_guide"),
	POSITION_VIP_CARD_TOP(R.id.drawer_vip_card_top, "N/A", UNKNOWN),
	POSITION_DYNAMIC_OVR(R.id.drawer_viewing_rooms, "", ""),
	POSITION_DYNAMIC_ARCHIVED_OVR(R.id.drawer_viewing_rooms, "", ""),
	POSITION_VOUCHERS(R.id.drawer_vouchers, "", "vouchers");


	companion object {
		/**
		 * Returns the first entry in declaration order whose mCmsName AndroidUtils.areStringsEqual
		 * accepts, so shared names resolve to the earliest entry. For example, "N/A" gives
		 * POSITION_UBS and an empty name gives POSITION_DYNAMIC_OVR.
		 */
		fun findByCmsName(name: String?): DrawerPosition? {
			return DrawerPosition.entries.firstOrNull {
				AndroidUtils.areStringsEqual(
					it.mCmsName,
					name
				)
			}
		}
	}
}
