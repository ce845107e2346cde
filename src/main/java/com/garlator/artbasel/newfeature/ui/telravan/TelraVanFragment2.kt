/*
 * Shows one question of a multi-step profiling flow inside TelraVanActivity's pager, lets the user
 * pick answers within a selection limit or a single free-text "other" answer, and stores the
 * choice in the activity's shared answers map. onCreate unpacks the question from the arguments.
 * onViewCreated then works out whether this is the last question and calls setupTexts, which
 * builds answerAdapter, before setupAnswerList, which attaches it. On continue, the selection is
 * saved and the pager moves on; on the last question every saved answer is sent through
 * InvitationViewModel, and invitationsEmpty decides between moving forward and showing an error
 * toast.
 */
package com.garlator.artbasel.newfeature.ui.telravan

import telravan.ui.TelraVanAnswerAdapter
import analytics.AnalyticsTracker2
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.model.telravan.Properties
import com.garlator.artbasel.model.telravan.TelraVanAnswerDataModel
import com.garlator.artbasel.model.telravan.TelraVanDataModel
import com.garlator.artbasel.model.telravan.TelraVanSubmitRequest
import com.garlator.artbasel.model.telravan.TelraVanSubmitRequestOuterArray
import com.mch.artbasel.R
import app.binding.TelraVanQuestionsBinding
import vipcard.ui.InvitationViewModel
import app.labels2.LabelsViewModel
import app.labels.LabelScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import app.widgets.AndroidUtils
import app.widgets.SimpleTextWatcher
import app.ext.hide
import app.ext.show

class TelraVanFragment2 : Fragment() {
    lateinit var binding: TelraVanQuestionsBinding
    /**
     * Read back from the arguments in onCreate; compared with the question's currentQuestionNo to
     * decide isLastQuestion and which page label is shown.
     */
    private var totalQuestions: Int? = null
    private var questionData: TelraVanDataModel? = null
    private lateinit var answerAdapter: TelraVanAnswerAdapter
    /**
     * Set by onLimitReached and reset by onLimitCleared; onAnswerClick checks it to re-enable
     * answers before judging the new selection count.
     */
    private var limitReached = false
    private var isLastQuestion = false
    private val invitationViewModel: InvitationViewModel by viewModel()
    private val labelsViewModel: LabelsViewModel by viewModel()
    private var maxCharsLabel = ""

    // Used when a question has no max limit of its own (-1)
    private val defaultMaxLimit = 2

    companion object {
        /**
         * The two bundle keys must match the ones onCreate reads; the question model is wrapped
         * with Parceler so it can travel as a Parcelable.
         */
        fun newInstance(
            totalQuestions: Int,
            data: TelraVanDataModel,
        ) = TelraVanFragment2().apply {
            arguments =
                Bundle().apply {
                    putInt("VIP_PROFILING_TOTAL_QUESTION", totalQuestions)
                    putParcelable("VIP_PROFILING_QUESTION_DATA", Parcels.wrap(data))
                }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.continueButton.startLoading()
        } else {
            binding.continueButton.stopLoading()
        }
    }

