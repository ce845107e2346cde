/*
 * Maps each content module type id to its rendering and tap behaviour: a layout resource, a
 * factory that wraps an inflated View in an ItemViewHolder, and an optional function that turns a
 * tapped module into an Intent. Callers first resolve an entry with findByModuleTypeId, then
 * inflate layoutId, pass the view to viewHolder, and on a tap call actionIntent with the current
 * screen, the module and its ContentType. Each actionIntent casts the module to the concrete class
 * it expects, so the module handed in must match the entry it was resolved from, or the cast
 * throws ClassCastException. A null result from actionIntent means the entry opens nothing, while
 * an empty Intent() means the module type was checked but no target was built.
 */
package com.garlator.artbasel.feature.content.data

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.Keep
import analytics.AnalyticsTracker2
import app.content.sections.AllStoriesSection
import app.content.sections.CatalogContentModule
import app.content.sections.JalvoVoSection
import app.content.sections.MenuSection
import app.content.sections.WebViewContentModule
import app.main.DrawerPosition
import com.garlator.artbasel.activities.WebViewActivity
import content.ui.ItemViewHolder
import content.viewholder.EmptyContentViewHolder
import content.viewholder.ImageContentViewHolder
import content.viewholder.TextContentViewHolder
import com.garlator.artbasel.feature.content.ContentType
import com.garlator.artbasel.feature.content.modules.AppEventModule
import content.ContentModule
import com.garlator.artbasel.feature.content.modules.ShowShortcutModule
import com.garlator.artbasel.feature.content.modules.landeto.UpdateAppModule
import com.garlator.artbasel.feature.content.modules.telravan.TelraVanModule
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.intents.ArchivedShowroomIntent
import com.garlator.artbasel.intents.ArtworksListIntent
import com.garlator.artbasel.intents.FloorMapIntent
import com.garlator.artbasel.intents.MenuSectionIntent
import com.garlator.artbasel.intents.OnlineCatalogIntent
import com.garlator.artbasel.intents.ZalreVexIntent
import com.garlator.artbasel.intents.ShowEventsIntent
import com.garlator.artbasel.intents.WebViewIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.mch.artbasel.R

/**
 * Keep tells the code shrinker to retain this enum and its names. The default actionIntent ignores
 * all three arguments and returns null, so only the entries that do not pass actionIntent
 * (SEPARATOR and TITLE) get that result. All twenty moduleTypeId values are distinct, which lets
 * findByModuleTypeId return at most one entry whatever the declaration order.
 */
