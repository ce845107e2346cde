/*
 * Fills a full-width gallery detail row with the gallery's name, city text, HTML description,
 * shows, booth spaces and a collapsible contact list. Butterknife binds the views once in init,
 * and each bind call then fills them from the item's gallery when one is present. Booth spaces are
 * bound only when map settings exist and report a live map, and booth taps are passed to
 * onBoothClick. Contact entries are rebuilt on every bind and send their email to onContactClick,
 * while the contacts label comes from translations on a Koin-injected CatalogViewModel.
 */
package com.garlator.artbasel.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview.GalleryShowsView
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview.GallerySpacesView
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.garlator.artbasel.extensions.HtmlUtils
import com.garlator.artbasel.extensions.ViewVisibility
import com.garlator.artbasel.model.java.JMapSettings
import app.catalog.viewmodel.CatalogViewModel
import com.garlator.artbasel.util.TextViewFactory
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GalleryDetailsViewHolder(itemView: View,
                               private val onBoothClick: (galleryId: Long, boothGuid: String) -> Unit,
                               val onContactClick: (email: String) -> Unit,
                               private val mapSettings: JMapSettings?)
    : BaseViewHolder<CatalogItemInfo>(itemView),
        KoinComponent {

    @BindView(R.id.gallery_name) lateinit var nameTextView: TextView
    @BindView(R.id.gallery_location) lateinit var locationTextView: TextView
    @BindView(R.id.gallery_description) lateinit var description: TextView
    @BindView(R.id.gallery_shows) lateinit var galleryShows: GalleryShowsView
    @BindView(R.id.gallery_booths) lateinit var boothsViewGroup: GallerySpacesView
    @BindView(R.id.gallery_contacts_button) lateinit var contactsButton: CheckedTextView
    @BindView(R.id.gallery_contacts_list) lateinit var contactsList: ViewGroup

    /**
     * Resolved lazily by Koin, on first use in bind's translation lookup.
     */
    private val detailsService: CatalogViewModel by inject()

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: CatalogItemInfo) {
        val layoutParams = itemView.layoutParams
        // Stretches the details row across all columns of a staggered grid.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }

        item.gallery?.apply {
            nameTextView.text = name
            locationTextView.text = cities

            // The gallery also has a "description" property, so the view is qualified explicitly
            HtmlUtils.setHtmlText(this@GalleryDetailsViewHolder.description, this.description ?: "")

            galleryShowList?.let {
                galleryShows.bind(it)
                // The shows view is revealed only when binding produced at least one child, so an
                // empty show list stays in its current visibility.
                if (galleryShows.childCount > 0) {
                    ViewVisibility.show(galleryShows)
                }
            }

            mapSettings?.let {
                if (it.isMapLive) {
                    boothsViewGroup.bind(galleryId = id,
                            spaces = spaces,
                            onBoothClick = onBoothClick)
                }
            }
            // This check runs whether or not booths were bound in this call, and it shows the
            // group only when the group holds children.
            if (boothsViewGroup.childCount > 0) {
                ViewVisibility.show(boothsViewGroup)
            }

            contactsButton.text = detailsService.translations().getTranslation("contactsLabel")
            // The checked state serves as the expanded flag: each tap flips it and shows or hides
            // the contact list to match.
            contactsButton.setOnClickListener {
                contactsButton.isChecked = !contactsButton.isChecked
                contactsList.visibility = if (contactsButton.isChecked)
                    View.VISIBLE else View.GONE
            }
            // Clearing first keeps a recycled holder from appending a second set of contact
            // buttons.
            contactsList.removeAllViews()
            directors?.forEach { contact ->
                val contactButton = TextViewFactory.create(itemView.context,
                        R.style.TextViewButton_Contact)
                contactButton.text = String.format("%s %s", contact.firstname, contact.lastname)
                contactButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_envelope, 0)
                contactButton.setOnClickListener {
                    onContactClick(contact.email)
                }
                contactsList.addView(contactButton)
            }
            // Null or empty directors leave zero children, so the toggle is set to GONE.
            if (contactsList.childCount > 0) {
                contactsButton.visibility = View.VISIBLE
            } else {
                contactsButton.visibility = View.GONE
            }
        }
    }
}
