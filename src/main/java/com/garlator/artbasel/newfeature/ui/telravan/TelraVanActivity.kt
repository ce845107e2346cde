/*
 * Runs a paged profiling questionnaire whose question pages are built from modules carried in the
 * launching intent. Labels are requested for the VIP profiling screen first. When they load, the
 * title and the "other" answer label are applied and the pager is built, with an intro page in
 * front of the questions and a closing page behind them. The page listener keeps currentPage and
 * the back button in step with the pager. Skipping logs which early page the user left from, opens
 * the VIP screen, clears the show-again flag in the user service and finishes.
 */
package com.garlator.artbasel.newfeature.ui.telravan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker2 as AnalyticsTracker
import app.base.BaseToolbarActivity
import app.binding.TelraVanBinding
import app.di.viewmodel.getViewModel
import app.ext.hide
import app.ext.invisible
import app.ext.show
import app.intents.VipIntents
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.resource.ResourceStatus
import app.scope.ViewModelStoreHolder
import app.widgets.AndroidUtils
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.intents.TelraVanIntent
import com.garlator.artbasel.model.telravan.TelraVanAnswerDataModel
import com.garlator.artbasel.model.telravan.TelraVanDataModel
import com.garlator.artbasel.view.NonSwipeableViewPager
import localization.AccessibilityStrings
import telravan.ui.TelraVanPage

