/*
 * Hosts a content fragment and a search fragment, showing the search container only while the
 * search field holds text. onCreate inflates the layout, loads the label screens whose strings
 * become the search hints, and places both fragments. onCreateOptionsMenu sets up the toolbar
 * search view and subscribes to debounced text changes on searchEditText. Each change goes to the
 * Searchable search fragment, and onDestroy disposes that subscription. Subclasses supply the two
 * fragments and the close icon.
 */
package app.search2

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import app.base.BaseToolbarActivity
import app.binding.SearchActivityBinding
import app.ext.hide
import app.ext.setCloseIcon
import app.ext.show
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.resource.ResourceStatus
import com.mch.artbasel.R
import localization.AccessibilityStrings
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class SearchActivity : BaseToolbarActivity() {

    /**
     * Inflated into the toolbar in onCreateOptionsMenu.
     */
    private val menuResId = R.menu.menu_search

    /**
     * Runs on the main thread after the debounce; for example, an emptied field hides the results
     * and still passes the empty query to searchable.
     */
    private fun onSearchTextChanged() = Consumer<CharSequence> { s ->

        if (s.isEmpty()) {
            hideSearchContainer()
        } else {
            showSearchContainer()
        }

        searchable?.onQueryChanged(s)
    }

    /**
     * Stays null until onCreateOptionsMenu takes it from the search menu item.
     */
    protected var searchView: SearchView? = null
        private set

    /**
     * Search fragment that receives query changes and performs the search.
     */
    var searchable: Searchable? = null
        private set

    /**
     * Kept so that a repeat call of onCreateOptionsMenu disposes the old subscription before
     * creating a new one, and so onDestroy can end it.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Drawable resource for the search view's close icon, or 0 to keep the default.
     */
    protected abstract val searchMenuResId: Int

    /**
     * Creates the fragment that shows search results; it has to implement [Searchable].
     */
    abstract fun createSearchFragment(): Fragment

    /**
     * Creates the fragment that shows the screen content.
     */
    abstract fun createContentFragment(): Fragment

    /**
     * Each fragment is created at most once per activity instance and then reused by
     * setupFragments.
     */
    private var contentFragment: Fragment? = null
    private var searchFragment: Fragment? = null

    lateinit var binding: SearchActivityBinding

    private val viewModel: LabelsViewModel by viewModel()

    override fun getSnackbarAnchorView(): View = binding.linearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.loadLabels(
            LabelScreen.APP_ALL_CITIES,
            LabelScreen.APP_GENERIC_MESSAGES
        )
        // Hints change only on SUCCESS; other states leave the current hints as they are.
        viewModel.liveData.observe(this) { resource ->

            if (resource.state == ResourceStatus.SUCCESS) {

                binding.searchEditText.hint =
                    viewModel.labelsRepository.getLabel("searchHereLabel")

                searchView?.queryHint =
                    viewModel.labelsRepository.getLabel("genericSearchLabel")
            }


        }
        // Clearing the query also hides the search results
        binding.crossButton.setOnClickListener {
            // Clearing the text also emits a change, but that only arrives after the debounce, so
            // the container is hidden here right away.
            binding.searchEditText.setText("")
            hideSearchContainer()
        }

        setupFragments()
        binding.searchButton.contentDescription =
            AccessibilityStrings.getLabelWithHint("searchImageVoiceOverLabel", true)

        binding.crossButton.contentDescription =
            AccessibilityStrings.getLabelWithHint("closeImageVoiceOverLabel", false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        binding.toolbar.inflateMenu(menuResId)

        val searchItem = menu.findItem(R.id.action_search)

        // The menu item stays hidden; typing happens in searchEditText, and the SearchView only
        // gets a hint, a close icon and a width.
        searchItem.isVisible = false

        searchView = searchItem.actionView as SearchView

        if (searchMenuResId != 0) {
            searchView?.setCloseIcon(searchMenuResId)
        }

        searchView?.queryHint = viewModel.labelsRepository.getLabel("genericSearchLabel")
        // Int.MAX_VALUE removes the width cap, so the view can take all the width the toolbar
        // gives it.
        searchView?.maxWidth = Int.MAX_VALUE

        searchDisposable?.dispose()
        // With a 400 ms debounce, typing "abc" quickly sends one value, "abc", after the last key;
        // debounce emits on the computation scheduler, so observeOn moves delivery back to the
        // main thread.
        searchDisposable = RxTextView.textChanges(binding.searchEditText)
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSearchTextChanged())

        return true
    }

    /**
     * Creates the content and search fragments and places them in their containers.
     */
    private fun setupFragments() {
        val fm = supportFragmentManager

        if (contentFragment == null) {
            contentFragment = createContentFragment()
        }

        if (searchFragment == null) {
            searchFragment = createSearchFragment()
        }
        // The cast throws if the search fragment does not implement Searchable.
        searchable = searchFragment as Searchable
        // Both containers are filled in a single transaction.
        fm
            .beginTransaction()
            .replace(R.id.searchFragmentContainer, searchFragment!!)
            .replace(R.id.contentFragmentContainer, contentFragment!!)
            .commit()
    }

    /**
     * Protected so that subclasses can also hide the results.
     */
    protected fun hideSearchContainer() {
        binding.searchFragmentContainer.hide()
    }

    private fun showSearchContainer() {
        binding.searchFragmentContainer.show()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops text changes from reaching searchable once the activity is destroyed.
        searchDisposable?.dispose()
    }
}
