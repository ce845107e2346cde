/*
 * Shows a room's HTML description on a scrolling page and adds a child recommendations fragment
 * below it. Colours follow the event's hybridShow flag. Short descriptions load the
 * recommendations right away, and long ones wait until the scroll reaches a marker frame. Host and
 * filter callbacks remove the child by tag, lock scrolling or jump back to the top.
 */
package app.roomdescription

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.binding.RoomDescriptionBinding
import app.ext.hide
import app.ext.requireArguments
import app.ext.setHtmlText
import app.ext.show
import app.fragments.BaseFragment
import app.showroom2.FilterCallback
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow
import com.mch.artbasel.R

class RoomDescriptionFragment : BaseFragment(), FilterCallback, RoomRecommendationsHost {
    /**
     * Makes sure the recommendations are added only once, even when the scroll listener fires
     * again and again past the marker.
     */
    private var recommendationsShown = false

    /**
     * Set in onCreateView, and the callbacks below read it, so they must not run before the view
     * exists.
     */
    private lateinit var mBinding: RoomDescriptionBinding

    companion object Factory {
        /**
         * Both objects are wrapped with Parceler under the keys read back later, and a null extra
         * leads showRoomRecommendations to add no child.
         */
        fun create(jEvent: JEvent, extra: JOnlineShow?): RoomDescriptionFragment {
            val fragment = RoomDescriptionFragment()
            val args = Bundle()
            args.putParcelable("ARG_EVENT", org.parceler.Parcels.wrap(jEvent))
            args.putParcelable("EXTRA_SHOW", org.parceler.Parcels.wrap(extra))
            fragment.arguments = args
            return fragment
        }
    }

    private fun showRoomRecommendations(event: JEvent) {
        mBinding.artworkSuggestionsContainer.show()

        val extra: JOnlineShow? = org.parceler.Parcels.unwrap(requireArguments().getParcelable("EXTRA_SHOW"))
    
        if (extra != null && !extra.hideRoomRecommendations) {
            // Looking up by tag first means a repeated call reuses the existing child and only
            // hands it the new event, instead of adding a second one.
            var recommendationsFragment = childFragmentManager.findFragmentByTag("FRAGMENT_ROOM_RECOMMENDATIONS_DETAIL")
            if (recommendationsFragment == null){
                childFragmentManager.beginTransaction()
                    .replace(R.id.artworkSuggestionsContent, RoomRecommendationsFragment(event, extra), "FRAGMENT_ROOM_RECOMMENDATIONS_DETAIL")
                    .commitAllowingStateLoss()
            } else {
                ((recommendationsFragment as? RoomRecommendationsFragment)?.apply { setEvent(event) })
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_room_description
    }

    override fun onFilterToggled(isScrollingEnabled: Boolean) {
        mBinding.scrollView.setScrollingEnabled(isScrollingEnabled)
    }

    override fun removeRecommendations() {
        // Does nothing if the child was never added, and the tag matches the one used in
        // showRoomRecommendations.
        var recommendationsFragment = childFragmentManager.findFragmentByTag("FRAGMENT_ROOM_RECOMMENDATIONS_DETAIL")
        recommendationsFragment?.let {
            childFragmentManager.beginTransaction()
                    .remove(it)
                    .commitAllowingStateLoss()
        }
    }

    override fun clearFilters() {
        mBinding.scrollView.smoothScrollTo(0, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = RoomDescriptionBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val event = org.parceler.Parcels.unwrap<JEvent>(arguments?.getParcelable("ARG_EVENT"))

        // Hybrid shows get black text on white, and all other shows get white text on black.
        if (event.hybridShow) {
            mBinding.scrollView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.MCH_White))
            mBinding.descriptionText.setTextColor(ContextCompat.getColor(requireContext(), R.color.MCH_Black))
        } else {
            mBinding.scrollView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.MCH_Black))
            mBinding.descriptionText.setTextColor(ContextCompat.getColor(requireContext(),R.color.MCH_White))
        }

        event.longParagraphText.let {
            // Null text is shown as empty, and LinkMovementMethod makes the links in the HTML
            // tappable.
            mBinding.descriptionText.setHtmlText(it.orEmpty())
            mBinding.descriptionText.isClickable = true
            mBinding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

            // Long descriptions only load the recommendations once the user has scrolled far enough
            if (it.isNullOrEmpty() || it.length < 1000) {
                // For example, a 600-character description or none at all loads the
                // recommendations now, while a 1500-character one waits.
                showRoomRecommendations(event)
                recommendationsShown = true
            } else {
                // Runs on every scroll change and compares the marker's window Y with scrollY; a
                // marker at 1200 with scrollY 1250 triggers the load.
                mBinding.scrollView.setOnScrollChangeListener { _: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                    val emptyFrameLocation = IntArray(2)
                    mBinding.emptyFrame.getLocationInWindow(emptyFrameLocation)
                    if (emptyFrameLocation[1] <= scrollY) {
                        // The frame is hidden each time the condition holds, and the flag limits
                        // the load to one.
                        mBinding.emptyFrame.hide()
                        if (!recommendationsShown) {
                            showRoomRecommendations(event)
                            recommendationsShown = true
                        }
                    }
                }
            }
        }
    }
}
