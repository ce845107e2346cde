package app.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.binding.NewHomeFragmentBinding
import app.content.sections.JalvoVoSection
import app.content.shortcut.ShowShortcutFragment
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.main.AccountFragmentContract
import app.main.AccountHostCallbacks
import app.resource.ResourceStatus
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.feature.content.ContentType
import content.ui.ContentModuleFragment
import feature.content.viewmodel.ContentViewModel
import feature.jalvovo.ui.JalvoVoFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home page (drawer POSITION_HOME): the CMS modules of the MOBILE_HOME page as tiles (a child
 * [ContentModuleFragment]), the show shortcut and the "near me" section ([JalvoVoFragment], which
 * reads [jalvoVo] from this fragment).
 */
class HomeFragment : BaseFragment(), AccountFragmentContract {

    private var binding: NewHomeFragmentBinding? = null
    private var listener: AccountHostCallbacks? = null

    private val contentViewModel by viewModel<ContentViewModel>()
    private val labelsViewModel by viewModel<LabelsViewModel>()
    private val userSession: UserSession by inject()

    /** The home page's "near me" section; null until the page has loaded one. */
    var jalvoVo: JalvoVoSection? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? AccountHostCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        NewHomeFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        listener?.showTitle("")

        if (savedInstanceState == null) {
            val tiles = ContentModuleFragment().apply {
                arguments = bundleOf(ARG_CONTENT_TYPE to ContentType.MOBILE_HOME.toString(), ARG_TITLE to "")
            }
            childFragmentManager.beginTransaction().replace(binding.tabsLayout.id, tiles, TAG_TILES).commit()
        }
        // The tile list's SwipeRefreshLayout takes its height from its parent, which the page's scroll leaves
        // open: the tiles get one page and scroll in it, the other sections follow below.
        binding.refreshLayout.doOnLayout { page -> binding.tabsLayout.updateLayoutParams { height = page.height } }
        binding.refreshLayout.setOnRefreshListener { contentViewModel.refresh() }

        contentViewModel.setContentType(ContentType.MOBILE_HOME.toString())
        contentViewModel.loading.observe(viewLifecycleOwner, Observer { binding.refreshLayout.isRefreshing = it })
        // The page's update notice hands the newest version and its store link to the account hub.
        contentViewModel.widgetModules.observe(viewLifecycleOwner, Observer { modules ->
            modules.firstOrNull()?.let {
                userSession.setAppUpdateBuildVersion(it.latestAppVersion)
                userSession.setAppStoreUrl(it.urlLink)
            }
        })
        contentViewModel.landeToModules.observe(viewLifecycleOwner, Observer { showNearMe(it.firstOrNull()) })
        contentViewModel.shortcutModules.observe(viewLifecycleOwner, Observer { modules ->
            val module = modules.firstOrNull()
            binding.footerLayout.visibility = if (module == null) View.GONE else View.VISIBLE
            if (module != null) {
                val shortcut = ShowShortcutFragment().apply {
                    arguments = bundleOf(ShowShortcutFragment.SHOW_SHORTCUT_BUNDLE_KEY to module)
                }
                childFragmentManager.beginTransaction().replace(binding.footerLayout.id, shortcut, TAG_SHORTCUT).commit()
            }
        })

        labelsViewModel.liveData.observe(viewLifecycleOwner, Observer {
            if (it.state === ResourceStatus.SUCCESS) {
                listener?.showTitle(labelsViewModel.labelsRepository.getLabel("homeLabel"))
            }
        })
        labelsViewModel.loadLabel(LabelScreen.APP_HOME)

        // Home opened after deleting the account (DeleteAccountFragment) says so, once.
        val mainIntent = requireActivity().intent
        if (mainIntent.getBooleanExtra(EXTRA_ACCOUNT_DELETED, false)) {
            mainIntent.removeExtra(EXTRA_ACCOUNT_DELETED)
            showAccountDeletedToast()
        }
    }

    override fun onStart() {
        super.onStart()
        contentViewModel.refresh()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Shows the "near me" section once the page holds one; a later page only refreshes it. */
    private fun showNearMe(section: JalvoVoSection?) {
        val binding = binding ?: return
        jalvoVo = section
        binding.sectionLayout.visibility = if (section == null) View.GONE else View.VISIBLE
        if (section == null) return
        val current: Fragment? = childFragmentManager.findFragmentByTag(TAG_NEAR_ME)
        if (current is JalvoVoFragment) {
            current.refreshLocationIfConnected()
        } else {
            childFragmentManager.beginTransaction().replace(binding.sectionLayout.id, JalvoVoFragment(), TAG_NEAR_ME).commit()
        }
    }

    private companion object {
        const val ARG_CONTENT_TYPE = "arg_ContentType"
        const val ARG_TITLE = "arg_title"
        const val TAG_TILES = "HomeTiles"
        const val TAG_SHORTCUT = "HomeShowShortcut"
        const val TAG_NEAR_ME = "HomeNearMe"
        const val EXTRA_ACCOUNT_DELETED = "EXTRA_ACCOUNT_DELETED"
    }
}
