/*
 * Shows a gallery's overview tab and acts as the GalleryOverViewContract view for
 * GalleryDetailPresenter. It restores galleryId, showId and showProgress from saved state or
 * arguments, builds a two-column catalog list, and adds a preview panel that embeds the show
 * catalog. Gallery data reaches the adapter through showGallery, which then hides the progress bar
 * and flags the page visible. The presenter also toggles an online-shows child fragment, which is
 * built at most once per instance. "See more" on the panel asks a GalleryDetailView parent to
 * switch to its catalog tab.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.GalleryOverviewBinding
import app.ui.common.AppComponentViewModel
import app.event.ui.FragmentArguments
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.fragments.BasePageFragment
import app.gallery.CatalogAdapter
import app.gallery.GalleryDetailPresenter
import app.gallery.GalleryOverViewContract
import app.gallery.detail.GalleryDetailView
import app.gallery.detail.PreviewPanel
import app.labels2.LabelsViewModel
import onlineshows.GalleryCallback
import app.gallery.online.ZalreVexFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.showroom2.FilterCallback
import app.widgets.AndroidUtils
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.showcatalog.GalleryShowCatalogFragment
import com.garlator.artbasel.intents.FloorMapIntent
import com.garlator.artbasel.model.JEventType
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.mch.artbasel.R

class GalleryOverViewFragment : BasePageFragment<GalleryOverViewContract, GalleryDetailPresenter>(),
        FilterCallback, GalleryOverViewContract, GalleryCallback {

    @State var galleryId: Long = 0L
    @State var showId: String? = null

    private var onlineShowsFragment: ZalreVexFragment? = null

    override fun setOnlineShowsVisible(visible: Boolean) {
        if (visible)
            mBinding.onlineShowsContainer.show()
        else
            mBinding.onlineShowsContainer.hide()
    }

    override fun showOnlineShows(jGalleryDetailed: JGalleryDetailed) {
        // The guard keeps repeated presenter calls from creating and attaching a second child; the
        // first instance is kept and reused.
        if (onlineShowsFragment == null) {
            // The event type carries the gallery's accountId with a fixed category, and the
            // detailed gallery is handed over as well.
            onlineShowsFragment = FragmentArguments.withEventType(ZalreVexFragment(), JEventType().apply {
                category = 7
                accountId = jGalleryDetailed.accountId
            }, jGalleryDetailed)
            onlineShowsFragment?.let {
                // The callback is set before the transaction commits, so the child already has it
                // when it starts.
                it.setGalleryCallback(this)

                childFragmentManager
                        .beginTransaction()
                        .replace(R.id.online_shows_container, it)
                        .commitAllowingStateLoss()
            }
        }
    }

    override fun onFilterToggled(isScrollingEnabled: Boolean) {
        // The outer scroll view is locked or unlocked as the filter asks.
        mBinding.scrollView.setScrollingEnabled(isScrollingEnabled)
    }

    /**
     * Clearing the filters scrolls back to the top.
     */
    override fun clearFilters() {
        mBinding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * The gallery is in the list: the indicator goes and the page counts as visible.
     */
    private fun reloadView() {
        showLoading(false)
        flagPageVisible()
    }

    /**
     * Example: created with showProgress false, the first showLoading(true) keeps the bar hidden
     * and sets the flag, so a later showLoading(true) shows it; showLoading(false) hides it in
     * every case.
     */
    override fun showLoading(loading: Boolean) {
        if (loading) {
            // without showProgress the first load runs without the indicator
            if (showProgress) {
                mBinding.progressBar.show()
            } else {
                mBinding.progressBar.hide()
                showProgress = true
            }
        } else {
            mBinding.progressBar.hide()
        }
    }

    override fun showError(error: Throwable) {
        // Errors only flag the page visible; the progress bar is not touched here.
        flagPageVisible()
    }

    // GalleryDetailPresenter (a BaseDetailFragment) loads the gallery of itemId
    override val itemId: Long
        get() = galleryId

    override fun setLoading(isLoading: Boolean) = showLoading(isLoading)

    override fun hideShareMenuItem() {}

    override fun onShareTextReady(shareText: String) {}

    override fun onDetailsDismissed() {}

    /**
     * The tab title comes from the labels repository, not from app resources.
     */
    override fun getAppName(): String = labelViewModel.labelsRepository.getLabel("overviewTabTitleLabel")

    private fun showCatalogDetails() {
        val parentFragment = parentFragment
        // With any other parent, or none, "see more" does nothing.
        if (parentFragment is GalleryDetailView)
            parentFragment.showCatalogTab()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The @State fields are restored first, then any keys in the bundle below override them.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        setHasOptionsMenu(false)

        // A saved bundle, when present, is read instead of the arguments; absent keys keep the
        // current values.
        val args = savedInstanceState ?: arguments
        args?.let { bundle ->
            if (bundle.containsKey(EXTRA_GALLERY_ID))
                galleryId = bundle.getLong(EXTRA_GALLERY_ID)

            if (bundle.containsKey(EXTRA_SHOW_ID))
                showId = bundle.getString(EXTRA_SHOW_ID)

            if (bundle.containsKey(EXTRA_SHOW_PROGRESS))
                showProgress = bundle.getBoolean(EXTRA_SHOW_PROGRESS)
        }
    }

    private var adapter: CatalogAdapter? = null

    /**
     * Every other view method reads mBinding, so they may only run after this has inflated it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            GalleryOverviewBinding.inflate(inflater, container, false)
                    .apply { mBinding = this }
                    .root

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    private fun setupGalleryList() {
        // The first callback opens the floor map for the gallery and falls back to id 0 when the
        // id is null; the second sends an email under a label title, and activity!! throws if the
        // fragment is detached.
        adapter = CatalogAdapter(
                { id, name ->
                    startActivity(FloorMapIntent(context, ArtBaselType.GALLERY, id?.id ?: 0L, name))
                },
                { email ->
                    AndroidUtils.instance.sendEmail(activity!!, email, labelViewModel.labelsRepository.getLabel("appSendEmailViaLabel"))
                })
        // With nested scrolling off, the list moves with the outer scroll view instead of
        // scrolling on its own.
        ViewCompat.setNestedScrollingEnabled(mBinding.galleryList, false)
        mBinding.galleryList.adapter = adapter
        mBinding.galleryList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    private val labelViewModel: LabelsViewModel by viewModel()

    private fun addShowCatalog() {
        // The child catalog gets the same galleryId, showId and showProgress as this fragment.
        val fragment = GalleryShowCatalogFragment.newInstance(galleryId, showId, showProgress)
        // When no context is available, no panel is added.
        contextOf(this)?.let { ctx->
            val panel = PreviewPanel()
                    .setMessage(labelViewModel.labelsRepository.getLabel("showCatalogLabel"))
                    .setOnSeeMoreClick {
                        showCatalogDetails()
                    }
                    .setFragment(fragment)

            // Each call appends one more panel to sectionContainer; onViewCreated calls it once
            // per created view.
            mBinding.sectionContainer.addView(panel.createView(ctx, childFragmentManager))
        }
    }

    override fun showGallery(gallery: JGalleryDetailed) {
        // Before setupGalleryList the adapter is null and the update is skipped, but the view is
        // still reloaded.
        adapter?.updateGallery(gallery)
        reloadView()
    }

    override fun currentGalleryId(): Long {
        return galleryId
    }

    override fun createPresenter(): GalleryDetailPresenter {
        return GalleryDetailPresenter().apply {
            // Dependencies come from the component held in an activity-scoped view model, so
            // fragments of the same activity share it.
            ViewModelProvider(requireActivity())
                    .get(AppComponentViewModel::class.java)
                    .component
                    .injectGalleryDetail(this)
        }
    }

    override fun getMvpView() = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bar starts hidden whatever the showProgress flag says.
        showLoading(false)

        setupGalleryList()

        addShowCatalog()
    }

    fun onLeave() {}

    companion object {
        const val EXTRA_GALLERY_ID = "galleryId"
        const val EXTRA_SHOW_ID = "showId"
        const val EXTRA_SHOW_PROGRESS = "showProgress"

        /**
         * A null galleryId leaves the key out, so the fragment ends up with id 0; showProgress is
         * always stored.
         */
        fun newInstance(galleryId: Long?, showId: String?, showProgress: Boolean): GalleryOverViewFragment {
            val fragment = GalleryOverViewFragment()
            val args = Bundle()
            if (galleryId != null)
                args.putLong(EXTRA_GALLERY_ID, galleryId)

            if (showId != null)
                args.putString(EXTRA_SHOW_ID, showId)

            args.putBoolean(EXTRA_SHOW_PROGRESS, showProgress)

            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding: GalleryOverviewBinding

    /**
     * True unless arguments or saved state turn it off.
     */
    private var showProgress = true
}
