package app.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;

import com.garlator.artbasel.feature.jalvovo.data.model.JCity;
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment;

/**
 * A city map that hosts the gallery search (ui.mapsearch.MapSearchController): the search's
 * container and field, the manager that adds the result list, the city and tab it shows, and the
 * selection of a gallery on the map (null clears it). A fragment's own getFragmentManager serves.
 */
public interface MapContract {

    View provideSearchContainer();

    SearchView provideSearchView();

    FragmentManager getFragmentManager();

    JCity provideCity();

    CityDetailFragment.CityTab provideSelectedTab();

    void selectGallery(Long galleryId);
}
