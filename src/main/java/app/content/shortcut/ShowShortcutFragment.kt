/*
 * Hosts a tappable card for one show. It reads a ShowShortcutModule from its arguments once the
 * view exists, fills the title, date, image and up to three tags, and maps the show's CMS name to
 * a ContentType. Clicks on a tag or the card go through onClick to openModule or
 * openLinkedContent, which build an intent through SupportedModuleConfigurator. contentType and
 * showShortcutModule are set only in bindModule, so every launch depends on arguments having been
 * bound first.
 */
package app.content.shortcut

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.AnalyticsTracker2
import app.binding.FragmentShowShortcutBinding
import app.content.sections.CatalogContentModule
import app.content.sections.ThumbnailModule
import app.ext.hide as gone
import app.ext.show as visible
import app.fragments.BaseFragment
import app.main.DrawerPosition
import app.widgets.AndroidUtils
import com.garlator.artbasel.feature.content.ContentType
import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator
import com.garlator.artbasel.feature.content.modules.AppEventModule
import content.ContentModule
import com.garlator.artbasel.feature.content.modules.LinkedModule
import com.garlator.artbasel.feature.content.modules.ShowShortcutModule
import com.garlator.artbasel.intents.ZalreVexIntent
import com.garlator.artbasel.intents.ShowEventsIntent
import com.mch.artbasel.R
import com.squareup.picasso.Picasso
import viewmodel3.LocationDetailContract

/**
 * The fragment listens for clicks on its own views, so one onClick handles the card and all three
 * tags.
 */
class ShowShortcutFragment : BaseFragment(), LocationDetailContract, View.OnClickListener {
    private var binding: FragmentShowShortcutBinding? = null
    private var showShortcutModule: ShowShortcutModule? = null
    /**
     * This is lateinit and assigned only in bindModule, so a launch through openModule before
     * binding throws UninitializedPropertyAccessException.
     */
    private lateinit var contentType: ContentType

    /**
     * This resolves by enum constant name, so the tags "CATALOG", "EVENT" and "FLOORMAP" must
     * match constant names; valueOf throws IllegalArgumentException for any other string.
     */
    private fun toModuleType(tagString: String): SupportedModuleConfigurator {
        return SupportedModuleConfigurator.values()[SupportedModuleConfigurator.valueOf(tagString).ordinal]
    }
    private fun launchModuleIntent(moduleType: SupportedModuleConfigurator, newModule: ContentModule) {
        val intent = moduleType.actionIntent(this, newModule, contentType)
        // Only event intents get an analytics entry point, marking the show card as where the user
        // came from.
        if (intent is ShowEventsIntent) {
            intent.source = AnalyticsTracker2.EntryPoint.SHOW
        }
        activity?.startActivity(intent)
    }

    /**
     * A tag ends up hidden when its inactive flag is exactly "true" or its title is null or empty.
     * For example, with the flag "false" and a non-empty title it shows as enabled white text, and
     * with the flag "true" it stays gone whatever the title.
     */
    private fun bindTag(tag: TextView, isInactive: String?, title: String?) {
        if (isInactive != null && isInactive == "true") {
            tag.gone()
        } else {
            tag.visible()
            tag.isEnabled = true
        }
        requireContext()
        tag.text = title
        tag.setTextColor(Color.WHITE)
        if (title.isNullOrEmpty()) {
            tag.gone()
        }
    }

