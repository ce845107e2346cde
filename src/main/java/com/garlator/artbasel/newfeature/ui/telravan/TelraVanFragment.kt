/*
 * Shows one page of a multi-page profiling flow inside TelraVanActivity's pager. newInstance
 * stores the page type in the fragment arguments, onCreate reads it back, and bindPageContent uses
 * it to choose between intro content and a final thank-you page. All text comes from the labels
 * repository of LabelsViewModel. On the last page the heading is filled later, by observing the
 * profile from UserProfileViewModel. On other pages, the continue button moves the host pager
 * forward by one.
 */
package com.garlator.artbasel.newfeature.ui.telravan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.UserProfileViewModel
import com.garlator.artbasel.feature.user.model.JsonProfile
import app.binding.TelraVanIntroBinding
import app.ext.hide
import app.ext.show
import app.fragments.BaseFragment
import app.labels.LabelScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.labels2.LabelsViewModel
import telravan.ui.TelraVanPage

class TelraVanFragment : BaseFragment() {
    /**
     * Despite its name, this supplies only label text through getLabelsRepository; no user data is
     * read from it here.
     */
    private val userViewModel by viewModel<LabelsViewModel>()
    private val profilingViewModel by viewModel<UserProfileViewModel>()

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: TelraVanIntroBinding
    /**
     * Stays null when the fragment is built without newInstance, which makes bindPageContent take
     * the intro branch.
     */
    private var pageType: String? = null

    companion object {
        fun newInstance(pageType: String): TelraVanFragment {
            val fragment = TelraVanFragment()
            val args = Bundle()
            // The key must match the one read in onCreate, or pageType ends up null.
            args.putString("VIP_PROFILING_PAGE_TYPE", pageType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pageType = it.getString("VIP_PROFILING_PAGE_TYPE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root gets no parent layout params at inflation
        // time.
        mBinding = TelraVanIntroBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPageContent()
        mBinding.continueButton.setOnClickListener {
            // The host must be TelraVanActivity, or this cast throws ClassCastException on
            // click.
            val pager = (activity as TelraVanActivity).pagerView
            // Example: childCount 3 and currentItem 1 moves the pager to 2; once currentItem is no
            // longer below childCount, a click does nothing.
            if (pager.childCount > pager.currentItem) {
                pager.currentItem += 1
            }
        }
    }

    private fun bindPageContent() {
        // Only an exact match with the last-page value selects the thank-you layout; any other
        // string, or null, shows the intro options.
        when (pageType) {
            TelraVanPage.VIP_PROFILING_LAST_PAGE.value -> {
                // The title on this page is set asynchronously by the observer, not in this
                // branch.
                observeProfile()
                mBinding.thanksDescription.text =
                    userViewModel.getLabelsRepository().getLabel("telraVanCompleteThanksDesc")
                mBinding.thanksDescription.show()
                mBinding.optionOne.hide()
                mBinding.optionTwo.hide()
                mBinding.optionThree.hide()
                mBinding.continueButton.hide()
            }

            else -> {
                mBinding.introTitle.text =
                    userViewModel.getLabelsRepository().getLabel("telraVanIntroHeading")
                mBinding.thanksDescription.hide()
                mBinding.optionOne.text =
                    userViewModel.getLabelsRepository().getLabel("vipProfilingIntroOption1")
                mBinding.optionTwo.text =
                    userViewModel.getLabelsRepository().getLabel("vipProfilingIntroOption2")
                mBinding.optionThree.text =
                    userViewModel.getLabelsRepository().getLabel("vipProfilingIntroOption3")
                mBinding.continueButton.show()
                mBinding.continueButton.text =
                    userViewModel.getLabelsRepository().getLabel("telraVanContinueCTA")
            }
        }
    }

    // Shows the thank-you heading with the user's first name once the profile is loaded
    private fun observeProfile() {
        // Tied to viewLifecycleOwner, so delivery stops when this view is destroyed and a
        // recreated view registers a new observer.
        profilingViewModel.profileData.observe(viewLifecycleOwner) { profile ->
            val completeHeading =
                userViewModel.getLabelsRepository()
                    .getScreenLabel(LabelScreen.APP_VIP_PROFILING, "telraVanCompleteThanks")
            // Example: firstName "Ana" and heading "thank you" give "Ana, thank you"; the cast
            // assumes every emitted profile is a JsonProfile.
            mBinding.introTitle.text = "${(profile as JsonProfile).firstName}, ${completeHeading}"
        }

        // Called after observing, so the fetched result reaches the registered observer.
        profilingViewModel.fetchProfile()
    }
}
