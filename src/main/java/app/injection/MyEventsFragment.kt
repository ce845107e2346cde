/*
 * Shows the events screen's two tabs, browse and invitations, in a ViewPager once the screen's
 * labels have loaded. onCreate builds the notification count view model and injects it through the
 * application component, and each count it posts asks the pager adapter to refresh invitations.
 * onStart starts that view model, while onStart, onResume and onPause set the app data
 * repository's visible flag. The pager is built half a second after the labels load, using filters
 * and a starting tab taken from the activity intent.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker2
import app.binding.MyEventsBinding
import app.ext.hide
import app.ext.show
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.main.AccountFragmentContract
import app.main.AccountHostCallbacks
import app.state.AppDataRepository
import app.widgets.runDelayed
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.intents.MainScreenIntent
import com.mch.artbasel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyEventsFragment : BaseFragment(), AccountFragmentContract {

    interface Clearable {
        fun clear()
    }

    private var listener: MyEventsFragment.Clearable? = null
    private var toolbarHost: AccountHostCallbacks? = null

    private val localizer: LabelsViewModel by viewModel()
    private var pagerAdapter : MyEventsPagerAdapter? = null

    private lateinit var mEventsNotificationsCountViewModel: EventsNotificationsCountViewModel
    private lateinit var appDataRepository: AppDataRepository
    private lateinit var mBinding: MyEventsBinding

    override fun getLayoutId(): Int = R.layout.fragment_my_events

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both callbacks are optional: a host that does not implement an interface leaves that
        // field null.
        listener = context as? MyEventsFragment.Clearable
        toolbarHost = context as? AccountHostCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = MyEventsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        // The host gets clear before the reference is dropped.
        listener?.clear()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        appDataRepository.setVisible(false)
    }

    override fun onResume() {
        super.onResume()
        if (activity is MainActivity) {
            (activity as MainActivity).setToolbarPinned(true)
        }
        appDataRepository.setVisible(true)
    }

    override fun onStart() {
        super.onStart()
        mEventsNotificationsCountViewModel.start()
        appDataRepository.setVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarHost?.setTitle("")
        mBinding.tabView.isTabIndicatorFullWidth = false
        // The progress overlay stays visible until the delayed pager setup below hides it.
        mBinding.layoutProgress.show()
        localizer.liveData.observe(viewLifecycleOwner, Observer { data ->
            data.data?.let { loaded ->
                if (loaded == true) {
                    toolbarHost?.setTitle(localizer.labelsRepository.getLabel(TITLE_LABEL_KEY))
                    CoroutineScope(Dispatchers.Main)
                    runDelayed(500) {
                        val intent = MainScreenIntent(requireActivity().intent)
                        pagerAdapter = MyEventsPagerAdapter(resources, childFragmentManager, intent.filters)
                        mBinding.viewPager.run {
                            adapter = pagerAdapter
                            mBinding.tabView.setupWithViewPager(this)
                            // A limit of 2 keeps both tab pages alive when switching tabs.
                            offscreenPageLimit = 2
                            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                                override fun onPageSelected(position: Int) {
                                    refreshTabs()
                                }
                            })
                            currentItem = intent.eventsTabPosition

                            // When the intent opened the invitations tab, its stored tab position
                            // is reset to 0 and written back to the activity, so later reads of
                            // that intent start on the first tab.
                            if (currentItem == 1){
                                intent.putExtra("MY_EVENT_TAB_POSITION",0)
                                requireActivity().intent=intent
                            }
                        }
                        mBinding.layoutProgress.hide()
                        refreshTabs()
                    }
                }
            }
        })
        localizer.loadLabel(LabelScreen.APP_EVENTS_AND_EXHIBITIONS_TABS)
    }

    private fun initViewModel() {
        mEventsNotificationsCountViewModel = ViewModelProvider(this).get(EventsNotificationsCountViewModel::class.java)
        val appComponent = (activity?.application as ArtBaselApplication).appComponent
        // Injection fills the view model's repository and session before onStart calls start.
        appComponent?.injectNotificationsCount(mEventsNotificationsCountViewModel)
        appDataRepository = appComponent?.getAppDataRepository()!!
        // Observed with the fragment as owner, not the view; before the pager exists the refresh
        // is skipped by the safe call.
        mEventsNotificationsCountViewModel.countLiveData.observe(this, Observer {
            pagerAdapter?.refreshInvitations()
        })
    }

    private fun refreshTabs() {
        // Index 1 is the invitations tab, so only its selection is tracked as a screen view.
        if (mBinding.viewPager.currentItem == 1) {
            AnalyticsTracker2.trackPrivateInvitationsScreen(this)
        }
    }

    companion object {
        private const val TITLE_LABEL_KEY = "eventsAndExhibitionsTabsScreenMainTitleLabel"
    }
}
