/*
 * Shows a location header whose labels and image come from the parent HomeFragment's jalvoVo
 * section, and whose look depends on location permission and on whether a city was found. On view
 * creation it wires clicks, subscribes to the host activity's location relay, and refreshes. The
 * subscription forwards non-null updates to the presenter on the main thread. The presenter
 * answers through showLocation, showCityError or showLocationDisabled, which all end in one
 * private showLocation that styles the label and loads the right-hand image with Glide. A blank
 * URL or a failed load falls back to the section's image through a posted task.
 */
package feature.jalvovo.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.fragments.BaseLifecycleFragment
import app.binding.CitiesHomeBinding
import app.content.sections.JalvoVoSection
import app.ext.contextOf
import app.ext.hasLocationPermission
import app.ext.invisible
import app.ext.isVisible
import app.ext.requireArtBaselApplication
import app.ext.show
import app.home.HomeFragment
import app.location.LocationActivity2 as LocationActivity
import app.main.DrawerPosition
import com.garlator.artbasel.listeners.LocationListener2
import analytics.AnalyticsTracker2 as AnalyticsTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.intents.CityDetailIntent
import com.garlator.artbasel.intents.MenuSectionIntent
import com.mch.artbasel.R
import citylocator.LocationPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import localization.AccessibilityStrings

/**
 * Acts as its own MVP view and as the click listener for labelView and topLayout.
 */
class JalvoVoFragment : BaseLifecycleFragment<LocationView, LocationPresenter>(), LocationView, View.OnClickListener {

    /**
     * Replaced in subscribeCities and disposed only in onDestroy, so the subscription outlives the
     * view.
     */
    private var disposable: Disposable? = null

