/*
 * Shows an RSVP plus-one form, made of a message, a checkbox that reveals a guest-name field, and
 * a confirm button, with its text taken from LabelsViewModel. createPresenter builds the presenter
 * from the JRsvp stored in the arguments by newInstance. It injects the presenter with the
 * application context, an authenticated network client and an RsvpModule for the RSVP id. The view
 * pushes opt-in changes, note text and submit taps to the presenter. The presenter calls back
 * through RsvpView to fill the form, show loading and enable the button. Submit success and errors
 * are passed on to the host activity, which must implement RsvpHost.
 */
package app.callbacks

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker2
import app.analytics.RsvpSubmitRequest
import app.binding.RsvpPlusOneBinding
import app.di4.ComponentBuilder
import app.di5.AppContextModule
import app.di5.NetworkBuilder
import app.di5.RsvpModule
import app.event.list.RsvpNotePresenter
import app.ext.requireArgs
import app.fragments.BaseLifecycleFragment
import app.labels2.LabelsViewModel
import app.views.RsvpView
import app.widgets.AndroidUtils
import com.garlator.artbasel.feature.event.model.JRsvp
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class RsvpFragment : BaseLifecycleFragment<RsvpView, RsvpNotePresenter>(), RsvpView {

    private val viewModel: LabelsViewModel by viewModel<LabelsViewModel>()

    /**
     * Set in onAttach by casting the context; a context that does not implement RsvpHost throws
     * ClassCastException there.
     */
    private var host: RsvpHost? = null
    /**
     * Filled from the arguments in createPresenter and read again by onSubmit for the analytics
     * id.
     */
    private var rsvp: JRsvp? = null

    /**
     * Assigned in onCreateView, so showRsvp, setLoading and the other view callbacks must run only
     * after the view exists.
     */
    private lateinit var binding: RsvpPlusOneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, where the menu is cleared.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackEventRsvpPlusOneScreen(this)
    }

    override fun createPresenter(): RsvpNotePresenter {
        // Reads the same key that newInstance writes.
        rsvp = Parcels.unwrap<JRsvp>(requireArgs()
                .getParcelable<Parcelable>("KEY_RSVP_DETAIL"))
        val createdPresenter = if (rsvp != null) {
            RsvpNotePresenter(rsvp!!)
        } else null

        // Each presenter gets its own component; the RsvpModule argument is null when the RSVP or
        // its id is missing.
        ComponentBuilder.create()
                .withContextModule(AppContextModule(activity?.application!!))
                .withClientDecorator(NetworkBuilder(context)
                        .withAuth()
                        .build()
                        .buildClient())
                .withRsvpModule(rsvp?.rsvpId?.toLong()?.let { RsvpModule(it) })
                .build()
                .inject(createdPresenter!!)
        return createdPresenter
    }

    override fun getMvpView(): RsvpView {
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = (context as RsvpHost?)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item added before this point, leaving this screen with no options menu
        // items.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RsvpPlusOneBinding.inflate(inflater, container, false)

        // Only the guest-name texts are set here; the checkbox and button texts wait for showRsvp.
        binding.guestNameLabel.text = viewModel.labels.getLabel("rsvpGuestNameLabel")
        binding.guestNameInput.hint = viewModel.labels.getLabel("rsvpGuestNamePlaceholderLabel")

        return binding.root
    }

    override fun showRsvp(rsvp: JRsvp?) {

        binding.also { b ->
            b.messageText.text = rsvp?.message
            b.includePlusOneCheck.text = viewModel.labels.getLabel("rsvpIncludeLabel")
            b.includePlusOneCheck.setOnClickListener {
                b.includePlusOneCheck.isChecked = !b.includePlusOneCheck.isChecked
                // The guest-name layout and the opt-in sent to the presenter both follow the
                // checked state as set on the line above.
                b.plusOneLayout.visibility = if (b.includePlusOneCheck.isChecked) View.VISIBLE else View.GONE
                presenter?.setOptedIn(b.includePlusOneCheck.isChecked)
            }
            // Each keystroke sends the whole current text as the note; the other two callbacks do
            // nothing.
            b.guestNameInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {

                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    presenter?.setNote(charSequence)
                }
            })

            // Enabled each time the form is shown; the presenter can disable it later through
            // setSubmitEnabled.
            b.rsvpButton.isEnabled = true
            b.rsvpButton.text = viewModel.labels.getLabel("rsvpConfirmLabel")
            b.rsvpButton.setOnClickListener {
                // Hides the keyboard before the presenter starts the submit.
                AndroidUtils.hideKeyboardFromView(requireContext(), b.guestNameInput)
                presenter?.refreshRsvp()
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding.rsvpButton.startLoading()
        } else {
            binding.rsvpButton.stopLoading()
        }
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.rsvpButton.isEnabled = isEnabled
    }

    override fun onSubmit() {
        // Submission is tracked only when the plus-one box is checked, using id 0 if the RSVP or
        // its id is missing; the host is notified in either case.
        if (binding.includePlusOneCheck.isChecked) {
            AnalyticsTracker2.track(RsvpSubmitRequest(rsvp?.rsvpId ?: 0L))
        }
        host?.onSubmit()
    }

    override fun onError(throwable: Throwable) {
        host?.onError(throwable)
    }

    /**
     * These presenter callbacks leave the screen unchanged.
     */
    override fun onDismissError(error: Throwable) {

    }

    override fun onRsvpSaved(rsvp: JRsvp) {

    }

    override fun onRsvpCleared() {

    }

    companion object {

        fun newInstance(rsvp: JRsvp): RsvpFragment {

            val args = Bundle()
            // Wraps the RSVP with Parceler under the key that createPresenter unwraps.
            args.putParcelable("KEY_RSVP_DETAIL", Parcels.wrap(rsvp))
            val result = RsvpFragment()
            result.arguments = args

            return result
        }
    }
}
