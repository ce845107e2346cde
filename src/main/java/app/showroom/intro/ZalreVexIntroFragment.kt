/*
 * Shows an intro screen with one teaser card for each entry of a configured tab list whose value
 * is "Public", "special room" or "VIP". Each card's labels and countdown depend on whether its
 * start time is still ahead and, for some cards, on VIP and login state. Data comes either from
 * the fragment arguments or from a view model shared with the activity. onViewCreated stores
 * argument data in that view model and asks it to load when the showroom or teaser is missing.
 * Each successful load reruns renderView, which rebuilds the adapter, the card list and the header
 * texts. Tapping a card opens a new screen with that card's type as the selected tab.
 */
package app.showroom.intro

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragments.BaseFragment
import app.rooms.ZalreVexViewModel
import app.resource.ResourceStatus
import app.widgets.DateUtils2
import app.binding.OsIntroTeaserListBinding
import com.garlator.artbasel.feature.content.modules.osInteroTeaser.OSIntroTeaserDataModule
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexDataModule
import com.garlator.artbasel.feature.event.model.JTeaserListData
import com.garlator.artbasel.intents.ZalreVexIntent
import com.garlator.artbasel.model.JOnlineShow
import com.mch.artbasel.R
import app.countdown.CountDownCallback
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ZalreVexIntroFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws.
     */
    lateinit var binding: OsIntroTeaserListBinding

    /**
     * These three stay null until arguments or a successful load fill them; while null, cards fall
     * back to empty labels.
     */
    var ovrData: ZalreVexDataModule? = null
    var teaserData: OSIntroTeaserDataModule? = null
    var onlineShow: JOnlineShow? = null

    /**
     * Replaced on every renderView; the old instance's countdowns are cancelled before it is
     * dropped.
     */
    private var teaserAdapter: TeaserListAdapter? = null
    /**
     * Cached from the view model in renderView and read by buildTeaserItems, so renderView sets
     * them before building cards.
     */
    private var userVip = false
    private var userLoggedIn = false

    /**
     * sharedViewModel scopes the model to the activity, so its showroom and teaser state outlive
     * this fragment's view.
     */
    private val viewModelLazy = sharedViewModel<ZalreVexViewModel>()
    private val viewModel get() = viewModelLazy.value

    /**
     * Mirrors the last list given to the adapter; cardClickListener indexes it by adapter
     * position, so its order must match the submitted items.
     */
    var teaserItems = ArrayList<JTeaserListData>()

    /**
     * Walks tabPosList in order and adds one card per recognised entry; unknown strings are
     * skipped and a repeated entry yields a repeated card. It returns an empty list when
     * teaserData or its list config is null.
     */
    private fun buildTeaserItems(): ArrayList<JTeaserListData> {

        val config = teaserData?.teaserListConfig
        val osIntroTeaserConfig = teaserData?.osIntroTeaserConfig
        val items = ArrayList<JTeaserListData>()

        config?.tabPosList?.forEach {
            when (it) {
                "Public" -> {
                    var active = false
                    val cardType = it
                    val cardDescription: String
                    val cardTitle: String
                    // A null seconds value counts as 0, so an unknown start is treated as started.
                    // With 3600 the card gets the upcoming labels and a countdown; with 0 or -5 it
                    // gets the started labels and no countdown.
                    if ((onlineShow?.secondsToPublicStartDate ?: 0) > 0) {
                        cardTitle = osIntroTeaserConfig?.upcomingTitle ?: ""
                        cardDescription = osIntroTeaserConfig?.upcomingDescription ?: ""
                        active = true
                    } else {
                        cardTitle = osIntroTeaserConfig?.startedTitle ?: ""
                        cardDescription = osIntroTeaserConfig?.startedDescription ?: ""
                    }
                    val item = JTeaserListData(
                        title = osIntroTeaserConfig?.publicHeading,
                        image = osIntroTeaserConfig?.publicSubheading,
                        ctaLabel = cardTitle,
                        status = cardDescription,
                        startDate = onlineShow?.publicStartDate,
                        endDate = onlineShow?.displayEndDate,
                        displayDate = onlineShow?.displayPublicStartDate,
                        secondsToStartDate = onlineShow?.secondsToPublicStartDate,
                        timeZoneLabel = onlineShow?.displayTimeZoneLabel,
                        timeZone = onlineShow?.displayTimeZone,
                        showCountDown = active,
                        cardType = cardType
                    )
                    items.add(item)
                }
                "special room" -> {
                    var active = false
                    var cardDescription = ""
                    val cardTitle: String

                    // Uses the same upcoming rule, keyed on the lande-to seconds. cardDescription
                    // keeps "" when the chosen description is null.
                    if ((onlineShow?.secondsToLandeToStartDate ?: 0) > 0) {
                        cardTitle = osIntroTeaserConfig?.upcomingTitle ?: ""
                        osIntroTeaserConfig?.upcomingDescription?.let { cardDescription = it }
                        active = true
                    } else {
                        // After the start, the show's own vip flag picks startedTitle or
                        // nonVipTitle, not the user's flag; both branches use startedDescription.
                        if (onlineShow?.vip == true) {
                            cardTitle = osIntroTeaserConfig?.startedTitle ?: ""
                            osIntroTeaserConfig?.startedDescription?.let { cardDescription = it }
                        } else {
                            cardTitle = osIntroTeaserConfig?.nonVipTitle ?: ""
                            osIntroTeaserConfig?.startedDescription?.let { cardDescription = it }
                        }
                    }
                    val item = JTeaserListData(
                        title = osIntroTeaserConfig?.landeToHeading,
                        image = osIntroTeaserConfig?.landeToSubheading,
                        ctaLabel = cardTitle,
                        status = cardDescription,
                        startDate = onlineShow?.landeToStartDate,
                        endDate = onlineShow?.displayEndDate,
                        displayDate = onlineShow?.displayLandeToStartDate,
                        secondsToStartDate = onlineShow?.secondsToLandeToStartDate,
                        cardType = it,
                        timeZoneLabel = onlineShow?.displayTimeZoneLabel,
                        timeZone = onlineShow?.displayTimeZone,
                        showCountDown = active
                    )

                    items.add(item)
                }
                "VIP" -> {
                    val cardType = it
                    var active = false
                    val cardDescription: String
                    val cardTitle: String
                    // Uses the same upcoming/started choice as the public card, keyed on the VIP
                    // seconds.
                    if ((onlineShow?.secondsToVipStartDate ?: 0) > 0) {
                        cardTitle = osIntroTeaserConfig?.upcomingTitle ?: ""
                        cardDescription = osIntroTeaserConfig?.upcomingDescription ?: ""
                        active = true
                    } else {
                        cardTitle = osIntroTeaserConfig?.startedTitle ?: ""
                        cardDescription = osIntroTeaserConfig?.startedDescription ?: ""
                    }
                    // Users who are not logged in as VIP get the restricted title
                    var tileTitle = ""
                    // The restricted title replaces the chosen one unless the user is both logged
                    // in and VIP. For example, a logged-in non-VIP user gets vipRestrictedTitle,
                    // or an empty label if that is null.
                    if (!userLoggedIn || !userVip) {
                        osIntroTeaserConfig?.vipRestrictedTitle?.let { tileTitle = it }
                    } else {
                        tileTitle = cardTitle
                    }
                    val item = JTeaserListData(
                        title = osIntroTeaserConfig?.vipHeading,
                        image = osIntroTeaserConfig?.vipSubheading,
                        ctaLabel = tileTitle,
                        status = cardDescription,
                        startDate = onlineShow?.vipStartDate,
                        endDate = onlineShow?.displayEndDate,
                        displayDate = onlineShow?.displayVipStartDate,
                        secondsToStartDate = onlineShow?.secondsToVipStartDate,
                        cardType = cardType,
                        timeZoneLabel = onlineShow?.displayTimeZoneLabel,
                        timeZone = onlineShow?.displayTimeZone,
                        showCountDown = active
                    )
                    items.add(item)
                }
            }

        }
        // Refills the existing list instead of assigning a new one, so the instance the click
        // listener reads stays the same.
        teaserItems.clear()
        teaserItems.addAll(items)
        return items
    }

    private val cardClickListener = object : CardClickListener {
        override fun onCardClick(position: Int) {
            // Reads the link from the intent that started the hosting activity and passes it on to
            // the new screen.
            val currentIntent = ZalreVexIntent(this@ZalreVexIntroFragment.requireActivity().intent)
            val intent = ZalreVexIntent(this@ZalreVexIntroFragment.requireContext(), currentIntent.getLinkToOvr(), true)
            // A null card type becomes an empty tab name.
            intent.setSelectedTab(teaserItems[position].cardType ?: "")
            this@ZalreVexIntroFragment.startActivity(intent)
        }
    }

    private val loginListener = object : CountDownCallback {
        // The userVip argument is not used; start() reloads, and its success reaches renderView
        // through the live data observer.
        override fun onCountDownFinished(userVip: Boolean) {
            viewModel.start()
        }
    }

    private fun renderView() {
        teaserData?.osIntroTeaserConfig?.let {
            requireActivity().setTitle(it.pageTitle)
        }

        // Prefers the show held by the view model and falls back to the repository copy.
        onlineShow = viewModel.onlineShow ?: viewModel.ovrRepository.getOnlineShow()
        userVip = viewModel.isUserVip()
        userLoggedIn = viewModel.isUserLoggedIn()

        binding.recyclerView.layoutManager = LinearLayoutManager(this.context)
        // Cancelling before replacing keeps timers of the old adapter from running alongside the
        // new one.
        teaserAdapter?.cancelCountDowns()
        teaserAdapter = TeaserListAdapter(cardClickListener, loginListener)
        binding.recyclerView.adapter = teaserAdapter

        teaserAdapter?.submitItems(buildTeaserItems())

        onlineShow?.let { jOnlineShow ->
            teaserData?.osIntroTeaserConfig?.let {

                // The text is hidden first. It is shown only when descriptionType is non-null,
                // descriptionVisible is not the string "false", and the type is not "none". With a
                // null type the text itself is left unchanged.
                binding.titleText.visibility = View.GONE
                if (it.descriptionType != null) {
                    if (it.descriptionVisible != "false" && it.descriptionType != "none") {
                        binding.titleText.visibility = View.VISIBLE
                    } else {
                        binding.titleText.visibility = View.GONE
                    }

                    var description = ""
                    // "custom" takes customDescription and "automatic" takes the show description.
                    // Any other type, or a null source, yields empty text.
                    if (it.descriptionType == "custom") {
                        it.customDescription?.let { description = it }

                    } else if (it.descriptionType == "automatic") {
                        jOnlineShow.description?.let { description = it }
                    }
                    // Parses the HTML in compact mode and trims surrounding whitespace.
                    binding.titleText.text = Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT).trim()
                }
            }
            binding.footerText.text = jOnlineShow.title

            // Takes the first non-empty of the lande-to, VIP and public display dates. For
            // example, if lande-to is empty and VIP is set, the VIP date is used.
            val dateStr = if (!jOnlineShow.displayLandeToStartDate.isNullOrEmpty()) {
                jOnlineShow.displayLandeToStartDate
            } else if (!jOnlineShow.displayVipStartDate.isNullOrEmpty()) {
                jOnlineShow.displayVipStartDate
            } else {
                jOnlineShow.displayPublicStartDate
            }

            val datePattern = DateUtils2.getShortDatePattern(requireContext())
            // The source is parsed as yyyy-MM-dd and reformatted to the short pattern for the
            // context. A null date passes null into the string resource.
            val startDate = dateStr?.let {
                DateUtils2.convertDateFormat(requireContext(), it, "yyyy-MM-dd", datePattern)
            }
            val endDate = jOnlineShow.displayEndDate?.let {
                DateUtils2.convertDateFormat(requireContext(), it, "yyyy-MM-dd", datePattern)
            }
            binding.subtitleText.text = resources.getString(R.string.osintro_teaser, startDate, endDate)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request 103 reloads the data; the observer then re-renders.
        if (requestCode == 103) {
            viewModel.start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OsIntroTeaserListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops card countdowns so their timers do not outlive the view and binding.
        teaserAdapter?.cancelCountDowns()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments exist they win: they are pushed into the shared view model and rendered
        // at once, without waiting for a load.
        arguments?.let {
            ovrData = it.getParcelable("key_ovr_data")
            teaserData = it.getParcelable("key_teaser_data")
            onlineShow = it.getParcelable("key_online_data")
            viewModel.setShowroom(ovrData)
            viewModel.introTeaser = teaserData
            viewModel.onlineShow = onlineShow
            renderView()
        }
        // If either the showroom or the teaser is still absent, it loads by the link in the
        // activity's intent. This can happen even after arguments were rendered.
        if (viewModel.getShowroom() == null || viewModel.introTeaser == null) {
            val intent = ZalreVexIntent(requireActivity().intent)
            viewModel.showroomId = intent.getLinkToOvr()
            viewModel.start()
        }

        // Bound to the view lifecycle so updates stop with the view. Only SUCCESS re-renders, and
        // it takes the show from the repository rather than from the arguments.
        viewModel.liveData.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    ovrData = viewModel.getShowroom()
                    teaserData = viewModel.introTeaser
                    onlineShow = viewModel.ovrRepository.getOnlineShow()
                    viewModel.onlineShow = onlineShow
                    renderView()
                }
                else -> {}
            }
        }
    }

}