    /**
     * Counts trimmed characters, so "  abc " counts as 3. From 100 upward the counter turns red
     * and always shows "100"; below that it shows the real count in neutral colour. This watcher
     * only updates the counter and does not shorten the text.
     */
    private val textWatcher: SimpleTextWatcher =
        object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                s?.let {
                    val textLength = it.trim().length
                    if (textLength >= 100) {
                        context?.let { context ->
                            binding.maxCharsDesc.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.mch_color_light_base_alerts_red_700,
                                ),
                            )
                        }
                        updateCharCount("100")
                    } else {
                        context?.let { context ->
                            binding.maxCharsDesc.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.mch_color_light_base_neutrals_800,
                                ),
                            )
                        }
                        updateCharCount(textLength.toString())
                    }
                }
            }
        }

    /**
     * Leaves only checked answers enabled, so no further answer can be added until one is
     * unchecked. The whole list is refreshed because any row may change.
     */
    private fun onLimitReached(answers: List<TelraVanAnswerDataModel>) {
        limitReached = true
        for (answer in answers) {
            answer.disableThisAnswer = !answer.isChecked
        }
        answerAdapter.notifyDataSetChanged()
    }

    /**
     * Re-enables every normal answer. "Other" answers stay disabled while any answer is checked.
     * With one normal answer checked, "other" is disabled; with none checked, everything is
     * enabled.
     */
    private fun onLimitCleared(answers: List<TelraVanAnswerDataModel>) {
        val checked = answers.firstOrNull { it.isChecked }
        limitReached = false
        for (answer in answers) {
            answer.disableThisAnswer = answer.isOther && checked != null
        }
        answerAdapter.notifyDataSetChanged()
    }

    /**
     * Disables only the first "other" answer found, refreshes just that row, and returns.
     */
    private fun disableOtherAnswer(answers: List<TelraVanAnswerDataModel>) {
        answers.forEachIndexed { index, answer ->
            if (answer.isOther) {
                answer.disableThisAnswer = true
                answerAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    private fun onContinueClicked(view: View) {
        AndroidUtils.hideKeyboardFromView(requireContext(), view)
        questionData?.questionAnswers?.let { answerModles ->
            val selected = answerModles.filter { it.isChecked }
            // With nothing checked, the error is shown and the method returns before any
            // navigation. If questionAnswers is null, this block is skipped and the flow still
            // continues below.
            if (selected.isEmpty()) {
                binding.txtNoSelectionError.show()
                return
            } else {
                // Maps each chosen answer text to this question's tag subcategory. The "other"
                // answer is keyed by "OTHER: " plus the typed text. Being a HashMap, the answer
                // order is not kept.
                val pair = hashMapOf<String, String?>()
                for (answerModel in answerModles) {
                    if (answerModel.isChecked) {
                        if (answerModel.isOther) {
                            pair["OTHER: ${binding.anotherReasonInput.text}"] = questionData?.tagSubcategory
                        } else {
                            pair[answerModel.answer.orEmpty()] = questionData?.tagSubcategory
                        }
                    }
                }
                (activity as TelraVanActivity).answers[questionData?.question] = pair
            }
        }
        // Only the last question submits, and it sends every question stored in the activity so
        // far.
        if (isLastQuestion) {
            setLoading(true)
            val submitRequestList = arrayListOf<TelraVanSubmitRequest>()
            (activity as TelraVanActivity).answers.forEach {
                val list = arrayListOf<Properties>()
                val questionModelResponses = arrayListOf<String>()
                // All entries for one question carry the same subcategory, so keeping the last one
                // seen gives that shared value.
                var tag: String? = ""
                it.value.forEach { (answer, subCategory) ->
                    questionModelResponses.add(answer)
                    tag = subCategory
                }
                list.apply {
                    // If the question key is null, an empty property list is still added as a
                    // request.
                    it.key?.let { question ->
                        add(Properties("question", question))
                        add(Properties("answers", questionModelResponses))
                        add(Properties("tagSubCategory", tag.orEmpty()))
                    }
                }.also { submitRequestList.add(TelraVanSubmitRequest(it)) }
            }
            val submitRequests = TelraVanSubmitRequestOuterArray(submitRequestList)
            invitationViewModel.submitTelraVan(submitRequests)
            // Removing earlier observers first means repeated taps do not stack observers that
            // would each move the pager or show a toast.
            invitationViewModel.invitationsEmpty.removeObservers(viewLifecycleOwner)
            invitationViewModel.invitationsEmpty.observe(viewLifecycleOwner) {
                setLoading(false)
                // A true value is handled as success: the pager advances and analytics are sent.
                // False shows the generic error label.
                if (it) {
                    (activity as TelraVanActivity).apply {
                        // Advances only while currentItem is below the child count.
                        if (pagerView.childCount > pagerView.currentItem) {
                            pagerView.setCurrentItem(pagerView.currentItem + 1)
                        }
                    }
                    // With two stored questions, size is 2, so both the first and the second
                    // question events are tracked.
                    trackSubmission(submitRequestList.size > 1)
                } else {
                    Toast.makeText(
                        requireActivity(),
                        labelsViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "somethingWentWrongLabel"),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        } else {
            (activity as TelraVanActivity).apply {
                if (pagerView.childCount > pagerView.currentItem) {
                    pagerView.setCurrentItem(pagerView.currentItem + 1)
                }
            }
        }
    }

    /**
     * Relies on answerAdapter having already been assigned in setupTexts.
     */
    private fun setupAnswerList() {
        binding.recyclerAnswers.layoutManager = LinearLayoutManager(context)
        binding.recyclerAnswers.adapter = answerAdapter
        questionData?.questionAnswers?.let { answerAdapter.submitItems(it) }
    }

    private fun setupTexts() {
        binding.txtNoSelectionError.text = labelsViewModel.labelsRepository.getLabel("telraVanOptionValidation")
        maxCharsLabel = labelsViewModel.labelsRepository.getLabel("telraVanTextviewCharMax")
        updateCharCount("0")
        binding.anotherReasonInput.hint = labelsViewModel.labelsRepository.getLabel("telraVanTextviewPlaceHolder")
        binding.anotherReasonInput.addTextChangedListener(textWatcher)

        // With more than one question, question number 1 gets the "1 of 2" label and any other
        // number gets the second-page label. A single question gets its own label.
        if (totalQuestions != null && totalQuestions!! > 1) {
            binding.pageNumber.text =
                when (questionData?.currentQuestionNo) {
                    1 -> labelsViewModel.labelsRepository.getLabel("vipProfilingQues1Of2PageNo")
                    else -> labelsViewModel.labelsRepository.getLabel("vipProfilingQues2PageNo")
                }
        } else {
            binding.pageNumber.text = labelsViewModel.labelsRepository.getLabel("vipProfilingQues1PageNo")
        }

        // isLastQuestion must already be set, which onViewCreated does before calling this method.
        binding.continueButton.text =
            if (isLastQuestion) labelsViewModel.labelsRepository.getLabel("telraVanDoneCTA") else labelsViewModel.labelsRepository.getLabel("telraVanContinueCTA")
        questionData?.let { questionData ->
            binding.question.text = questionData.question
            binding.maxSelectionHint.text = questionData.questionDesc
            answerAdapter =
                TelraVanAnswerAdapter(object : TelraVanAnswerClickListener {
                    override fun onClick(v: View) {
                    }

                    // Toggles the free-text area. The scroll target's top is read inside the 200
                    // ms delayed runnable, after the area has been shown.
                    override fun onOtherAnswerSelected(isChecked: Boolean) {
                        if (isChecked) {
                            if (binding.layoutOther.visibility != View.VISIBLE) {
                                binding.layoutOther.show()
                                // Scroll to the "other" input after a short delay
                                binding.nestedScrollView.postDelayed({
                                    binding.nestedScrollView.smoothScrollTo(0, binding.layoutOther.top)
                                }, 200)
                            }
                        } else {
                            if (binding.layoutOther.visibility != View.GONE) {
                                binding.layoutOther.hide()
                            }
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    override fun onAnswerClick(position: Int) {
                        binding.txtNoSelectionError.hide()

                        questionData.questionAnswers?.let { answers ->

                            val maxItemsToSelect = if (questionData.maxLimit == -1) defaultMaxLimit else questionData.maxLimit
                            val answerToToggle = answers[position]
                            val selectedAnswersCount = answers.filter { it.isChecked }.size
                            val newSelectionState =
                                if (!answerToToggle.isChecked) {
                                    selectedAnswersCount + 1
                                } else {
                                    selectedAnswersCount - 1
                                }
                            // "Other" can be checked only when nothing else is checked (count
                            // becomes 1). It then locks every other answer through onLimitReached.
                            // Unchecking it frees the list and hides the input.
                            if (answerToToggle.isOther) {
                                if (!answerToToggle.isChecked) {
                                    if (newSelectionState == 1) {
                                        answerToToggle.isChecked = true
                                        answerAdapter.notifyItemChanged(position)
                                        onLimitReached(answers)
                                        binding.layoutOther.show()
                                    }
                                } else {
                                    answerToToggle.isChecked = false
                                    answerAdapter.notifyItemChanged(position)
                                    onLimitCleared(answers)
                                    binding.layoutOther.hide()
                                }

                            } else {
                                // While "other" is checked, taps on normal answers are ignored.
                                if (answers.any { it.isOther && it.isChecked }) return
                                // At or under the limit, the tap is applied. Limits are cleared
                                // first so that reaching the maximum again can re-disable the
                                // unchecked rows. Any remaining selection keeps "other" disabled,
                                // and dropping to zero re-enables everything.
                                if (newSelectionState <= maxItemsToSelect) {
                                    answerToToggle.isChecked = !answerToToggle.isChecked
                                    answerAdapter.notifyItemChanged(position)
                                    if (limitReached) onLimitCleared(answers)
                                    if (newSelectionState == maxItemsToSelect) onLimitReached(answers)
                                    if (newSelectionState > 0) {
                                        disableOtherAnswer(answers)
                                    } else {
                                        onLimitCleared(answers)
                                    }
                                } else {
                                    // A tap that would exceed the limit changes nothing and
                                    // reasserts the disabled state.
                                    onLimitReached(answers)
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Fills the string resource with the current count, the fixed maximum of 100 and the label
     * loaded in setupTexts.
     */
    private fun updateCharCount(charCount: String) {
        binding.maxCharsDesc.text =
            getString(
                R.string.maxlimitChar,
                charCount,
                "100",
                maxCharsLabel,
            )
    }

    /**
     * The first-question event is always sent; the second is sent only when more than one question
     * was submitted. Both use the app's analytics user id, or an empty string when it is missing.
     */
    private fun trackSubmission(isHavingTwoQuestion: Boolean) {
        AnalyticsTracker2.trackEventWithOptionalValue(
            "telraVan_submitted_firstQuestion",
            ArtBaselApplication.instance()?.getAnalyticsUserId().orEmpty(),
        )
        if (isHavingTwoQuestion) {
            AnalyticsTracker2.trackEventWithOptionalValue(
                "telraVan_submitted_secondQuestion",
                ArtBaselApplication.instance()?.getAnalyticsUserId().orEmpty(),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { data ->
            totalQuestions = data.getInt("VIP_PROFILING_TOTAL_QUESTION")
            questionData =
                Parcels.unwrap<TelraVanDataModel>(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelable("VIP_PROFILING_QUESTION_DATA", Parcelable::class.java)
                    } else {
                        data.getParcelable("VIP_PROFILING_QUESTION_DATA")
                    },
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TelraVanQuestionsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Becomes false when questionData is null. Must run before setupTexts, which chooses the
        // button label from it.
        isLastQuestion = totalQuestions == questionData?.currentQuestionNo
        setupTexts()
        setupAnswerList()
        binding.continueButton.setOnClickListener { onContinueClicked(it) }
    }
}