@Keep
enum class SupportedModuleConfigurator(
    val moduleTypeId: Long,
    val layoutId: Int,
    val viewHolder: (View) -> ItemViewHolder,
    val actionIntent: (
        trackableScreen: AnalyticsTracker2.TrackableScreen,
        moduleItem: ContentModule,
        type: ContentType?
    ) -> Intent? = { _: AnalyticsTracker2.TrackableScreen, _: ContentModule, _: ContentType? -> null }
) {
    // The separator and title rows keep the default null intent, so tapping them opens nothing.
    // The separator also uses a view holder that binds no content.
    SEPARATOR(-9191,
        layoutId = R.layout.content_module_item_separator,
        viewHolder = { view -> EmptyContentViewHolder(view) }
    ),
    URL(-9196,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { screen, card, type ->
            (card as WebViewContentModule).let {
                // The analytics event uses the tap's ContentType and the module title. It is
                // recorded as soon as the intent is built, even if the intent is never started.
                AnalyticsTracker2.trackContentCity(screen, type, it.title)
                // The target activity, URL and title all come from the WebViewContentModule. The
                // screen supplies only the activity used as the intent's context.
                WebViewIntent(screen.getActivity2(), WebViewActivity::class.java, it.url, it.title)
            }
        }
    ),
    FLOORMAP(-9187,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { screen, _, _ ->
            FloorMapIntent(screen.getActivity2())
        }
    ),
    TITLE(-9194,
        layoutId = R.layout.content_module_item_title,
        viewHolder = { view -> TextContentViewHolder(view) }
    ),
    CATALOG(-9193,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },

        actionIntent = { screen, card, _ ->
            (card as CatalogContentModule).let {
                // The module's catalogType is turned into an ArtBaselType here, and that value
                // alone chooses which of the two intents below is built.
                val type = ArtBaselType.findByType(it.catalogType)

                // The catalog is opened on the module's show, filtered to its sector when it names
                // one.
                val config = CatalogConfiguration(
                    showId = it.showId,
                    sectorFilterIds = it.catalogId
                )

                // Only ARTWORK goes to the artworks list, which also receives the module title.
                // For example, a module whose catalogType resolves to ARTWORK opens
                // ArtworksListIntent with its title, and any other resolved type goes to
                // OnlineCatalogIntent without one.
                if (type == ArtBaselType.ARTWORK) {
                    ArtworksListIntent(screen.getActivity2(), type, config, it.title)
                } else {
                    // Every non-ARTWORK type is built with the same show and sector configuration
                    // as the artworks branch.
                    OnlineCatalogIntent(screen.getActivity2(), type, config)
                }
            }
        }
    ),
    EVENT(-9190,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { screen, card, _ ->
            ShowEventsIntent(screen.getActivity2(), card as AppEventModule)
        }
    ),
    MENUSECTION(-9217,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { screen, card, _ ->
            (card as MenuSection).let {
                // The two dynamic showroom positions build their intents from the activity's
                // baseContext, which is null when screen.getActivity2() is null. Every other menu item
                // goes through MenuSectionIntent with the activity itself.
                when (it.menuItem) {
                    // The option selected in the menu section is passed through unchanged, so it
                    // decides what the archived showroom opens.
                    DrawerPosition.POSITION_DYNAMIC_ARCHIVED_OVR ->
                        ArchivedShowroomIntent(screen.getActivity2()?.baseContext, it.selectedOption)
                    // This branch matches the archived one except for the intent class. Neither
                    // dynamic position reaches MenuSectionIntent.
                    DrawerPosition.POSITION_DYNAMIC_OVR ->
                        ZalreVexIntent(screen.getActivity2()?.baseContext, it.selectedOption)
                    else -> MenuSectionIntent(screen.getActivity2(), it.menuItem)
                }
            }
        }
    ),
    SHOWSHORTCUT(-9339,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { screen, card, _ ->
            MenuSectionIntent(screen.getActivity2(), (card as ShowShortcutModule).show)
        }
    ),
    GLOBALGUIDESECTION(-9345,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { _, card, _ ->
            // Only the module type is checked; the returned intent is empty
            card as JalvoVoSection
            Intent()
        }
    ),
    ALLSTORIESSECTION(-9350,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { _, card, _ ->
            card as AllStoriesSection
            Intent()
        }
    ),
    ONLINESHOWROOMDATA(-9355,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { _, card, _ ->
            card as AllStoriesSection
            Intent()
        }
    ),
    NEWONLINESHOWROOMDATA(-9360,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { _, card, _ ->
            card as AllStoriesSection
            Intent()
        }
    ),
    APP_ONBOARDING(-9407,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { _, card, _ ->
            card as AllStoriesSection
            Intent()
        }
    ),
    SPECIAL_ROOM(-9420,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { _, card, _ ->
            card as AllStoriesSection
            Intent()
        }
    ),
    EVENTDATA(-9401,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { _, card, _ ->
            card as AllStoriesSection
            Intent()
        }
    ),
    INVITATIONDATA(-9395,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { _, card, _ ->
            card as AllStoriesSection
            Intent()
        }
    ),
    GLOBALINVITATIONDATA(-9426,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { _, card, _ ->
            card as AllStoriesSection
            Intent()
        }
    ),
    ONLINESHOWTEASERDATA(-9422,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { _, card, _ ->
            card as AllStoriesSection
            Intent()
        }
    ),
    UPDATEAPPDATA(-9442,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { _, card, _ ->
            // The update notice opens the store link it holds.
            Intent(Intent.ACTION_VIEW, Uri.parse((card as UpdateAppModule).urlLink))
        }
    ),
    TELRAVAN(-9470,
        layoutId = R.layout.content_module_item_full,
        viewHolder = { view -> ImageContentViewHolder(view) },
        actionIntent = { _, card, _ ->
            card as TelraVanModule
            Intent()
        }
    );

    // The lookup from a type id to an entry is the only entry point, so each new module type has
    // to be added as an enum constant with an unused id.
    companion object {
        /**
         * A null id never matches, so it returns null, and so does an id that no entry declares.
         * For example, -9442L returns UPDATEAPPDATA, while -1L or null returns null. Callers must
         * handle null for module types this enum does not list.
         */
        fun findByModuleTypeId(moduleTypeId: Long?): SupportedModuleConfigurator? {
            // values() builds a fresh array on each call and the search scans it in declaration
            // order. The safe call with the elvis turns a null id into false for every entry
            // instead of comparing it.
            return values().firstOrNull {
                (moduleTypeId?.equals(it.moduleTypeId) ?: false)
            }
        }
    }
}
