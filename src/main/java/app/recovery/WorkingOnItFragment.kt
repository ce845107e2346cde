/*
 * Shows a confirmation after a recovery request, with texts from the labels repository and the
 * email inserted into the description. newInstance stores the email in the fragment arguments, and
 * onViewCreated reads it back before binding the texts, so the email survives fragment recreation.
 * The button opens MainActivity and finishes the host activity.
 */
package app.recovery

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garlator.artbasel.feature.main.MainActivity
import app.binding.FragmentAccountRecoveryInfoBinding
import app.ext.setHtmlText
import app.labels2.LabelsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkingOnItFragment : Fragment() {

    lateinit var binding: FragmentAccountRecoveryInfoBinding

    private val viewModel: LabelsViewModel by viewModel()

    private var email: String? = null

    companion object {
        /**
         * The same "PARAM_EMAIL" key is read in onViewCreated; a null email is stored as null.
         */
        fun newInstance(email: String?): WorkingOnItFragment {
            return WorkingOnItFragment().apply {
                val bundle = Bundle().apply {
                    putString("PARAM_EMAIL", email)
                }
                arguments = bundle
            }
        }
    }

    // region ONCLICK HANDLERS
    private fun navigateToMain() {
        val intent = Intent(context, MainActivity::class.java)
        // Clear the activities above an existing MainActivity and reuse it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        // Finishing removes the host activity, so pressing back from MainActivity does not return
        // to it.
        activity?.finish()
    }
    // endregion

    // region UI UPDATES
    fun bindTexts() {
        binding.workingOnItTitle.text = viewModel.labelsRepository.getLabel("workingOnItTitleLabel")

        val desc = viewModel.labelsRepository.getLabel("workingOnItDescLabel")
        // Every "#{email}" in the label is replaced, so "Sent to #{email}" with email "x" becomes
        // "Sent to x"; with no email the placeholder stays in the text.
        val displayDesc = if (email != null) {
            desc.replace("#{email}", email!!)
        } else {
            desc
        }

        binding.txtWorkingOnItDesc.setHtmlText(displayDesc)

        binding.recoverButton.text = viewModel.labelsRepository.getLabel("workingOnItCTALabel")
    }
    // endregion

    // region LIFECYCLE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountRecoveryInfoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        email = arguments?.getString("PARAM_EMAIL")
        bindTexts()
        binding.recoverButton.setOnClickListener { navigateToMain() }
    }
    // endregion
}
