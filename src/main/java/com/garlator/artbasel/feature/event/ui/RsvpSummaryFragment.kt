/*
 * Shows the RSVP state for one RSVP id and lets the user confirm or cancel it. The presenter is
 * built in createPresenter, with its dependencies injected from a component that is keyed by the
 * id from the fragment arguments. The presenter then calls back through the contract methods.
 * showRsvp renders the result, and errors, retries, back presses and RSVP changes are handed on to
 * the hosting context. Views are bound in onCreateView and unbound in onDestroyView, so the view
 * callbacks may touch the bound views only in between.
 */
package com.garlator.artbasel.feature.event.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.garlator.artbasel.feature.event.model.JRsvp
import com.garlator.artbasel.fragments.BaseMvpFragment
import com.garlator.artbasel.di.component.DaggerRsvpComponentHolder
import com.garlator.artbasel.di.module.ApplicationModule
import com.garlator.artbasel.di.module.FloorMapModule
import app.di5.RsvpModule
import com.garlator.artbasel.extensions.FragmentArgs
import app.event.list.RsvpPresenter
import com.garlator.artbasel.mvp.rsvp.presenter.RsvpSummaryPresenter
import com.garlator.artbasel.mvp.rsvp.view.RsvpPlusOneContract
import app.catalog.viewmodel.CatalogViewModel
import com.garlator.artbasel.view.widget.LoadingButton
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class RsvpSummaryFragment : BaseMvpFragment<RsvpPlusOneContract, RsvpPresenter>(),
    RsvpPlusOneContract {

    @BindView(R.id.button_rsvp)
    lateinit var mRsvpButton: LoadingButton
    @BindView(R.id.textview_rsvp_message)
    lateinit var mRsvpMessage: TextView
    @BindView(R.id.rsvp_required_tv)
    lateinit var mRsvpRequiredTv: TextView

    private val viewModel by viewModel<CatalogViewModel>()

    private var presenter: RsvpSummaryPresenter? = null

    /**
     * Set by a tap to true when that tap asked to confirm an unconfirmed RSVP, and to false when
     * it asked to cancel. Only the replay block in showRsvp clears it after a successful retry.
     */
    private var pendingAction: Boolean = false

    private var host: RsvpSummaryHost? = null

    private var unbinder: Unbinder? = null

    override fun onError(error: Throwable) {}

    override fun onBackPressed() {
        host?.onBackPressed()
    }

    /**
     * Each call rebinds the message, the button label and the click listener. The listener
     * captures this rsvp, so a tap always acts on the most recently rendered state.
     */
    override fun showRsvp(rsvp: JRsvp) {
        mRsvpMessage.text = rsvp.message

        mRsvpButton.setText(
            if (rsvp.isConfirmed) {
                // A confirmed RSVP shows the cancel label, and any other shows the plain RSVP call
                // to action.
                viewModel.labels().getLabel("rsvpCancelCTALabel")
            } else {
                viewModel.labels().getLabel("rsvpCTALabel")
            }
        )
        mRsvpMessage.visibility = View.VISIBLE

        mRsvpButton.setOnClickListener {
            // Example: the RSVP is unconfirmed, so a tap stores true and requests a toggle. Had it
            // been confirmed, the tap would store false and no replay would follow.
            pendingAction = !rsvp.isConfirmed
            presenter?.toggleRsvp()
        }

        // complete a pending RSVP tap once the presenter allows it
        if (pendingAction && !rsvp.isConfirmed) {
            presenter?.apply {
                if (canToggleRsvp()) {
                    toggleRsvp()
                    pendingAction = false
                }
            }
        }
    }

    override fun onRsvpChanged(rsvp: JRsvp) {
        host?.onRsvpChanged(rsvp)
    }

    override fun attachPresenter(presenter: RsvpPresenter) {
        // Any presenter that is not a RsvpSummaryPresenter makes this cast throw a
        // ClassCastException.
        this.presenter = presenter as RsvpSummaryPresenter
    }

    override fun createPresenter(): RsvpPresenter {
        // The id is the one newInstance wrote under KEY_RSVP_ID.
        val rsvpId = FragmentArgs.requireArgs(this).getLong(KEY_RSVP_ID)
        val presenter = RsvpSummaryPresenter()
        val component = DaggerRsvpComponentHolder.builder()
            .applicationModule(ApplicationModule(activity?.application))
            .floorMapModule(FloorMapModule(context).prepare().configure().create())
            .rsvpModule(RsvpModule(rsvpId))
            .build()
        // Injection happens before the presenter is returned, so its dependencies are already set
        // when the base class starts using it.
        component.inject(presenter)
        return presenter
    }

    fun reload() {
        presenter?.reload()
    }

    override fun getMvpView(): RsvpPlusOneContract = this

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) mRsvpButton.showLoading() else mRsvpButton.hideLoading()
    }

    override fun onRetry() {
        host?.onRetry()
    }

    override fun setButtonEnabled(enabled: Boolean) {
        mRsvpButton.isEnabled = enabled
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must implement RsvpSummaryHost, or this cast throws.
        host = context as RsvpSummaryHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_rsvp_summary, container, false)
        // The lateinit views are assigned only by this binding, so the label below must be set
        // after it.
        unbinder = ButterKnife.bind(this, view)
        mRsvpRequiredTv.text = viewModel.labels().getLabel("rsvpRequiredLabel")
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the bindings drops references to the destroyed view, because the fragment
        // itself can outlive its view.
        unbinder?.unbind()
        unbinder = null
    }

    override fun showError(cause: Throwable) {
        host?.showError(cause)
    }

    companion object {

        private const val KEY_RSVP_ID = "KEY_RSVP_ID"

        fun newInstance(rsvpId: Long): RsvpSummaryFragment {

            val args = Bundle()
            args.putLong(KEY_RSVP_ID, rsvpId)

            val fragment = RsvpSummaryFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
