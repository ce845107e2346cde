/*
 * Turns a CollectionBundle that describes a finished collection action into a Material Snackbar,
 * or into null when there is nothing to show. buildSnackbar branches on the bundle's
 * collectionMode, reads localized texts from the injected LabelsViewModel, and assembles the
 * result through SnackbarData.SnackbarBuilder. Depending on the mode, it adds a title, a subtitle,
 * a "view" action or a looping frame animation. showSnackbar wraps buildSnackbar and shows its
 * result. Action listeners capture the given context and start an activity for either the
 * collection detail screen or the collections list.
 */
package app.collections

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.garlator.artbasel.intents.CollectionsIntent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.google.android.material.snackbar.Snackbar
import com.mch.artbasel.R
import app.labels.LabelScreen
import app.intents.CollectionIntents
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.labels2.LabelsViewModel

/**
 * A singleton that implements KoinComponent, so that it can pull its dependency from Koin without
 * being constructed by Koin itself.
 */
object CollectionSnackbars : KoinComponent {
    /**
     * The `by inject()` delegate resolves lazily on first access, so LabelsViewModel must be
     * registered in Koin before any branch below reads a label. A null bundle or an unhandled mode
     * never touches it.
     */
    private val labelsViewModel: LabelsViewModel by inject()
    
    /** Builds the snackbar for the bundle's mode and shows it at once. */
    @JvmStatic
    fun showSnackbar(context: Context?, bundle: CollectionBundle?) {
        // A null result from buildSnackbar makes this a silent no-op, so nothing is shown and no
        // error is raised.
        buildSnackbar(context, bundle)?.show()
    }

