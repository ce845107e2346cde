/*
 * Shows a not-found page whose title and description come from ErrorPageLabels, and hides either
 * text view whose label is empty. The layout is inflated through its view binding in onCreateView.
 * The labels are read once in onViewCreated, so they reflect whatever the labels repository holds
 * at that moment.
 */
package app.errorpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.NoPageFoundBinding
import app.ext.hide
import app.fragments.BaseFragment
import com.mch.artbasel.R

class NoPageFoundFragment : BaseFragment() {
    private lateinit var binding: NoPageFoundBinding

    private fun setTextOrHide(textView: TextView, data: String) {
        // An empty label hides the view rather than showing blank text.
        if (data.isEmpty()) {
            textView.hide()
        } else {
            textView.text = data
        }
    }

    override fun getLayoutId(): Int =
        R.layout.layout_no_page_found

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NoPageFoundBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = ErrorPageLabels.getLabel("deeplinkEmptyErrorTitleLabel")
        val desc = ErrorPageLabels.getLabel("deeplinkEmptyErrorDescLabel")

        setTextOrHide(binding.titleText, title)
        setTextOrHide(binding.descriptionText, desc)
    }
}
