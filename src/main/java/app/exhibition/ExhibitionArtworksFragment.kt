/*
 * Shows an exhibition's artworks page: it waits for a MapEvent.Updated on the shared event bus,
 * then sets the titles and adds an ArtworkListFragment for that event under fragmentContainer. An
 * empty-state view is added disabled to the overlay, and showContent hides the content layout and
 * enables it. Bus subscriptions go into a DisposableBag through addDisposable and are cleared in
 * onDestroyView, so updates stop reaching the binding once the view is gone. Filter callbacks
 * drive the scroll view: toggling turns scrolling on or off, and clearing scrolls to the top.
 */
package app.exhibition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ExhibitionArtworksBinding
import app.ext.addFragmentIfAbsent
import app.ext.contextOf
import app.ext.hide
import app.fragments.BasePageFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.presenter.DisposableViewModel
import app.showroom2.FilterCallback
import app.widgets.DisposableBag
import catalog.list.ArtworkListFragment
import app.events.MapEvent as Event
import app.events.EventBusProvider
import com.garlator.artbasel.view.NewEmptyStateView
import com.mch.artbasel.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel3.LocationDetailContract

class ExhibitionArtworksFragment : BasePageFragment<LocationDetailContract, DisposableViewModel>(),
    LocationDetailContract, FilterCallback {
    private lateinit var mBinding: ExhibitionArtworksBinding
    private val disposables = DisposableBag()
    private val viewModel: LabelsViewModel by viewModel()
    private val eventBus = EventBusProvider.getEventBus()
    private var emptyStateView: NewEmptyStateView? = null

    override fun getLayoutResId() = R.layout.fragment_exhibition_artworks

    private fun addEmptyStateView() {
        // With no context the empty-state view is not created, and showContent's safe call then
        // does nothing.
        val context = contextOf() ?: return
        emptyStateView = NewEmptyStateView.Builder(context)
            .withMessage(viewModel.labelsRepository.getLabel("emptyNoArtworksDescLabel"))
            .withTopMargin(40F)
            .build()
            .also {
                // It stays disabled until showContent enables it.
                it.setEnable(false)
                mBinding.overlayLayout.addView(it)
            }
    }

    override fun onFilterToggled(isScrollingEnabled: Boolean) {
        mBinding.scrollView.setScrollingEnabled(isScrollingEnabled)
    }

    /**
     * Clearing the filters scrolls back to the top.
     */
    override fun clearFilters() {
        mBinding.scrollView.smoothScrollTo(0, 0)
    }

    fun setContentHeight(height: Int) {
        // Changes the height on the container's current layout params in place.
        mBinding.fragmentContainer.layoutParams.height = height
    }

    fun clearDisposables() = disposables.clear()

    fun showContent() {
        mBinding.contentLayout.hide()
        // Enables the empty state only while a context is available.
        if (contextOf() != null) {
            emptyStateView?.setEnable(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ExhibitionArtworksBinding.inflateWithParent(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the base teardown.
        clearDisposables()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addEmptyStateView()
        // The emitted value is ignored; every emission re-reads the label from the repository.
        viewModel.liveData.observe(viewLifecycleOwner) {
            mBinding.labelView.text = viewModel.labelsRepository.getLabel("artworkExhibitionLabel")
        }
        // The observer above is registered before this load is requested.
        viewModel.loadLabel(LabelScreen.APPS_ARTWORKS)
        // Shows the artworks of the event once its details are published on the bus
        addDisposable {
            eventBus.getSubject()
                .filter { it is Event.Updated }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The filter lets only Updated items through, so this cast holds.
                    val event = (it as Event.Updated).event
                    mBinding.titlesView.setTitles(event.title, event.shortParagraphText)
                    // The tag names the artworks list fragment inside fragmentContainer; the
                    // lambda builds it for this event.
                    addFragmentIfAbsent(R.id.fragmentContainer, TAG_ARTWORKS_FRAGMENT) {
                        ArtworkListFragment.newInstance(event)
                    }
                }
        }
    }

    /**
     * The lambda runs at once and its Disposable is stored in the bag.
     */
    fun addDisposable(disposable: () -> Disposable) {
        disposables.add(disposable())
    }

    override fun createPresenter(): DisposableViewModel = ExhibitionArtworksPresenter()

    override fun getMvpView() = this

    companion object {
        /**
         * Tag for the nested artworks list fragment.
         */
        private const val TAG_ARTWORKS_FRAGMENT = "ArtworkCatalogFragment"
    }
}
