package app.search.ui;

import com.garlator.artbasel.intents.SearchResultsIntent;

import java.util.ArrayList;

/**
 * SearchNavigator interface - navigation contract for search.
 * <p>
 * Navigation methods:
 * - showResults(results): Show the given search results
 * - setSearchEnabled(enabled): Enable or disable search
 * - createSearchIntent(): Create the intent for the search results
 */
public interface SearchNavigator {

	/**
	 * Shows the given search results.
	 *
	 * @param results The list of search results to display
	 */
	void showResults(ArrayList results);

	/**
	 * Enable or disable search functionality.
	 *
	 * @param enabled true to enable search, false to disable
	 */
	void setSearchEnabled(boolean enabled);

	/**
	 * Creates a SearchResultsIntent.
	 *
	 * @return SearchResultsIntent for navigation to search results
	 */
	SearchResultsIntent createSearchIntent();

}