class TelraVanActivity : BaseToolbarActivity() {
    lateinit var mBinding: TelraVanBinding
    val answers = HashMap<String?, HashMap<String, String?>>()

    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so the first access must be on the main
     * thread; onCreate makes that first access when it calls loadLabels.
     */
    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.create(this, this) }, LabelsViewModel::class, null)
    }

    /**
     * Pager position of the page on screen; onPageSelected updates it and trackSkippedPage reads
     * it.
     */
    private var currentPage = 0
    /**
     * Filled by updateTexts and read by buildPageList, so it only holds the loaded label if labels
     * arrive before the pages are built.
     */
    private var otherOptionLabel: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = TelraVanBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        AnalyticsTracker.trackEventWithOptionalValue("telraVan_intro",
            ArtBaselApplication.current()?.userId ?: "")
        setLoaderVisible(true)
        viewModel.loadLabels(LabelScreen.APP_VIP_PROFILING)
        // Only SUCCESS is handled, so the loader stays visible through loading and error states.
        // Each SUCCESS emission rebuilds the pages and installs a new adapter. updateTexts must
        // run before setupPager so the "other" answer uses the loaded label.
        viewModel.liveData.observe(this) { result ->
            when (result.state) {
                ResourceStatus.SUCCESS -> {
                    updateTexts()
                    setupPager()
                    setLoaderVisible(false)
                }
                else -> {}
            }
        }
        mBinding.closeButton.setOnClickListener { onSkipClick(it) }
        mBinding.backButton.setOnClickListener { onBackClick(it) }

        // The back button stays hidden on the intro page and the closing page. With two question
        // pages the adapter holds 4 pages, so back shows only at positions 1 and 2.
        mBinding.telraVanViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBinding.backButton.show()
                currentPage = position
                // setupPager sets the adapter to a MyPagerAdapter, so this cast holds for any
                // adapter set there; any other adapter type would make it throw.
                if (position == (mBinding.telraVanViewPager.adapter as MyPagerAdapter).count - 1) {
                    mBinding.backButton.invisible()
                } else if (position == 0) {
                    mBinding.backButton.invisible()
                } else {
                    mBinding.backButton.show()
                }
            }
        })
        mBinding.backButton.contentDescription =
            AccessibilityStrings.getLabelWithHint("backImageVoiceOverLabel", false)
        mBinding.closeButton.contentDescription =
            AccessibilityStrings.getLabelWithHint("closeImageVoiceOverLabel", false)
    }

    override fun getSnackbarAnchorView(): View? = null

    private fun setLoaderVisible(visible: Boolean) {
        if (visible) {
            mBinding.progressBar.show()
        } else {
            mBinding.progressBar.hide()
        }
    }

    /**
     * The skip is tracked before navigating, while currentPage still names the page being left.
     * isFirstLaunch is read and passed to the VIP intent before setShowTelraVan(false) is written.
     */
    private fun onSkipClick(view: View) {
        trackSkippedPage()
        startActivity(VipIntents.newIntent(this, viewModel.userService.isFirstLaunch()))
        viewModel.userService.setShowTelraVan(false)
        finish()
    }

    private fun onBackClick(view: View) {
        AndroidUtils.hideKeyboardFromView(this@TelraVanActivity, view)
        // At position 0 the new index is -1; ViewPager clamps an index below zero to 0, and the
        // back button is hidden there anyway.
        mBinding.telraVanViewPager.currentItem = mBinding.telraVanViewPager.currentItem - 1
    }

    private fun setupPager() {
        val dataList = buildPageList()
        // Counts only the question pages, taken before the intro and closing pages are added. The
        // adapter passes it to each question fragment.
        val questionCount = dataList.size
        // Question pages are framed by an intro page and a closing page
        dataList.add(0,
            TelraVanDataModel(telraVanPageType = TelraVanPage.VIP_PROFILING_INTRO_PAGE.value))
        dataList.add(TelraVanDataModel(telraVanPageType = TelraVanPage.VIP_PROFILING_LAST_PAGE.value))

        mBinding.telraVanViewPager.adapter =
            MyPagerAdapter(supportFragmentManager, dataList, questionCount)
    }

    private fun updateTexts() {
        mBinding.pageTitle.text = viewModel.labelsRepository.getLabel("telraVanScreenTitle")
        otherOptionLabel = viewModel.labelsRepository.getLabel("telraVanOtherOption")
    }

    /**
     * Only the intro and the first two question pages have event names. Skipping from any later
     * page yields an empty name and logs nothing.
     */
    private fun trackSkippedPage() {
        val analyticString = when (currentPage) {
            0 -> "telraVan_skipped_intro"
            1 -> "telraVan_skipped_firstQuestion"
            2 -> "telraVan_skipped_secondQuestion"
            else -> ""
        }
        val userId = ArtBaselApplication.current()?.userId ?: ""
        if (analyticString.isNotEmpty()) {
            AnalyticsTracker.trackEventWithOptionalValue(analyticString, userId)
        }
    }

    /**
     * Only modules whose multiSelectFlag equals "false", ignoring case, become pages; any other
     * value, including null, skips the module. A null or empty module list returns an empty list,
     * so the pager then shows only the intro and closing pages.
     */
    private fun buildPageList(): ArrayList<TelraVanDataModel> {
        val dataList = ArrayList<TelraVanDataModel>()
        var pageNumber = 0
        val telraVanModules = TelraVanIntent(intent).telraVanModules
        telraVanModules?.let {
            if (it.size > 0) {
                for (telraVanModule in it) {
                    if (telraVanModule.multiSelectFlag.equals("false", ignoreCase = true)) {
                        val answerDataList = ArrayList<TelraVanAnswerDataModel>()
                        // Answers 1 to 13 are kept in slot order, and null or empty slots are
                        // dropped. A module with answers 1, 2 and 4 filled therefore yields three
                        // answers with no gap.
                        if (!telraVanModule.answer1.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer1))
                        }
                        if (!telraVanModule.answer2.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer2))
                        }
                        if (!telraVanModule.answer3.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer3))
                        }
                        if (!telraVanModule.answer4.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer4))
                        }
                        if (!telraVanModule.answer5.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer5))
                        }
                        if (!telraVanModule.answer6.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer6))
                        }
                        if (!telraVanModule.answer7.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer7))
                        }
                        if (!telraVanModule.answer8.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer8))
                        }
                        if (!telraVanModule.answer9.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer9))
                        }
                        if (!telraVanModule.answer10.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer10))
                        }
                        if (!telraVanModule.answer11.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer11))
                        }
                        if (!telraVanModule.answer12.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer12))
                        }
                        if (!telraVanModule.answer13.isNullOrEmpty()) {
                            answerDataList.add(TelraVanAnswerDataModel(telraVanModule.answer13))
                        }
                        // When otherOptionFlag equals "true", ignoring case, a final answer using
                        // the loaded "other" label is appended after the fixed answers.
                        if (telraVanModule.otherOptionFlag.equals("true",
                                ignoreCase = true)
                        ) {
                            answerDataList
                                .add(TelraVanAnswerDataModel(otherOptionLabel,
                                    false,
                                    true,
                                    false))
                        }
                        // pageNumber counts only the modules that were kept, starting at 1. If
                        // modules A, B and C arrive and B is skipped, A is page 1 and C is page 2.
                        pageNumber++
                        dataList.add(TelraVanDataModel(
                            telraVanModule.moduleId,
                            telraVanModule.moduleTitle,
                            telraVanModule.multiSelectFlag,
                            telraVanModule.otherOptionFlag,
                            telraVanModule.subtitle,
                            telraVanModule.answerLimit,
                            answerDataList,
                            TelraVanPage.VIP_PROFILING_QUESTION_PAGE.value,
                            pageNumber))
                    }
                }
            }
        }

        return dataList
    }

    /**
     * Reads the binding on every call, so it throws if used before onCreate has set mBinding.
     */
    val pagerView: NonSwipeableViewPager get() = mBinding.telraVanViewPager

    /**
     * Maps each page model to a fragment by its page type. Question pages get their model and the
     * total question count, and pageCount is the same for every page.
     */
    class MyPagerAdapter(
        fm: FragmentManager,
        private val vipProfileData: List<TelraVanDataModel>,
        private val pageCount: Int,
    ) : FragmentPagerAdapter(fm) {

        override fun getCount() = vipProfileData.size

        override fun getItem(position: Int): Fragment {
            val telraVanPageType = vipProfileData[position].telraVanPageType
            return when (telraVanPageType) {
                TelraVanPage.VIP_PROFILING_INTRO_PAGE.value -> {
                    TelraVanFragment.newInstance(TelraVanPage.VIP_PROFILING_INTRO_PAGE.value)
                }
                TelraVanPage.VIP_PROFILING_QUESTION_PAGE.value -> {
                    TelraVanFragment2.newInstance(pageCount, vipProfileData[position])
                }
                else -> {
                    TelraVanFragment.newInstance(TelraVanPage.VIP_PROFILING_LAST_PAGE.value)
                }
            }
        }
    }
}
