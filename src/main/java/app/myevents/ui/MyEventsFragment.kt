/*
 * Shows three PrivateInvitationFragment tabs for invitation categories 13, 14 and 15 in a
 * ViewPager with a TabLayout, and shows a login prompt when the view model reports no logged-in
 * user. Login state is read in onCreate and compared again in onResume; a change, or a successful
 * login returned through loginLauncher, re-runs updateLoginState and asks every tab to reload its
 * events. The binding is created in onCreateView, then onViewCreated builds the adapter and tab
 * views before attaching the tab listener. Tab labels switch between the title and regular
 * typefaces to mark the selected tab.
 */
package app.myevents.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.mch.artbasel.R
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker2
import app.binding.FragmentPrivateInvitationMainPageBinding
import app.binding.TabInvitationViewBinding
import app.event.ui.withEventType
import app.event.ui.withEventSource
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.labels2.LabelsViewModel
import app.widgets.AccountHelper
import app.widgets.TypefaceCache
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.JEventType
import com.garlator.artbasel.view.widget.TabSelectionListener
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the private invitation tabs, or a login prompt when the user is logged out.
 */
class MyEventsFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentPrivateInvitationMainPageBinding
    /**
     * Null until setupViewPager runs, so refreshPrivateInvitations does nothing before that.
     */
    private var pagerAdapter: AdapterObjPagerAdapter? = null
    /**
     * Login state from the last check, set in onCreate and updated in onResume only when it
     * changes.
     */
    private var wasLoggedIn: Boolean? = null

    private val viewModel: LabelsViewModel by viewModel()

    /**
     * Registered while the fragment is constructed, because the Activity Result API needs
     * registration before the fragment is created; the result is forwarded with request code 103
     * so handleLoginResult accepts it.
     */
    private val loginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result -> handleLoginResult(103, result) }

    private fun showEmptyLoginText() {
        binding.title.text = viewModel.labels.getLabel("emptyInvitationLoginTitleLabel")
        binding.description.text = viewModel.labels.getLabel("emptyInvitationLoginDescLabel")
        binding.loginButton.text = viewModel.labels.getLabel(
                "emptyInvitationLoginCTALabel"
        )
    }

    /**
     * A click on the returned view moves the pager to pos, and the TabLayout follows the pager.
     */
    private fun createTabView(pos: Int, adapterObj: AdapterObj): View {
        val tabBinding = TabInvitationViewBinding.inflate(layoutInflater)
        tabBinding.labelText.text = adapterObj.pageTitle
        // The selected tab's title uses the title typeface
        if (pos == binding.viewPager.currentItem) {
            // context can be null when the fragment is detached, and then the label keeps its
            // default typeface.
            tabBinding.labelText.typeface =
                    context?.resources?.let { TypefaceCache.getTitleTypeface(it) }
        }
        tabBinding.root.setOnClickListener() {
            binding.viewPager.currentItem = pos
        }
        return tabBinding.root
    }

    /**
     * Resets every tab label to the regular typeface, then gives the selected tab the title
     * typeface; if that tab has no label_text view, all labels stay regular. Nothing changes when
     * contextOf gives null.
     */
    private fun updateTabTypeface(tab: TabLayout.Tab) {
        contextOf(this)?.let {
            for (i in 0 until binding.tabs.tabCount) {
                val labelText =
                        binding.tabs.getTabAt(i)?.customView?.findViewById<TextView>(R.id.label_text)
                labelText?.typeface =
                        TypefaceCache.getRegularTypeface(it.resources)
            }
            val labelText = tab.customView?.findViewById<TextView>(R.id.label_text) ?: return
            labelText.typeface =
                    TypefaceCache.getTitleTypeface(it.resources)
        }
    }

    private fun attachTabListener() {
        binding.tabs.addOnTabSelectedListener(object : TabSelectionListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Keeps the pager in step with the tapped tab before the typefaces are
                    // updated.
                    binding.viewPager.currentItem = tab.position
                    updateTabTypeface(tab)
                }
            }
        })
    }

    /**
     * Marks the first tab as selected and sets a custom view on every tab.
     */
    private fun selectInitialTab() {
        binding.tabs.getTabAt(0)?.customView?.isSelected = true

        // An entry's list index matches its tab index because setupWithViewPager creates one tab
        // per adapter page, in order.
        pagerAdapter?.let { adapter ->
            adapter.getAdapterObjs().forEachIndexed { i, adapterObj ->
                binding.tabs.getTabAt(i)?.customView = createTabView(i, adapterObj)
            }
        }
    }

    private fun updateLoginState() {
        when {
            // When the user is logged in only the prompt is hidden; the tabs are set up either
            // way.
            viewModel.isUserLoggedIn() -> {
                binding.invitationNonLoginScreen.hide()
            }
            else -> {
                showEmptyLoginText()
                binding.invitationNonLoginScreen.show()
            }
        }
    }

    /**
     * Sets up ViewPager and its Adapter.
     *
     * @param viewPager to be used
     */
    private fun setupViewPager(viewPager: ViewPager?) {
        // The three tabs differ only in event category and title; each category is set both on the
        // fragment's event type and on its AdapterObj.
        val obtainedList = ArrayList<AdapterObj>()
        val section = AnalyticsTracker2.EntryPoint.INVITATIONS

        with(obtainedList) {
            add(
                    AdapterObj(
                            fragment = PrivateInvitationFragment()
                                    .withEventSource(section)
                                    .withEventType(JEventType().apply { category = 13 }),
                            eventCategory = 13,
                            pageTitle = viewModel.labels.getLabel("tabTitlePendingInvitationStatusLabel")
                    )
            )
            add(
                    AdapterObj(
                            fragment = PrivateInvitationFragment()
                                    .withEventSource(section)
                                    .withEventType(JEventType().apply { category = 14 }),
                            eventCategory = 14,
                            pageTitle = viewModel.labels.getLabel("tabTitleAcceptedInvitationStatusLabel")
                    )
            )
            add(
                    AdapterObj(
                            fragment = PrivateInvitationFragment()
                                    .withEventSource(section)
                                    .withEventType(JEventType().apply { category = 15 }),
                            eventCategory = 15,
                            pageTitle = viewModel.labels.getLabel("tabTitleDeclinedInvitationStatusLabel")
                    )
            )
        }

        val adapter = AdapterObjPagerAdapter(childFragmentManager, obtainedList)
        pagerAdapter = adapter
        viewPager?.adapter = adapter
        // A limit of 3 with three pages keeps every tab's page alive, so switching tabs destroys
        // none of them.
        viewPager?.offscreenPageLimit = 3
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so custom views must be
        // applied after it, as selectInitialTab does.
        binding.tabs.setupWithViewPager(viewPager)
        selectInitialTab()
    }

    /**
     * Handles the login result. After a successful login, updates the login state and refreshes the invitations.
     */
    fun handleLoginResult(requestCode: Int, result: ActivityResult) {
        val resultCode = result.resultCode
        // Only request code 103 with RESULT_OK counts; a cancelled login leaves the screen
        // unchanged.
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                AccountHelper.onLoginSuccess(requireContext())
                updateLoginState()
                refreshPrivateInvitations()
            }
        }
    }

    /**
     * Walks the adapter's pages by index and calls refreshEvents on each
     * PrivateInvitationFragment; with no adapter the count is 0 and nothing runs.
     */
    fun refreshPrivateInvitations() {
        var position = 0
        val count = pagerAdapter?.count ?: 0
        while (position < count) {
            val fragment = pagerAdapter?.getFragmentAt(position)
            if (fragment is PrivateInvitationFragment) {
                fragment.refreshEvents()
            }
            position++
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wasLoggedIn = viewModel.isUserLoggedIn()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrivateInvitationMainPageBinding.inflate(layoutInflater)
        // The prompt is set up here, before any tabs exist; onViewCreated then builds the tabs.
        updateLoginState()
        binding.loginButton.setOnClickListener {
            loginLauncher.launch(OnBoardingIntent(activity))
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val isLoggedIn = viewModel.isUserLoggedIn()
        // Catches logins or logouts that happened while this screen was paused; an unchanged state
        // skips the reload.
        if (isLoggedIn != wasLoggedIn) {
            wasLoggedIn = isLoggedIn
            updateLoginState()
            refreshPrivateInvitations()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tabs are built only once the binding exists, and the listener is attached after the tabs
        // exist.
        setupViewPager(binding.viewPager)
        attachTabListener()
    }
}
