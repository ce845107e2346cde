package app.collection;

import com.garlator.artbasel.model.enums.ArtBaselType;

/** A page of a collection screen that shows one content type. */
public interface ArtBaselFragment {
    ArtBaselType getArtBaselType();
}
