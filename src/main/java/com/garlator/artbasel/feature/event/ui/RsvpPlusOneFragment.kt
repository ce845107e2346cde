/*
 * Shows an RSVP with an optional plus-one guest and forwards the user's input to an
 * RsvpPlusOnePresenter, which reports back through the contract callbacks. The RSVP travels in the
 * fragment arguments under a key shared by newInstance and createPresenter. createPresenter
 * unwraps it, keeps it for later actions and injects the presenter's dependencies. Checkbox
 * toggles, guest name edits and the confirm click go to the presenter. On confirmation a
 * PlusOneAction is dispatched if the plus-one box is checked, then the hosting activity, which
 * must implement RsvpHost, is told.
 */
package com.garlator.artbasel.feature.event.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.garlator.artbasel.arguments.FragmentArgs
import com.garlator.artbasel.di.component.DaggerRsvpComponent
import com.garlator.artbasel.di.component.RsvpComponent
import com.garlator.artbasel.di.module.ApplicationModule
import com.garlator.artbasel.di.module.FloorMapModule
import app.di5.RsvpModule
import com.garlator.artbasel.feature.event.model.JRsvp
import com.garlator.artbasel.fragments.BaseMvpFragment
import com.garlator.artbasel.mvp.rsvp.presenter.RsvpPlusOnePresenter
import com.garlator.artbasel.mvp.rsvp.view.RsvpPlusOneContract
import app.catalog.viewmodel.CatalogViewModel
import com.garlator.artbasel.store.action.rsvp.PlusOneAction
import app.widgets.KeyboardUtils
import analytics.AnalyticsTracker2 as AnalyticsTracker
import com.garlator.artbasel.view.widget.LoadingButton
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class RsvpPlusOneFragment : BaseMvpFragment<RsvpPlusOneContract, RsvpPlusOnePresenter>(), RsvpPlusOneContract {
    @BindView(R.id.rsvp_message)
    lateinit var mRsvpMessage: TextView
    @BindView(R.id.guest_name_edittext)
    lateinit var mGuestNameEdittext: EditText
    @BindView(R.id.include_plus_one_check)
    lateinit var mIncludePlusOneCheck: CheckedTextView
    @BindView(R.id.enter_plus_one_layout)
    lateinit var mEnterPlusOneLayout: LinearLayout
    @BindView(R.id.rsvp_button)
    lateinit var mRsvpButton: LoadingButton
    @BindView(R.id.guest_name_tv)
    lateinit var mGuestNameTv: TextView
    /**
     * Null until setPresenter is called; every presenter?. call made before that does nothing.
     */
    private var presenter: RsvpPlusOnePresenter? = null
    private var host: RsvpHost? = null
    /**
     * Set in createPresenter and read by onRsvpConfirmed; while null, the PlusOneAction falls back
     * to id 0.
     */
    private var rsvp: JRsvp? = null

    /**
     * Supplies the translated labels, each looked up by a string key.
     */
    private val stringProvider: CatalogViewModel by viewModel()

    /**
     * Needs the views already bound by onCreateView, since it writes to the lateinit fields
     * directly.
     */
    override fun showRsvp(rsvp: JRsvp) {
        mRsvpMessage.text = rsvp.message
        mIncludePlusOneCheck.text = stringProvider.getTranslations().getString("rsvpIncludeLabel")
        mIncludePlusOneCheck.setOnClickListener {
            mIncludePlusOneCheck.isChecked = !mIncludePlusOneCheck.isChecked
            // 0 and 8 are View.VISIBLE and View.GONE, so the guest name section shows only while
            // the box is checked.
            mEnterPlusOneLayout.visibility = if (mIncludePlusOneCheck.isChecked) 0 else 8
            presenter?.onIncludePlusOneChanged(mIncludePlusOneCheck.isChecked)
        }
        mGuestNameEdittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Forwards the text on every change, so the presenter sees each intermediate value,
            // not just the final name.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter?.onGuestNameChanged(s)
            }
        })
        mRsvpButton.isEnabled = true
        mRsvpButton.text = stringProvider.getTranslations().getString("rsvpConfirmLabel")
        mRsvpButton.setOnClickListener {
            // Hides the keyboard before the presenter starts confirming.
            KeyboardUtils.hideKeyboard(context, mGuestNameEdittext)
            presenter?.onConfirmClicked()
        }
    }

    override fun setPresenter(presenter: RsvpPlusOnePresenter) {
        this.presenter = presenter
    }

    override fun createPresenter(): RsvpPlusOnePresenter {
        // Reads the key that newInstance writes; the stored value is Parceler-wrapped, so it must
        // be unwrapped here.
        val rsvpDetail = Parcels.unwrap<JRsvp>(FragmentArgs.requireArguments(this).getParcelable("KEY_RSVP_DETAIL"))
        // Assigned before the component is built, because the RsvpModule argument below reads
        // rsvp.
        this.rsvp = rsvpDetail
        val presenter = RsvpPlusOnePresenter(rsvpDetail)
        val eventComponent: RsvpComponent = DaggerRsvpComponent.builder()
            .applicationModule(ApplicationModule(activity?.application))
            .floorMapModule(FloorMapModule(context).withApi().withPreferences().build())
            .rsvpModule(RsvpModule(rsvp?.rsvpId))
            .build()
        eventComponent.inject(presenter)
        return presenter
    }

    override fun setRsvpLoading(loading: Boolean) {
        if (loading) {
            mRsvpButton.showLoading()
        } else {
            mRsvpButton.hideLoading()
        }
    }

    override fun onRsvpConfirmed() {
        // Reads the checkbox at confirmation time, so the action follows the user's last toggle.
        if (mIncludePlusOneCheck.isChecked()) {
            getStore().dispatch(
                PlusOneAction(rsvp?.rsvpId ?: 0L)
            )
        }
        if (host != null) {
            host?.onRsvpConfirmed()
        }
    }

    override fun onRsvpCancelled() {
    }

    override fun setRsvpButtonEnabled(enabled: Boolean) {
        mRsvpButton.isEnabled = enabled
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the attaching context does not implement RsvpHost.
        host = context as RsvpHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called; that callback then clears the menu so no
        // items inflated elsewhere show on this screen.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView: View = inflater.inflate(R.layout.fragment_rsvp_plus_one, container, false)
        ButterKnife.bind(this, fragmentView)
        // Labels come from translations after binding, replacing whatever text the layout defines.
        mGuestNameTv.text = stringProvider.getTranslations().getString("rsvpGuestNameLabel")
        mGuestNameEdittext.hint = stringProvider.getTranslations().getString("rsvpGuestNamePlaceholderLabel")
        return fragmentView
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreenView(this)
    }

    override fun onRsvpSaved(rsvp: JRsvp) {
    }

    override fun onRsvpError(throwable: Throwable) {
        if (host != null) {
            host?.onRsvpError(throwable)
        }
    }

    override fun getMvpView(): RsvpPlusOneContract {
        return this
    }

    override fun showError(error: Throwable) {
    }

    companion object {
        /**
         * Stores the RSVP wrapped with Parceler under the key createPresenter reads back.
         */
        fun newInstance(rsvp: JRsvp): RsvpPlusOneFragment {
            val bundle = Bundle()
            bundle.putParcelable("KEY_RSVP_DETAIL", Parcels.wrap(rsvp))
            val fragment = RsvpPlusOneFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
