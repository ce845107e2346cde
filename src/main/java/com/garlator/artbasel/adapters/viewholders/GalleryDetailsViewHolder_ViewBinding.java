/*
 * Wires the seven views of a gallery detail holder: the name and location text, the custom shows
 * and booths views, the description, a checkable contacts button and the contacts container. Every
 * lookup is required, so the layout must contain each id with a view of the declared type or
 * construction throws. unbind nulls the same seven fields.
 */
package com.garlator.artbasel.adapters.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview.GalleryShowsView;
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview.GallerySpacesView;
import com.mch.artbasel.R;

public final class GalleryDetailsViewHolder_ViewBinding implements Unbinder {
    private GalleryDetailsViewHolder target;

    @UiThread
    public GalleryDetailsViewHolder_ViewBinding(GalleryDetailsViewHolder target, View source) {
        this.target = target;

        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.gallery_name, "field 'nameTextView'", TextView.class);
        target.locationTextView = Utils.findRequiredViewAsType(source, R.id.gallery_location, "field 'locationTextView'", TextView.class);
        target.galleryShows = Utils.findRequiredViewAsType(source, R.id.gallery_shows, "field 'galleryShows'", GalleryShowsView.class);
        // The booths field is filled with a GallerySpacesView found under gallery_booths, so that
        // id must name a view of that class.
        target.boothsViewGroup = Utils.findRequiredViewAsType(source, R.id.gallery_booths, "field 'boothsViewGroup'", GallerySpacesView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.gallery_description, "field 'description'", TextView.class);
        // contactsButton is a CheckedTextView, so it carries a checked state.
        target.contactsButton = Utils.findRequiredViewAsType(source, R.id.gallery_contacts_button, "field 'contactsButton'", CheckedTextView.class);
        target.contactsList = Utils.findRequiredViewAsType(source, R.id.gallery_contacts_list, "field 'contactsList'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // There is no null check, so unbind must run at most once per binding; the first call sets
        // target to null.
        GalleryDetailsViewHolder target = this.target;
        this.target = null;

        target.nameTextView = null;
        target.locationTextView = null;
        target.galleryShows = null;
        target.boothsViewGroup = null;
        target.description = null;
        target.contactsButton = null;
        target.contactsList = null;
    }

}
