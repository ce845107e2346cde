/*
 * Search screen listing cities. It hands the near-me city from its launch intent to both the
 * normal list fragment and the search-results fragment. The search container starts hidden and is
 * hidden again whenever the SearchView closes. On each resume, the toolbar title is taken from the
 * intent and its TextView gets an accessibility description.
 */
package com.garlator.artbasel.feature.jalvovo.ui

import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.search2.SearchActivity
import com.garlator.artbasel.intents.OtherLocationsIntent
import com.mch.artbasel.R
import jalvovo.cities.CityListFragment
import jalvovo.cities.SearchCityListFragment
import localization.AccessibilityStrings

class OtherLocationsActivity : SearchActivity() {

    /**
     * A close icon is used as the search menu icon, in place of a search glyph.
     */
    override val searchMenuResId = R.drawable.ic_close_light_active

    /**
     * Both fragment factories read the same nearMeCity extra, so the list and the search results
     * share one reference city.
     */
    override fun createContentFragment(): Fragment {
        val intent = OtherLocationsIntent(intent)
        val nearMeCity = intent.nearMeCity

        return CityListFragment.newInstance(nearMeCity)
    }

    override fun createSearchFragment(): Fragment {
        val intent = OtherLocationsIntent(intent)
        val nearMeCity = intent.nearMeCity

        return SearchCityListFragment.newInstance(nearMeCity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so the container set up by SearchActivity already exists.
        hideSearchContainer()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        searchView?.setIconified(true)
        searchView?.setIconifiedByDefault(true)
        // Clearing the query first resets the search fragment's results before the container is
        // hidden.
        searchView?.setOnCloseListener {
            searchable?.onQueryChanged("")
            hideSearchContainer()
            // returning false keeps SearchView's default close behaviour
            false
        }
        return true
    }

    /**
     * The title is reset on every resume and not just in onCreate, so it is applied again after
     * the activity comes back to the foreground.
     */
    override fun onPostResume() {
        super.onPostResume()
        val intent = OtherLocationsIntent(intent)
        val title = intent.title
        binding.toolbar.title = title

        // Update Toolbar accessibility component
        val accTitle =
            AccessibilityStrings.getLabel("cityListVoiceOverTitle")
        // The toolbar's title TextView is found by matching its text to the title, so this finds
        // nothing if the title is null or the displayed text differs.
        val titleView = binding.toolbar?.children?.firstOrNull {
            it is TextView && it.text.toString() == title
        } as TextView?
        titleView?.contentDescription = "$title \n $accTitle"
    }
}