    /**
     * Null until onCreateView and never cleared here, so each use is guarded by a null check.
     */
    private var binding: CitiesHomeBinding? = null
    /**
     * Set only when the host activity implements the type; otherwise null, and every call through
     * it is skipped.
     */
    private var cityCallbacks: LocationActivity? = null
    private var refreshListener: LocationListener2? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        cityCallbacks = context as? LocationActivity
        refreshListener = context as? LocationListener2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CitiesHomeBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        subscribeCities()
        refreshLocation()
    }

    private fun bindClickListeners() {
        binding?.content?.apply {
            labelView.setOnClickListener(this@JalvoVoFragment)
            topLayout.setOnClickListener(this@JalvoVoFragment)
        }
    }

    private fun subscribeCities() {
        // Disposes any earlier subscription so repeated calls never leave two active.
        disposable?.dispose()
        disposable = cityCallbacks?.getLocationRelay()
            ?.getLocationUpdates()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { update ->
                if (update != null) {
                    presenter.onLocationUpdate(update)
                }
            }
    }

    /**
     * Unlike refreshLocation, this does not redraw the header label and asks the host to refresh
     * only when location permission is granted.
     */
    fun refreshLocationIfConnected() {
        binding?.let { binding ->
            val jalvoVo = (parentFragment as? HomeFragment)?.jalvoVo
            binding.content.valueView.text = jalvoVo?.allLabel
            if (context?.hasLocationPermission() == true) {
                refreshListener?.onRefresh()
            }
        }
    }

    /**
     * Resets the value text, redraws the header by permission state and asks the host to refresh,
     * all only once the binding exists.
     */
    override fun refreshLocation() {
        binding?.let { binding ->
            val jalvoVo = (parentFragment as? HomeFragment)?.jalvoVo
            binding.content.valueView.text = jalvoVo?.allLabel
            showPermittedLocation()
            refreshListener?.onRefresh()
        }
    }

    override fun getMvpView(): JalvoVoFragment {
        return this@JalvoVoFragment
    }

    /**
     * Requires the app component and its locationRepository to exist; the !! throws otherwise.
     */
    override fun createPresenter(): LocationPresenter {
        return LocationPresenter(
            requireActivity().requireArtBaselApplication().appComponent?.locationRepository!!
        )
    }

    /**
     * Dispatches on the view id; views with any other id do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.global_guide_included_layout -> {
                // Opens the global guide only when hosted in MainActivity.
                if (activity is MainActivity) {
                    startActivity(MenuSectionIntent(contextOf(), DrawerPosition.POSITION_GLOBAL_GUIDE))
                }
            }

            R.id.all_tag -> {
                // A hidden leftIconView marks the no-city state set by showLocation, so the click
                // is ignored; the return leaves onClick because let is inline.
                binding?.let { binding ->
                    if (!binding.content.leftIconView.isVisible()) {
                        return
                    }
                }

                // With a known location the presenter shows the selected city; otherwise the
                // global flags switch to the jalvoVo filter, with the all and near-me tags off,
                // and the host refreshes.
                if (presenter.hasLocation()) {
                    presenter.showSelectedCity()
                } else {
                    ArtBaselApplication.instance?.setAllTagSelected(false)
                    ArtBaselApplication.instance?.setJalvoVoSelected(true)
                    ArtBaselApplication.instance?.setNearMeSelected(false)
                    ArtBaselApplication.instance?.setFilterSelected(true)
                    refreshListener?.onRefresh()
                }
            }
        }
    }

    /**
     * With permission, the section's noLabel is drawn in the no-city style; without it, the
     * enable-location label is drawn in the normal style.
     */
    fun showPermittedLocation() {
        if (contextOf()?.hasLocationPermission() == true) {
            val jalvoVo = (parentFragment as? HomeFragment)?.jalvoVo
            jalvoVo?.let {
                showLocation(it.noLabel, it.imageUrl, noCityFound = true)
            }
        } else {
            showLocationDisabled()
        }
    }

    /**
     * A city error reuses the permission-dependent fallback display.
     */
    override fun showCityError() {
        showPermittedLocation()
    }

    override fun showLocationDisabled() {
        val jalvoVo = (parentFragment as? HomeFragment)?.jalvoVo
        jalvoVo?.let {
            showLocation(it.enableLocLabel, it.imageUrl, noCityFound = false)
        }
    }

    /**
     * Entry point for the presenter; a located city is always drawn in the normal style.
     */
    override fun showLocation(city: String?, imageUrl: String?) {
        showLocation(city, imageUrl, noCityFound = false)
    }

    /**
     * When noCityFound is true, leftIconView is made invisible and the text uses artbasel_light;
     * otherwise the icon is shown and the text is white. The early return avoids requireContext
     * throwing while detached.
     */
    private fun showLocation(label: String?, imageUrl: String?, noCityFound: Boolean) {
        if (!isAdded) return

        binding?.let { binding ->
            binding.content.bottomLayout.show()

            if (noCityFound) {
                binding.content.leftIconView.invisible()
                binding.content.valueView.setTextColor(ContextCompat.getColor(requireContext(), R.color.artbasel_light))
            } else {
                binding.content.leftIconView.show()
                binding.content.valueView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            }

            binding.content.labelView.text = label
            // orEmpty keeps a null label from reaching the accessibility helper.
            binding.content.labelView.contentDescription = AccessibilityStrings.titleWithVoiceOver(label.orEmpty())

            if (!imageUrl.isNullOrBlank()) {
                Glide.with(requireContext())
                    .load(imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        // Returning true marks the failure handled, so Glide does not pass it to
                        // the target; the section's header image is loaded instead.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            postHeaderImageLoad()
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // False lets Glide put the drawable into the target as usual.
                            return false
                        }
                    })
                    .into(binding.content.rightIconView)
            } else {
                // A blank URL falls back to the section's header image.
                postHeaderImageLoad()
            }
        }
    }

    /**
     * Opens the city detail and logs the view, plus a near-me event for near-me cities; a null
     * city is ignored.
     */
    override fun onCityClicked(city: JCity?) {
        if (city != null) {
            startActivity(CityDetailIntent(context, city))
            AnalyticsTracker.trackCityDetailsViewed(city.id.toLong())
            if (city.nearMe) {
                AnalyticsTracker.trackJalvoVoNearMeScreen(this)
            }
        }
    }

    /**
     * Posts to the current thread's looper so the fallback load runs after the current callback
     * returns; on a thread without a looper nothing is posted. The section is read when posting,
     * not when the task runs.
     */
    fun postHeaderImageLoad() {
        val jalvoVo = (parentFragment as? HomeFragment)?.jalvoVo
        Looper.myLooper()?.let { Handler(it) }?.post { loadHeaderImage(jalvoVo, this) }
    }

    companion object {
        /**
         * Rechecks isAdded and the binding because the fragment may detach before the posted task
         * runs. This load has no listener, so a failure here does not post again.
         */
        private fun loadHeaderImage(section: JalvoVoSection?, detail: JalvoVoFragment) {
            if (section != null && !section.imageUrl.isBlank() && detail.isAdded) {
                detail.binding?.let { binding ->
                    Glide.with(detail.requireContext())
                        .load(section.imageUrl)
                        .into(binding.content.rightIconView)
                }
            }
        }
    }
}
