/*
 * Maps a drawer entry to the fragment to show for it, plus an optional tag, for whoever runs the
 * fragment transaction. Show positions build a ShowInfoFragment from a content type and a label
 * fetched through the lazily resolved LabelsViewModel. The Koin lookup therefore only happens the
 * first time a show entry is opened.
 */
package app.main

import androidx.fragment.app.Fragment
import app.account.AccountFragment
import app.ext.withArgs
import app.home.HomeFragment
import app.injection.MyEventsFragment
import app.labels2.LabelsViewModel
import app.main.DrawerPosition.*
import com.garlator.artbasel.feature.content.ContentType
import com.garlator.artbasel.feature.vipcard.VipCardFragment
import content.ui.ShowInfoFragment
import dialog.VoucherListFragment
import feature.jalvovo.ui.JalvoVoHomeFragment
import org.koin.core.component.KoinComponent
import stories.StoriesFragment

class DrawerContentProvider: KoinComponent {

    /**
     * Resolved from Koin on first access. LazyThreadSafetyMode.NONE means no locking, so access
     * must stay on one thread.
     */
    val config: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(LabelsViewModel::class, null, null)
    }

	fun createFragment(position: DrawerPosition): Pair<Fragment?, String?> {
		val fragment: Fragment?
		var tag: String? = null
		// UBS, onboarding and both dynamic viewing-room entries reach the else branch and yield a
		// null fragment, so callers must handle (null, null) or (null, tag-free) results.
		when (position) {
			POSITION_HOME -> {
				fragment = HomeFragment()
			}
			POSITION_SHOW_BASEL -> {
				fragment = ShowInfoFragment().withArgs(ContentType.M2BASEL, config.labelsRepository.loadLabel("baselLabel"))
			}
			POSITION_SHOW_MIAMI -> {
				fragment = ShowInfoFragment().withArgs(ContentType.M2MIAMI_BEACH, config.labelsRepository.loadLabel("miamiLabel"))
			}
			POSITION_SHOW_HONG_KONG -> {
				fragment = ShowInfoFragment().withArgs(ContentType.M2HONG_KONG, config.labelsRepository.loadLabel("hongLabel"))
			}
			POSITION_SHOW_PARIS -> {
				fragment = ShowInfoFragment().withArgs(ContentType.M2PARIS, config.labelsRepository.loadLabel("parisLabel"))
			}
			POSITION_STORIES -> {
				fragment = StoriesFragment.newInstance("")
			}
			POSITION_ACCOUNT_AND_SETTINGS -> {
				fragment = AccountFragment()
			}
			POSITION_MY_EVENTS -> {
				tag = "MyEventsFragment"
				fragment = MyEventsFragment()
			}
			POSITION_GLOBAL_GUIDE -> {
				fragment = JalvoVoHomeFragment()
			}
			POSITION_VIP_CARD_TOP -> {
				tag = "VIPFragment"
				fragment = VipCardFragment.newInstance()
			}
			POSITION_VOUCHERS -> {
				tag = "VouchersListFragment"
				fragment = VoucherListFragment.newInstance()
			}
			else -> fragment = null
		}
		return Pair(fragment, tag)
	}



}
