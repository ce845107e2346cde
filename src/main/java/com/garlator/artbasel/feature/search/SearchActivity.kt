/*
 * Abstract activity that shows a content fragment and, over it, a search-results fragment whose
 * container is visible only while the query is non-empty. Subclasses supply both fragments.
 * setupFragments places them and treats the search fragment as the Searchable that receives
 * queries. Text typed in search_ed is debounced through RxTextView: the subscription is made in
 * onCreateOptionsMenu and disposed in onDestroy. Localized labels are loaded on creation and
 * applied as hints once loading succeeds.
 */
package com.garlator.artbasel.feature.search

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import butterknife.BindView
import butterknife.ButterKnife
import app.base.BaseActivity
import com.mch.artbasel.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.koin.androidx.viewmodel.ext.android.viewModel
import shared.app.core.architecture.model.localization.LocalizationGroup
import app.resource.Resource
import app.resource.ResourceStatus
import shared.app.core.architecture.viewmodel.localization.LocalizationViewModel
import shared.app.core.extensions.SearchViewUtils
import shared.app.core.extensions.SearchViewUtils2
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.widget.RxTextView

abstract class SearchActivity : BaseActivity() {
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    private val menuResId = R.menu.menu_search

    /**
     * Holds the same object as searchFragment, cast in setupFragments; it stays null until then.
     */
    var searchable: Searchable? = null
        private set
    private var searchDisposable: Disposable? = null
    protected var searchView: SearchView? = null
        private set
    private var searchFragment: Fragment? = null
    private var contentFragment: Fragment? = null

    private val viewModel: LocalizationViewModel by viewModel()

    /**
     * Zero means no custom style; a subclass returns a style resource to have
     * SearchViewUtils.applyStyle run on the search view.
     */
    protected open val searchViewStyle: Int
        get() = 0

    // Results are only shown while the query is not empty
    private val queryListener: Consumer<CharSequence>
        get() = Consumer { searchQuery ->
            if (searchQuery.length == 0)
                hideSearchContainer()
            else
                showSearchContainer()
            // Empty queries are forwarded as well, so the Searchable also sees the query being
            // cleared.
            searchable?.onQueryChanged(searchQuery)
        }

    abstract fun createContentFragment(): Fragment

    abstract fun createSearchFragment(): Fragment

    /**
     * Fragments are created only while null, so a repeated call reuses them. The cast throws if
     * the search fragment does not implement Searchable. Both containers are replaced in one
     * transaction.
     */
    private fun setupFragments() {
        if (contentFragment == null)
            contentFragment = createContentFragment()
        if (searchFragment == null)
            searchFragment = createSearchFragment()
        searchable = searchFragment as Searchable
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.searchFragmentContainer, searchFragment!!)
                .replace(R.id.contentFragmentContainer, contentFragment!!)
                .commit()
    }

    override val anchorView: View
        get() = findViewById<View>(R.id.linearLayout) as LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        ButterKnife.bind(this)
        // Hints are set only on a SUCCESS status; other statuses leave the existing hints
        // untouched.
        viewModel.loadSections(LocalizationGroup.APP_ALL_CITIES,
                LocalizationGroup.APP_GENERIC_MESSAGES)
        viewModel.liveData.observe(this, Observer<Resource<Boolean>> { resource ->
            if (resource.status == ResourceStatus.SUCCESS){
                (findViewById<View>(R.id.search_ed) as EditText).hint = viewModel.labels.getLabel("searchHereLabel")
                searchView?.queryHint = viewModel.labels.getLabel("genericSearchLabel")
            }
        })
        // The container is hidden at once, and the cleared text also reaches queryListener after
        // the debounce, which passes the empty query on.
        findViewById<ImageView>(R.id.cross).setOnClickListener {
            (findViewById<View>(R.id.search_ed) as EditText).setText("")
            hideSearchContainer()
        }
        // Runs after setContentView because both fragment containers must already exist in the
        // layout.
        setupFragments()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbar.inflateMenu(menuResId)

        val searchItem = menu.findItem(R.id.action_search)
        // The menu item stays hidden and input is read from search_ed, yet its SearchView still
        // gets the style, hint and width.
        searchItem.isVisible = false
        searchView = searchItem.actionView as SearchView
        if (searchViewStyle != 0) {
            searchView?.let {
                SearchViewUtils.applyStyle(it, searchViewStyle)
            }
        }
        searchView?.queryHint = viewModel.labels.getLabel("genericSearchLabel")
        searchView?.maxWidth = Int.MAX_VALUE
        // Typing "ab" quickly and then pausing emits only "ab", 400 ms after the last keystroke.
        // The debounce emits off the main thread, so observeOn moves the handling back to it
        // before the views change.
        searchDisposable = RxTextView.textChanges(findViewById<View>(R.id.search_ed) as EditText)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(queryListener)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops debounced queries from reaching views and fragments after the activity
        // is destroyed.
        searchDisposable?.dispose()
    }

    /**
     * Protected so subclasses can close the results, as the cross button does.
     */
    protected fun hideSearchContainer() {
        SearchViewUtils2.hide(findViewById<FrameLayout>(R.id.searchFragmentContainer))
    }

    private fun showSearchContainer() {
        SearchViewUtils2.show(findViewById<FrameLayout>(R.id.searchFragmentContainer))
    }
}