    /**
     * Returns null when the bundle is null, when its mode is not handled, or when the context is
     * null. hasViewDetails only matters for EDITED, where false drops the "view" action.
     */
    @JvmStatic
    fun buildSnackbar(context: Context?, bundle: CollectionBundle?, hasViewDetails: Boolean = true): Snackbar? {
        var snackbar: Snackbar? = null
    
        // A null bundle gives a null mode and falls into the empty else. Inside the handled
        // branches, the bundle is smart-cast to non-null.
        when (bundle?.collectionMode) {
            CollectionMode.COLLECTION_ITEMS_MOVED, CollectionMode.COLLECTION_ITEMS_COPY, CollectionMode.COLLECTION_ITEMS_DELETED -> {
                val items: List<String>?
                items = bundle.commaSeparatedIds?.split(",")
                val size = items?.size ?: 0
                var count = ""
                // Only sizes above 1 use the plural label. For example, "a,b" becomes "2 " plus
                // the multiple label, while sizes 0 and 1 take the singular label.
                if (size > 1) {
                    count = "$size ${labelsViewModel.labels.getLabel(LabelScreen.APP_COLLECTIONS, "multipleItemsDeleteMsgLabel")}"
                } else {
                    count = "$size ${labelsViewModel.labels.getLabel(LabelScreen.APP_COLLECTIONS, "singleItemDeleteMsgLabel")}"
                }
                // The outer branch admits only three modes, so the else here stands for
                // COLLECTION_ITEMS_DELETED alone.
                val labelName: String =
                    when (bundle.collectionMode) {
                        CollectionMode.COLLECTION_ITEMS_MOVED -> "itemsMoveToMsgConfirmation"
                        CollectionMode.COLLECTION_ITEMS_COPY -> "itemsCopyToMsgConfirmation"
                        else -> "succesfulDeleteCollectionItemLabel"
                    }
                val contentText: String? = labelsViewModel.labels.getLabel(LabelScreen.APP_COLLECTIONS, labelName)
                // Labels are looked up before this check, but with a null context the snackbar
                // stays null.
                if (context != null) {
                    snackbar =
                        SnackbarData.SnackbarBuilder(context)
                            .withTitle(count)
                            .withSubtitle(contentText ?: "")
                            .build()
                }
            }
            // Shows a title only, with no subtitle or action.
            CollectionMode.COLLECTION_UNSUBSCRIBED_SUCCESS -> {
                if (context != null) {
                    val labelName: String? =
                        labelsViewModel.labels.getLabel(LabelScreen.APP_COLLECTIONS, "unfollowingConfirmationMsgLabel")
                    snackbar =
                        SnackbarData.SnackbarBuilder(context)
                            .withTitle(labelName ?: "")
                            .build()
                }
            }
            // The subtitle depends on the kind of object saved. The action always opens the
            // collections list, not the specific collection.
            CollectionMode.ITEM_SAVED_FOR_COLLECTION -> {
                val labelName: String? = labelsViewModel.labels.getLabel(LabelScreen.APP_COLLECTIONS, "viewLabel")
                val text: String? =
                    when (bundle.artBaselType) {
                        ArtBaselType.ARTIST -> {
                            labelsViewModel.labels.getLabel(
                                LabelScreen.APP_COLLECTIONS, "artistSavedToCollectionLabel"
                            )
                        }
                        ArtBaselType.ROOM -> {
                            labelsViewModel.labels.getLabel(LabelScreen.APP_COLLECTIONS, "roomSavedToCollectionLabel")
                        }
                        ArtBaselType.SPECIAL_ROOM -> {
                            labelsViewModel.labels.getLabel(
                                LabelScreen.APP_COLLECTIONS,
                                "landeToSavedToCollectionLabel"
                            )
                        }
                        ArtBaselType.EXHIBITION, ArtBaselType.SUB_EVENT -> {
                            labelsViewModel.labels.getLabel(
                                LabelScreen.APP_COLLECTIONS,
                                "eventsAndExhibitionSavedToCollectionLabel"
                            )
                        }
                        ArtBaselType.GALLERY -> {
                            labelsViewModel.labels.getLabel(
                                LabelScreen.APP_COLLECTIONS, "gallerySavedToCollectionLabel"
                            )
                        }
                        else ->
                                labelsViewModel.labels.getLabel(
                                    LabelScreen.APP_COLLECTIONS,
                                    "artworkSavedToCollectionLabel"
                                )
                    }
                // The action label falls back to an empty string. The second argument to
                // withAction is passed as true for every action-bearing snackbar in this file.
                if (context != null) {
                    snackbar =
                        SnackbarData.SnackbarBuilder(context)
                            .withSubtitle(text ?: "")
                            .withAction(labelName ?: "", true)
                            .withActionListener { view -> openCollectionsList(context, view) }
                            .build()
                }
            }
            // The title wraps the collection name in single quotes. If jCollection or its name is
            // null, the string template renders the text null inside the quotes.
            CollectionMode.CREATED -> {
                val text = labelsViewModel.labels.getLabel(LabelScreen.APP_COLLECTIONS, "successfulCollectionCreatedLabel")
                val labelName: String? = labelsViewModel.labels.getLabel(LabelScreen.APP_COLLECTIONS, "viewLabel")
                if (context != null) {
                    snackbar =
                        SnackbarData.SnackbarBuilder(context)
                            .withTitle("'${bundle.jCollection?.name}'")
                            .withSubtitle(text)
                            .withAction(labelName ?: "", true)
                            .withActionListener { view -> openCollectionCreated(context, bundle, view) }
                            .build()
                }
            }
            // Takes the same shape as CREATED, but the action opens the collection page. When
            // hasViewDetails is false, the same title and subtitle are built with no action at
            // all.
            CollectionMode.EDITED -> {
                val text = labelsViewModel.labels.getLabel(LabelScreen.APP_COLLECTIONS, "successfulUpdateLabel")
                val labelName: String? = labelsViewModel.labels.getLabel(LabelScreen.APP_COLLECTIONS, "viewLabel")
                if (context != null) {
                    snackbar =
                        if (hasViewDetails)
                            SnackbarData.SnackbarBuilder(context)
                                .withTitle("'${bundle.jCollection?.name}'")
                                .withSubtitle(text)
                                .withAction(labelName ?: "", true)
                                .withActionListener { view -> openCollectionPage(context, bundle, view) }
                                .build()
                        else
                            SnackbarData.SnackbarBuilder(context)
                                .withTitle("'${bundle.jCollection?.name}'")
                                .withSubtitle(text)
                                .build()
                }
            }
            // Unlike CREATED and EDITED, the name is not quoted, and a missing name becomes an
            // empty title.
            CollectionMode.COLLECTION_DELETED -> {
                val text = labelsViewModel.labels.getLabel(LabelScreen.APP_COLLECTIONS, "successfulDeleteCollection")
                if (context != null) {
                    val title: String = bundle.jCollection?.name ?: ""
                    snackbar =
                        SnackbarData.SnackbarBuilder(context)
                            .withTitle(title)
                            .withSubtitle(text)
                            .build()
                }
            }
            // Onboarding hint, with text taken from the onboarding label screen rather than the
            // collections one. Two views in layout_anim_1 pulse together.
            CollectionMode.ONBOARDING_CREATE_NEW_COLLECTION -> {
                if (context != null) {
                    val text = labelsViewModel.labels.getLabel(LabelScreen.APPS_ON_BOARDING, "createCollectionOnboardingMsg")
                    // Fades from full to half opacity over 600 ms and back, looping forever, after
                    // a 400 ms delay.
                    val pulsate = AlphaAnimation(1f, .5f).apply {
                        duration = 600
                        repeatCount = Animation.INFINITE
                        repeatMode = Animation.REVERSE
                        startOffset = 400
                    }
                    // Grows from 90% to full size around the view's centre, with the same timing
                    // as the fade so that both stay in step.
                    val pulsate2 = ScaleAnimation(
                        .9f, 1f,
                        .9f, 1f,
                        Animation.RELATIVE_TO_SELF, .5f,
                        Animation.RELATIVE_TO_SELF, .5f
                    ).apply {
                        duration = 600
                        repeatCount = Animation.INFINITE
                        repeatMode = Animation.REVERSE
                        startOffset = 400
                    }
                    // Inside `with`, the return values of the builder calls are discarded, so this
                    // relies on each call configuring the builder in place. build() is the last
                    // expression and becomes the snackbar.
                    snackbar = with(SnackbarData.SnackbarBuilder(context)) {
                        withSubtitle(text)
                        withFrameAnimation(
                            FrameAnimLayout(
                                layoutRes = R.layout.layout_anim_1,
                                frameAnim = arrayListOf(
                                    FrameAnimLayout.FrameAnim(R.id.frame_img, pulsate),
                                    FrameAnimLayout.FrameAnim(R.id.frame_img2, pulsate2)
                                )
                            )
                        )
                        // An indefinite duration keeps the hint visible until something dismisses
                        // it explicitly.
                        withDuration(Snackbar.LENGTH_INDEFINITE)
                        build()
                    }
                }
            }
    
            CollectionMode.ONBOARDING_OVR_ADD_ITEMS -> {
                if (context != null) {
                    val text = labelsViewModel.labels.getLabel(LabelScreen.APPS_ON_BOARDING, "ovrAddItemsOnboardingMsg")
                    // Scales the first view from nothing to full size around its centre, over 400
                    // ms each way, looping forever.
                    val scale = ScaleAnimation(
                        0f, 1f,
                        0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        duration = 400
                        repeatCount = Animation.INFINITE
                        repeatMode = Animation.REVERSE
                        startOffset = 400
                    }
                    // Scales from 90% to full size, anchored at the left edge (absolute x 0) and
                    // the bottom (relative y 1). The view therefore grows out of its bottom-left
                    // corner.
                    val scale2 = ScaleAnimation(
                        .9f, 1f,
                        .9f, 1f,
                        Animation.ABSOLUTE, 0f,
                        Animation.RELATIVE_TO_SELF, 1f
                    ).apply {
                        duration = 400
                        repeatCount = Animation.INFINITE
                        repeatMode = Animation.REVERSE
                        startOffset = 400
                    }
                    // Same builder pattern as the other onboarding case, using layout_anim_2 and
                    // the same view ids.
                    snackbar = with(SnackbarData.SnackbarBuilder(context)) {
                        withSubtitle(text)
                        withFrameAnimation(
                            FrameAnimLayout(
                                layoutRes = R.layout.layout_anim_2,
                                frameAnim = arrayListOf(
                                    FrameAnimLayout.FrameAnim(R.id.frame_img, scale),
                                    FrameAnimLayout.FrameAnim(R.id.frame_img2, scale2)
                                )
                            )
                        )
                        withDuration(Snackbar.LENGTH_INDEFINITE)
                        build()
                    }
                }
            }

            else -> {}
        }
    
        // Still null here for a null context, a null bundle or an unhandled mode.
        return snackbar
    }

    /**
     * Starts the collection detail screen for this bundle, using the context captured when the
     * snackbar was built.
     */
    private fun openCollectionPage(context: Context, bundle: CollectionBundle, view: View) {
        context.startActivity(CollectionIntents.newDetailIntent(context, bundle))
    }
    
    /**
     * Opens the same detail screen as openCollectionPage, for a newly created collection.
     */
    private fun openCollectionCreated(context: Context, bundle: CollectionBundle, view: View) {
        context.startActivity(CollectionIntents.newDetailIntent(context, bundle))
    }
    
    /**
     * Opens the full collections list, without reference to any particular bundle.
     */
    private fun openCollectionsList(context: Context, view: View) {
        context.startActivity(CollectionsIntent(context))
    }
}
