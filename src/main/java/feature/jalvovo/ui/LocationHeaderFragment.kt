package feature.jalvovo.ui

import analytics.AnalyticsTracker2
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragments.BaseLifecycleFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.intents.CityDetailIntent
import com.mch.artbasel.R
import app.binding.MyLocationFragmentBinding
import app.ext.contextOf
import app.ext.hasLocationPermission
import app.ext.invisible
import app.ext.isVisible
import app.ext.requireArtBaselApplication
import app.ext.show
import com.garlator.artbasel.listeners.LocationListener2
import localization.AccessibilityStrings
import app.location.LocationUpdateEvent
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import citylocator.LocationPresenter

/**
 * Header fragment that shows the user's current city, with a subtitle and image, in a
 * JalvoVoHomeFragment. It gets results from the presenter through the LocationView callbacks and
 * passes clicks back to the presenter or the hosting listener.
 */
class LocationHeaderFragment : BaseLifecycleFragment<LocationView, LocationPresenter>(),
    LocationView, View.OnClickListener {

    /**
     * Set by a refresh-icon click so that the next LocationUpdateEvent stops locating instead of
     * being passed to the presenter. The event handler clears it again, so it affects only one
     * event.
     */
    private var locationRequested = false
    private var disposable: Disposable? = null
    private lateinit var binding: MyLocationFragmentBinding
    private var listener: LocationListener2? = null

    /**
     * Returns null when the presenter is not yet created.
     */
    fun getCity(): JCity? = presenter?.selectedCity

    private fun loadDefaultImage() {
        val parent = parentFragment as? JalvoVoHomeFragment
        // orEmpty turns a missing parent or label into an empty string, which the blank check
        // below skips, so nothing is loaded.
        val url = parent?.getCityString("defaultImageInMyLocation").orEmpty()

        if (url.isNotBlank()) {
            context?.let {
                Glide.with(it)
                    .load(url)
                    .into(binding.imageSecond)
            }
        }
    }

    private fun updateLocation(locationText: String?, imageUrl: String?, noCityFound: Boolean) {
        // Presenter callbacks can arrive after the fragment is detached; stopping here avoids
        // touching the binding or a missing context.
        if (!isAdded) return

        // imageFirst being visible is what lets a click on the root view act in onClick, so this
        // flag decides whether the header is tappable.
        if (noCityFound) {
            show(binding.imageFirst)
        } else {
            invisible(binding.imageFirst)
        }

        binding.subtitleText.text = locationText

        context?.let {
            if (!imageUrl.isNullOrBlank()) {
                Glide.with(it)
                    .load(imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide put the loaded drawable into the target as
                        // usual.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ) = false

                        // Falls back to the default image when the requested one cannot be loaded.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Swaps in the default image when the requested one fails; returning
                            // false still lets Glide apply its own failure handling to the target.
                            postDefaultImage()
                            return false
                        }
                    })
                    .into(binding.imageSecond)
            } else {
                // With no usable URL, the default image is shown at once.
                postDefaultImage()
            }

            (parentFragment as? JalvoVoHomeFragment)?.tickRefresh()
        }
    }

    private fun showSearchingState() {
        val parent = parentFragment as? JalvoVoHomeFragment
        val searchingLabel = parent?.getCityString("searchingLocationLabel")
        val locationLabel = parent?.getCityString("locationTitleLabel")

        binding.subtitleText.text = searchingLabel
        binding.titleText.text = locationLabel
    }

    fun postDefaultImage() {
        // Defers loading to a later message on the calling thread's looper instead of running it
        // inside the current callback. If the thread has no looper, it returns and no image is
        // loaded.
        Handler(Looper.myLooper().let { it ?: return }).post {
            loadDefaultImage()
        }
    }

    override fun createPresenter(): LocationPresenter {
        val app = requireActivity().requireArtBaselApplication()
        val localDatabase = app.appComponent?.getLocationRepository()
        // Throws if the app component or its repository is null, so the presenter is never built
        // without a repository.
        return LocationPresenter(localDatabase!!)
    }

    override fun getMvpView() = this

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host context does not implement LocationListener2; the
        // requestLocation calls below are then skipped.
        listener = context as? LocationListener2
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.refresh_icon -> {
                // Refresh resets the app's location flags, shows the searching labels and reloads
                // the parent's guide; the next location event is consumed by the flag set here.
                locationRequested = true

                ArtBaselApplication.instance()?.apply {
                    setCityLocked(false)
                    setLocationFixed(true)
                    setFallbackEnabled(false)
                    setLocationEnabled(true)
                }

                showSearchingState()

                val parent = parentFragment as? JalvoVoHomeFragment
                parent?.reloadGuide()
            }

            R.id.parent -> {
                // Ignores taps unless the no-city image is showing, which happens only after
                // updateLocation ran with noCityFound true.
                if (!binding.imageFirst.isVisible()) return

                // With a known location, the presenter shows the selected city. Otherwise it does
                // the same flag reset as refresh and asks the host for a new location.
                if (presenter.hasLocation()) {
                    presenter.showSelectedCity()
                } else {
                    ArtBaselApplication.instance()?.apply {
                        setCityLocked(false)
                        setLocationFixed(true)
                        setFallbackEnabled(false)
                        setLocationEnabled(true)
                    }

                    showSearchingState()
                    listener?.requestLocation()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        MyLocationFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated. Also releases any pending subscription.
        EventBus.getDefault().unregister(this)
        disposable?.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationUpdateEvent(locationUpdateEvent: LocationUpdateEvent) {
        // Example: tap refresh, then one event arrives. It only stops locating, and a second event
        // is the first one forwarded.
        if (locationRequested) {
            locationRequested = false
            presenter.stopLocating()
        } else {
            presenter.onLocationUpdate(locationUpdateEvent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()

        showSearchingState()

        // The check skips a second registration when the view is recreated while the fragment is
        // still registered. EventBus throws on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        checkLocationPermission()

        // Gives the refresh image an accessibility label, without a hint.
        binding.imageThird.contentDescription =
            AccessibilityStrings.getLabelWithHint(
                "refreshButtonVoiceOverLabel",
                false
            )
    }

    private fun bindClickListeners() {
        binding.run {
            root.setOnClickListener(this@LocationHeaderFragment)
            imageThird.setOnClickListener(this@LocationHeaderFragment)
        }
    }

    override fun refreshLocation() {
        // With permission and a known location, the header shows the not-available label with the
        // tappable no-city image. In every other case it shows the disabled state.
        if (contextOf(this)?.hasLocationPermission() == true && presenter.hasLocation()) {
            val parent = parentFragment as? JalvoVoHomeFragment

            updateLocation(
                parent?.getCityString("notAvailableLocationLabel"),
                parent?.getCityString("defaultImageInMyLocation"),
                true
            )
        } else {
            showLocationDisabled()
        }
    }

    /**
     * A city error is shown the same way as a refresh.
     */
    override fun showCityError() {
        refreshLocation()
    }

    override fun showLocation(title: String?, imageUrl: String?) {
        updateLocation(title, imageUrl, false)
    }

    override fun onCityClicked(city: JCity?) {
        city?.let {
            startActivity(CityDetailIntent(context, it))
            AnalyticsTracker2.trackCityDetailsViewed(it.id.toLong())
            // Near-me cities are tracked a second time, as the near-me screen.
            if (it.nearMe) {
                AnalyticsTracker2.trackJalvoVoNearMeScreen(this)
            }
        }
    }

    override fun showLocationDisabled() {
        val parent = parentFragment as? JalvoVoHomeFragment

        updateLocation(
            parent?.getCityString("locationDisabledLabel"),
            parent?.getCityString("defaultImageInMyLocation"),
            false
        )
    }

    fun checkLocationPermission() {
        val ctx = context
        // With permission, the location is marked fixed and requested. Without it, a request is
        // still made if the app reports the location as settled; otherwise refreshLocation runs,
        // and its first branch needs the permission.
        if (ctx != null && ctx.hasLocationPermission()) {
            ArtBaselApplication.instance()?.setLocationFixed(true)
            listener?.requestLocation()
        } else {
            if (ArtBaselApplication.instance()?.isLocationSettled() == true) {
                listener?.requestLocation()
            } else {
                refreshLocation()
            }
        }
    }
}
