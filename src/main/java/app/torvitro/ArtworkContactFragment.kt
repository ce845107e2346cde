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

    /**
     * All texts come from the ARTWORK_CONTACT_FORM label screen.
     */
    override fun initViews() {
        super.initViews()

            binding!!.galleryLayout.connectTitleText.text = strings.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appRoomConnectTitleLabel")
            binding!!.galleryLayout.joinGalleryText.text = strings.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appJoinConnectGalleryLabel")

            binding!!.galleryLayout.connectGalleryConsentText.text = strings.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentConnectGalleryLabel")
            binding!!.galleryLayout.joinGalleryListButton.text = strings.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentJoinGalleryListLabel")

            binding!!.galleryLayout.getInTouchTitle.text = strings.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentGetInTouchLabel")
            binding!!.galleryLayout.getInTouchDescription.text = strings.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentGetInTouchDescLabel")

            binding!!.messageInput.hint = strings.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentHintMessageLabel")

            binding!!.phoneErrorText.text = strings.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentValidPhoneErrorLabel")
            binding!!.galleryLayout.joinGalleryListButton.setOnClickListener {
                // The event is read at click time from the "ARG_EVENT" argument written by
                // newInstance. The account id stays null when the event has no owner account.
                val jEvent = Parcels.unwrap<JEvent>(requireArgs().getParcelable("ARG_EVENT"))

                val newsletter = JSubscribeNewsLetter()
                newsletter.accountId = jEvent.ownerAccount?.id
                newsletter.setEventId(jEvent.id)

                viewModel.subscribeNewsletter(newsletter)
            }


        val joinGalleryList = viewModel.joinGalleryListStatus()
        joinGalleryList.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                when (it.state) {
                    // Disabling the button stops a second subscription after success.
                    ResourceStatus.SUCCESS -> {
                        binding!!.galleryLayout.joinGalleryListButton.apply {
                            isEnabled = false
                            shutDownProgressBar()
                            text = strings.labelsRepository.getScreenLabel(LabelScreen.ARTWORK_CONTACT_FORM, "appConsentRequestSubmittedLabel")
                        }
                    }
                    ResourceStatus.LOADING -> binding!!.galleryLayout.joinGalleryListButton.initProgressBar()
                    // Every state except LOADING and SUCCESS only stops the progress indicator.
                    ResourceStatus.ERROR -> binding!!.galleryLayout.joinGalleryListButton.shutDownProgressBar()
                    else -> binding!!.galleryLayout.joinGalleryListButton.shutDownProgressBar()
                }
            }
        })
    }

    override fun onLoad() {
        super.onLoad()
        (binding!!.footerLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = 0
            binding!!.footerLayout.layoutParams = this
        }

    }

    override fun onReady() {
        super.onReady()

        // Measured height of the footer, reused as the bottom margin and as the scroll offset.
        // This cast requires the footer's parent to be a LinearLayout.
        val marginTop = binding!!.footerLayout.measuredHeight
        (binding!!.footerLayout.layoutParams as LinearLayout.LayoutParams).apply {
            bottomMargin = marginTop
            binding!!.footerLayout.layoutParams = this
        }

        if (binding!!.messageInput.isFocused) {
            // The 500 ms delay lets the layout settle before scrolling.
            binding!!.scrollView.postDelayed({ scrollToBottom() }, 500)
        } else if (binding!!.phoneInput.isFocused) {


            binding!!.scrollView.postDelayed({ scrollToField(marginTop)}, 500)
        }
    }

    private fun scrollToBottom() {
        binding!!.scrollView.smoothScrollTo(0, binding!!.footerLayout.bottom)
    }

    private fun scrollToField(marginTop: Int) {
        // Keeps the phone field one footer height below the top. For example, with a phone top of
        // 900 and a footer of 200, the view scrolls to 700.
        binding!!.scrollView.smoothScrollTo(0, binding!!.phoneLayout.top - marginTop)
    }

    companion object {
        fun newInstance(jEvent: JEvent): ArtworkContactFragment {

            val args = Bundle()
            val fragment = ArtworkContactFragment()

            // The key must match the reads in the click listener and in submitRequest.
            args.putParcelable("ARG_EVENT", Parcels.wrap(jEvent))

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Clearing filters here only scrolls back to the top.
     */
    override fun clearFilters() {
        binding!!.scrollView.smoothScrollTo(0, 0)
    }


    override fun submitRequest() {
        val jEvent = Parcels.unwrap<JEvent>(requireArgs().getParcelable("ARG_EVENT"))

        val request = buildContactSubmit()
        request.setEventId(jEvent?.id ?: 0L)
        request.accountId = jEvent.ownerAccount?.id
        viewModel.submitContact(request)
    }

    override fun finishHost() {
        val parentFragment = parentFragment
        // Does nothing unless the parent is OvrRoomDetailFragment.
        if (parentFragment is OvrRoomDetailFragment) {
            parentFragment.showFirstPage()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement RoomCallbacks, or this cast throws.
        callback = context as RoomCallbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the keyboard and resizes the window around it, which the delayed scrolls in
        // onReady depend on.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // This form uses the gallery section and hides the artist section.
        binding!!.galleryLayout.galleryParentLyt.show()
        binding!!.artistLayout.hide()
    }

}
