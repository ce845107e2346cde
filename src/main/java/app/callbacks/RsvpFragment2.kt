/*
 * Shows the RSVP summary for one event whose id arrives in the arguments built by newInstance,
 * with a single button labelled as cancel or confirm depending on the confirmation state.
 * Presenter results are forwarded to the host, which must implement RsvpHost because onAttach
 * casts the context. A button press sets pendingToggle to the opposite of the current confirmation
 * and asks the presenter to refresh. When showRsvp later receives an unconfirmed RSVP for a
 * logged-in user while the flag is set, it refreshes once more and clears the flag.
 */
package app.callbacks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di4.ComponentBuilder
import app.di5.AppContextModule
import app.di5.NetworkBuilder
import app.di5.RsvpModule
import app.event.list.RsvpPresenter
import app.event.list.RsvpPresenterBase
import app.ext.requireArguments as requireArgumentsBundle
import app.binding.RsvpSummaryBinding
import app.fragments.BaseLifecycleFragment
import app.labels2.LabelsViewModel
import com.garlator.artbasel.feature.event.model.JRsvp
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.views.RsvpView

class RsvpFragment2 : BaseLifecycleFragment<RsvpView, RsvpPresenterBase>(), RsvpView {

    private lateinit var mBinding: RsvpSummaryBinding
    private var listener: RsvpHost? = null
    /**
     * Re-casts the inherited presenter on every access.
     */
    private val rsvpPresenter: RsvpPresenter? get() = presenter as RsvpPresenter
    private var pendingToggle: Boolean = false

    private val viewModel by viewModel<LabelsViewModel>()

    private fun onRsvpClick(rsvp: JRsvp?, view: View) {
        // Needs a non-null rsvp; the flag becomes true only when the current RSVP is unconfirmed.
        pendingToggle = !rsvp?.isConfirmed!!
        rsvpPresenter?.refreshRsvp()
    }

    override fun onError(throwable: Throwable) {
        listener?.onError(throwable)
    }

    override fun onRsvpCleared() {
        listener?.onRsvpCleared()
    }

    override fun onRsvpSaved(rsvp: JRsvp) {
        listener?.onRsvpSaved(rsvp)
    }

    /**
     * Errors are dismissed without any change to this view.
     */
    override fun onDismissError(error: Throwable) {
        /* no-op */
    }

    override fun setLoading(loading: Boolean) {
        // The loading state is drawn on the button itself rather than on a separate indicator.
        if (loading) mBinding.rsvpButton.startLoading() else mBinding.rsvpButton.stopLoading()
    }

    override fun showRsvp(rsvp: JRsvp?) {
        mBinding.rsvpMessageTv.text = rsvp?.message
        // A null rsvp or a null flag fails the == true test and shows the confirm label.
        mBinding.rsvpButton.text = if (rsvp?.isConfirmed == true) {
            viewModel.labelsRepository.getLabel("rsvpCancelCTALabel")
        } else {
            viewModel.labelsRepository.getLabel("rsvpCTALabel")
        }
        mBinding.rsvpMessageTv.visibility = View.VISIBLE

        // Rebinding on every call makes a click always use the most recently shown rsvp.
        mBinding.rsvpButton.setOnClickListener { onRsvpClick(rsvp, it) }
        // Example: tap on an unconfirmed RSVP sets the flag, then a refreshed unconfirmed RSVP for
        // a logged-in user triggers one more refresh and clears the flag; a confirmed result
        // leaves the flag set.
        if (pendingToggle && !rsvp?.isConfirmed!! && rsvpPresenter?.isLoggedIn() == true) {
            rsvpPresenter?.refreshRsvp()
            pendingToggle = false
        }
    }

    override fun onSubmit() {
        listener?.onSubmit()
    }

    override fun createPresenter(): RsvpPresenterBase {
        // Bundle.getLong returns 0 when the key is absent.
        val eventId = requireArgumentsBundle().getLong(KEY_RSVP_ID)
        return RsvpPresenter().apply {
            // Builds a component with an authenticated network client and the event id, then
            // injects it into the new presenter.
            ComponentBuilder.create()
                .withContextModule(AppContextModule(activity?.application!!))
                .withClientDecorator(NetworkBuilder(context).withAuth().build().buildClient())
                .withRsvpModule(RsvpModule(eventId))
                .build()
                .inject(this)
        }
    }

    override fun getMvpView(): RsvpView = this

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement RsvpHost.
        listener = context as RsvpHost
    }

    fun submit() {
        // Lets the host start a fresh fetch through the presenter.
        rsvpPresenter?.restartFetch()
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        mBinding.rsvpButton.isEnabled = isEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = RsvpSummaryBinding.inflate(inflater, container, false)
        // Placeholder text shown until showRsvp replaces it.
        mBinding.rsvpMessageTv.text = viewModel.labelsRepository.getLabel("rsvpRequiredLabel")
        return mBinding.root
    }

    companion object {
        private const val KEY_RSVP_ID = "KEY_RSVP_ID"
        fun newInstance(rsvpId: Long): RsvpFragment2 {
            return RsvpFragment2().apply {
                arguments = Bundle().apply { putLong(KEY_RSVP_ID, rsvpId) }
            }
        }
    }
}
