/*
 * Adapts the artwork contact form to an event's gallery. It fills the gallery-connect section with
 * labels from the ARTWORK_CONTACT_FORM screen, lets the user join the gallery's newsletter, and
 * submits contact requests tagged with the event and its owner account. The event comes from the
 * ARG_EVENT parcel that newInstance stores, so the fragment should be created through it. Footer
 * layout is adjusted in two steps: onLoad clears the floating footer's bottom margin, and onReady
 * sets it to the footer's measured height before scrolling to the focused field. As a
 * FilterCallback, it follows filter toggles and resets.
 */
package app.torvitro

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.ext.hide
import app.ext.requireArgs
import app.ext.show
import app.labels.LabelScreen
import app.resource.ResourceStatus
import app.roomdescription.OvrRoomDetailFragment
import app.roomdescription.RoomCallbacks
import app.showroom2.FilterCallback
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.java.JSubscribeNewsLetter
import com.garlator.artbasel.newfeature.ui.contactartwork.ContactArtworkFragment
import org.parceler.Parcels

open class ArtworkContactFragment : ContactArtworkFragment(), FilterCallback {

    private var callback: RoomCallbacks? = null

    override fun initViews() {
        super.initViews()

            mBinding.galleryConnect.connectTitle.text = stringsProvider.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appRoomConnectTitleLabel")
            mBinding.galleryConnect.joinLabel.text = stringsProvider.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appJoinConnectGalleryLabel")

            mBinding.galleryConnect.galleryConsent.text = stringsProvider.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentConnectGalleryLabel")
            mBinding.galleryConnect.joinGalleryButton.text = stringsProvider.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentJoinGalleryListLabel")

            mBinding.galleryConnect.getInTouch.text = stringsProvider.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentGetInTouchLabel")
            mBinding.galleryConnect.getInTouchDesc.text = stringsProvider.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentGetInTouchDescLabel")

            mBinding.contactBoxEt.hint = stringsProvider.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentHintMessageLabel")

            mBinding.phoneErrorTv.text = stringsProvider.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentValidPhoneErrorLabel")
            // The event is unwrapped on each click. The newsletter is keyed by the owner account
            // id, which is null when the event has no owner account.
            mBinding.galleryConnect.joinGalleryButton.setOnClickListener {
                val jEvent = Parcels.unwrap<JEvent>(requireArgs().getParcelable("ARG_EVENT"))

                val newsletter = JSubscribeNewsLetter()
                newsletter.accountId = jEvent.ownerAccount?.id
                newsletter.eventId = jEvent.id

                viewModel.subscribeNewsletter(newsletter)
            }


        val joinGalleryList = viewModel.getNewsletterState()
        // SUCCESS disables the button, allowing one subscription per view. ERROR and other states
        // only stop the spinner and leave the button enabled for a retry. A null value is ignored.
        joinGalleryList.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                when (it.state) {
                    ResourceStatus.SUCCESS -> {
                        mBinding.galleryConnect.joinGalleryButton.apply {
                            isEnabled = false
                            stopLoading()
                            text = stringsProvider.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentRequestSubmittedLabel")
                        }
                    }
                    ResourceStatus.LOADING -> mBinding.galleryConnect.joinGalleryButton.startLoading()
                    ResourceStatus.ERROR -> mBinding.galleryConnect.joinGalleryButton.stopLoading()
                    else -> mBinding.galleryConnect.joinGalleryButton.stopLoading()
                }
            }
        })
    }

    override fun onLoad() {
        super.onLoad()
        (mBinding.floatingLayout.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = 0
            mBinding.floatingLayout.root.layoutParams = this
        }

    }

    override fun onReady() {
        super.onReady()

        val footerHeight = mBinding.floatingLayout.root.measuredHeight
        (mBinding.floatingLayout.root.layoutParams as LinearLayout.LayoutParams).apply {
            bottomMargin = footerHeight
            mBinding.floatingLayout.root.layoutParams = this
        }

        // Target positions are read inside the delayed lambdas, so they reflect the layout after
        // the margin change. For example, a footer height of 120 and a phone layout top of 900
        // scroll to y 780.
        if (mBinding.contactBoxEt.isFocused) {
            mBinding.nestedScrollView.postDelayed({ scrollToBottom() }, 500)
        } else if (mBinding.phoneNumberEditText.isFocused) {


            mBinding.nestedScrollView.postDelayed({ scrollToField(footerHeight)}, 500)
        }
    }

    private fun scrollToBottom() {
        mBinding.nestedScrollView.smoothScrollTo(0, mBinding.floatingLayout.root.bottom)
    }

    private fun scrollToField(footerHeight: Int) {
        mBinding.nestedScrollView.smoothScrollTo(0, mBinding.phoneNumberLayout.top - footerHeight)
    }

    companion object {
        fun newInstance(jEvent: JEvent): ArtworkContactFragment {

            val args = Bundle()
            val fragment = ArtworkContactFragment()

            args.putParcelable("ARG_EVENT", Parcels.wrap(jEvent))

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * An open filter stops the form from scrolling with it.
     */
    override fun onFilterToggled(isScrollingEnabled: Boolean) {
        mBinding.nestedScrollView.isNestedScrollingEnabled = isScrollingEnabled
    }

    override fun clearFilters() {
        mBinding.nestedScrollView.smoothScrollTo(0, 0)
    }


    override fun submitRequest() {
        val jEvent = Parcels.unwrap<JEvent>(requireArgs().getParcelable("ARG_EVENT"))

        val request = buildContactSubmit()
        // The request gets event id 0 when the left side is null.
        request.eventId = jEvent?.id ?: 0L
        request.accountId = jEvent.ownerAccount?.id
        viewModel.submitGalleryContact(request)
    }

    override fun finishHost() {
        val parentFragment = parentFragment
        // With any other parent, this does nothing.
        if (parentFragment is OvrRoomDetailFragment) {
            parentFragment.showFirstPage()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement RoomCallbacks, or this cast throws ClassCastException.
        callback = context as RoomCallbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This sets the activity window's soft-input mode, which stays in effect for the window
        // beyond this fragment. Adjust-resize shrinks the layout instead of letting the keyboard
        // cover the form.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        mBinding.galleryConnect.root.show()
        mBinding.artistLayout.hide()
    }

}
