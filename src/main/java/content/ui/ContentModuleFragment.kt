package content.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsTracker2 as AnalyticsTracker
import app.fragments.BaseFragment
import com.garlator.artbasel.feature.content.ContentType
import com.garlator.artbasel.feature.content.data.ContentPage
import com.mch.artbasel.R
import feature.content.viewmodel.ContentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A [BaseFragment] class that handles and provides view for content module fragment.
 */
open class ContentModuleFragment : BaseFragment() {
    private lateinit var contentType: ContentType
    private lateinit var callback: ModuleFragmentCallback
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ContentAdapter

    /**
     * Koin provides a ViewModel scoped to this fragment, so it survives configuration changes.
     */
    private val viewModel: ContentViewModel by viewModel()

    /**
     * A swipe to refresh view
     */
    private lateinit var rootView: SwipeRefreshLayout

    /**
     * A class provides utility methods for [ContentModuleFragment]
     */
    companion object {
        private fun onContentChanged(fragment: ContentModuleFragment, content: ContentPage?) {
            // LiveData can deliver null, for example before the first load. Null content is
            // skipped.
            if (content == null) return
            // The adapter exists by now, because observers are only registered in
            // onActivityCreated, after onCreateView.
            fragment.adapter.updateContent(content)

            // Notifying the callback interface.
            fragment.callback.onContentLoaded()
            // A null content id is reported as an empty string.
            fragment.callback.onContentIdChanged(content.id ?: "")

            // Adjusting the padding at the top of the content list
            // when a title is included.
            val basePadding = when {
                // With a title or subtitle the adapter adds a title row (showTitle defaults to
                // true), so no extra top padding is used.
                content.hasTitleOrSubtitle() -> 0
                else -> fragment.resources.getDimensionPixelOffset(
                        R.dimen.content_list_padding
                )
            }
            // Only the top padding is set here; left, right and bottom are reset to 0.
            fragment.recyclerView.setPadding(0, basePadding, 0, 0)
        }

        /**
         * Refresh the content when swipe to refresh is performed.
         */
        private fun refreshContent(fragment: ContentModuleFragment) {
            fragment.viewModel.refresh()
        }

        /**
         * Returns the root view of this fragment
         */
        private fun getRootView(fragment: ContentModuleFragment) = fragment.rootView
    }

    /**
     * A function called when a fragment is first fragment is attached to its context.
     * Enforces [context] to implement the [ModuleFragmentCallback] interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Checking if the hosting activity implements the required callback.
        if (context !is ModuleFragmentCallback) {
            // Fails fast at attach time rather than when the callback is first used.
            throw IllegalStateException(
                    "Activity hosting a ContentModuleFragment must implement " +
                            "ModuleFragmentCallback interface"
            )
        }
        callback = context
        // This check runs before onCreate, so the argument read there is present.
        if (arguments?.containsKey("arg_ContentType") != true) {
            throw IllegalStateException(
                    "Content type needs to be provided in ContentModuleFragment's arguments"
            )
        }
    }

    /**
     * Called when the activity associated with this fragment is created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // viewLifecycleOwner stops both observers when the view is destroyed, so they never touch
        // a stale adapter or rootView.
        super.onActivityCreated(savedInstanceState)

        // Updating the view model with the type of content to be fetched (and cached if needed).
        viewModel.setContentType(requireArguments()["arg_ContentType"].toString())

        // Register content change listener once view model provides new content.
        viewModel.content.observe(viewLifecycleOwner, Observer { onContentChanged(this, it) })

        // Register refresh indication observer once view model provides info on loading status
        viewModel.loading.observe(viewLifecycleOwner, Observer { getRootView(this).isRefreshing = it })
    }

    /**
     * Called to retrieve the type of the content to be displayed in this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument's string must exactly match a ContentType constant name; otherwise valueOf
        // throws IllegalArgumentException.
        contentType = ContentType.valueOf(requireArguments()["arg_ContentType"].toString())
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Compiling the root view and retrieving the content view.
        rootView = inflater.inflate(R.layout.fragment_content_module, container, false) as SwipeRefreshLayout
        // The content_view id in fragment_content_module must be a RecyclerView.
        recyclerView = rootView.findViewById(R.id.content_view)

        // Preparing the content adapter and content view.
        adapter = ContentAdapter(
                callback = callback.provideContentViewFactory(),
                contentType = contentType,
                trackableScreen = this
        )
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter

        // Register refresh listener on swipe to refresh
        rootView.setOnRefreshListener { refreshContent(this) }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to this screen counts as another view.
        AnalyticsTracker.trackContentTypeScreen(this,contentType)
    }

    override fun onStart() {
        super.onStart()
        // Refreshes each time the fragment starts, so coming back to the screen fetches the
        // content again.
        viewModel.refresh()
    }
}
