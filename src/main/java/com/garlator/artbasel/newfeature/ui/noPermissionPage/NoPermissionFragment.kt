/*
 * Shows a page telling the user they lack permission to open a room or artwork. onCreateView
 * inflates the view binding. onViewCreated then fills the title, subtitle and description from
 * ErrorPageLabels, choosing label keys by the page type held by the hosting
 * NoPermissionPageActivity. Any label that comes back empty hides its text view instead of showing
 * blank text.
 */
package com.garlator.artbasel.newfeature.ui.noPermissionPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.NoPermissionPageBinding
import app.errorpage.ErrorPageLabels
import app.ext.hide
import app.fragments.BaseFragment
import com.mch.artbasel.R

class NoPermissionFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. bindTexts reads it, so bindTexts must only run after the view is
     * inflated, which is why it is called from onViewCreated.
     */
    private lateinit var mBinding: NoPermissionPageBinding

    override fun getLayoutId() = R.layout.fragment_no_permission_page

    private fun bindTexts() {
        // The cast requires this fragment to be hosted by NoPermissionPageActivity. Any other host
        // activity throws ClassCastException here.
        val pageType = (requireActivity() as NoPermissionPageActivity).pageType

        var bgImage: String
        var title: String
        var subTitle: String
        var description: String

        // Only ARTWORK_ROOM uses the artwork keys. SPECIAL_ROOM, ROOM and GALLERY (through else)
        // all resolve to the same room keys, so those three pages look identical.
        when (pageType) {
            PageType.SPECIAL_ROOM -> {
                bgImage = ErrorPageLabels.getLabel("roomInsufficientPermissionBackgroundImage")
                title = ErrorPageLabels.getLabel("roomInsufficientPermissionTitle")
                subTitle = ErrorPageLabels.getLabel("roomInsufficientPermissionSubtitle")
                description = ErrorPageLabels.getLabel("roomInsufficientPermissionText")

            }
            PageType.ROOM -> {
                bgImage = ErrorPageLabels.getLabel("roomInsufficientPermissionBackgroundImage")
                title = ErrorPageLabels.getLabel("roomInsufficientPermissionTitle")
                subTitle = ErrorPageLabels.getLabel("roomInsufficientPermissionSubtitle")
                description = ErrorPageLabels.getLabel("roomInsufficientPermissionText")
            }
            PageType.ARTWORK_ROOM -> {
                bgImage = ErrorPageLabels.getLabel("artworkInsufficientPermissionBackgroundImage")
                title = ErrorPageLabels.getLabel("artworkInsufficientPermissionTitle")
                subTitle = ErrorPageLabels.getLabel("artworkInsufficientPermissionSubtitle")
                description = ErrorPageLabels.getLabel("artworkInsufficientPermissionText")
            }
            else -> {
                bgImage = ErrorPageLabels.getLabel("roomInsufficientPermissionBackgroundImage")
                title = ErrorPageLabels.getLabel("roomInsufficientPermissionTitle")
                subTitle = ErrorPageLabels.getLabel("roomInsufficientPermissionSubtitle")
                description = ErrorPageLabels.getLabel("roomInsufficientPermissionText")
            }
        }

        mBinding.titleText.setTextOrHide(title)
        mBinding.subTitleText.setTextOrHide(subTitle)
        mBinding.descriptionText.setTextOrHide(description)
    }

    /**
     * An empty label hides the view rather than leaving an empty gap. A non-empty label is set as
     * the view's text.
     */
    private fun TextView.setTextOrHide(text: String) {
        if (text.isEmpty()) this.hide()
        else this.text = text
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = NoPermissionPageBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so mBinding is already assigned when the texts are bound.
        bindTexts()
    }

    /**
     * The activity receives this as the serializable page_type extra. Enum constants are
     * Serializable, which the activity's cast relies on.
     */
    enum class PageType {
        SPECIAL_ROOM, ROOM, ARTWORK_ROOM, GALLERY
    }
}