    private fun bindModule(showShortcutModule: ShowShortcutModule) {
        this.showShortcutModule = showShortcutModule
        // A null or unrecognised CMS name falls through to Miami Beach, so there is always a
        // content type after binding.
        contentType = when (showShortcutModule.show?.mCmsName) {
            "BASEL" -> ContentType.M2BASEL
            "HONG_KONG" -> ContentType.M2HONG_KONG
            "PARIS" -> ContentType.M2PARIS
            else -> ContentType.M2MIAMI_BEACH
        }
        binding?.apply {
            title.text = showShortcutModule.title
            date.text = showShortcutModule.description
            if (!showShortcutModule.imageUrl.isNullOrEmpty()) {
                Picasso.with(activity).load(showShortcutModule.imageUrl).into(image)
            }
            bindTag(floorplanTag, showShortcutModule.floorplanInactive, showShortcutModule.floorPlanLabel)
            bindTag(artworksTag, showShortcutModule.catalogueInactive, showShortcutModule.catalogueLabel)
            bindTag(eventsTag, showShortcutModule.eventsInactive, showShortcutModule.eventsLabel)
            // The tag row is only ever made visible here, never hidden, so it appears once any
            // single tag is visible.
            if (floorplanTag.visibility == View.VISIBLE || artworksTag.visibility == View.VISIBLE || eventsTag.visibility == View.VISIBLE) {
                llTag.visible()
            }
            // Without a city the events tag can stay visible but is disabled.
            if (showShortcutModule.city.isNullOrEmpty()) {
                eventsTag.setEnabled(false)
            }
        }
    }

    fun openModule(tagString: String) {
        when (tagString) {
            "CATALOG" -> if (showShortcutModule?.selectCatalog != null) {
                val displayNameModule = AndroidUtils.capitalizeFirst(showShortcutModule?.selectCatalog!!)
                launchModuleIntent(toModuleType(tagString), CatalogContentModule(0L, null, displayNameModule, null, showShortcutModule?.selectCatalog, showShortcutModule?.catalogShow, null))
            }
            "EVENT" -> {
                val eventModule = if (showShortcutModule?.city.isNullOrEmpty()) {
                    AppEventModule(null)
                } else {
                    // The city string is split on commas without trimming, so "A,B" gives the list
                    // ["A", "B"].
                    AppEventModule(showShortcutModule?.city?.split(",")?.toList())
                }
                launchModuleIntent(toModuleType(tagString), eventModule)
            }
            "FLOORMAP" -> launchModuleIntent(toModuleType(tagString), ThumbnailModule(0L, null, null, null))
        }
    }

    fun openLinkedContent() {
        if (showShortcutModule?.show == DrawerPosition.POSITION_DYNAMIC_OVR) {
            val actionIntent = ZalreVexIntent(requireContext(), showShortcutModule?.catalogTitle ?: "")
            activity?.startActivity(actionIntent)
        } else {
            showShortcutModule?.show?.let { drawerPosition->
                SupportedModuleConfigurator.findByModuleTypeId(showShortcutModule?.moduleTypeId)?.let(fun(moduleType: SupportedModuleConfigurator) {
                    if (drawerPosition == DrawerPosition.POSITION_HOME) {
                        return
                    }
                    // The shortcut module itself is passed as the LinkedModule, with no content
                    // type.
                    moduleType.actionIntent(this@ShowShortcutFragment, showShortcutModule as LinkedModule, null)?.let { startActivity(it) }
                })
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.floorplan_tag -> openModule("FLOORMAP")
            R.id.artworks_tag -> openModule("CATALOG")
            R.id.events_tag -> openModule("EVENT")
            R.id.parent_layout -> openLinkedContent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentShowShortcutBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    /**
     * Listeners are set before binding, and the binding is already non-null at this point, so
     * bindModule can fill the views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            rootLayout.setOnClickListener(this@ShowShortcutFragment)
            artworksTag.setOnClickListener(this@ShowShortcutFragment)
            eventsTag.setOnClickListener(this@ShowShortcutFragment)
            floorplanTag.setOnClickListener(this@ShowShortcutFragment)
            loadModuleArguments()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding views after they are destroyed, and
        // it makes the binding?.apply blocks skip their work.
        binding = null
    }

    /**
     * If no module is stored under the key, nothing is bound and contentType stays uninitialized.
     */
    fun loadModuleArguments() {
        arguments?.getParcelable<ShowShortcutModule>(SHOW_SHORTCUT_BUNDLE_KEY)?.let {
            bindModule(it)
        }
    }

    companion object {
        /**
         * Callers put the ShowShortcutModule into the fragment's arguments under this key.
         */
        const val SHOW_SHORTCUT_BUNDLE_KEY = "showShortcutBundle"
    }
}
