/*
 * Shows a message dialog with an optional title, message, warning icon, progress bar and up to
 * three buttons, all set through arguments that Builder fills. onViewCreated checks for the dialog
 * id, copies the arguments into fields and binds each view, hiding any whose text is null or
 * empty. A button press reports its DialogInterface button code through the inherited click
 * listener and then dismisses. A cancelable dialog also dismisses when its content layout is
 * tapped.
 */
package app.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.binding.DialogBinding
import com.mch.artbasel.R
import java.util.Objects
import app.widgets.AndroidUtils

class MessageDialogFragment : ClickDialogFragment() {

    private var title: String? = null
    private var message: String? = null
    private var noImage: Boolean = false
    private var showProgress: Boolean = false

    private var positiveButtonText: String? = null
    private var neutralButtonText: String? = null

    private var negativeButtonText: String? = null
    private var negativeButtonView: TextView? = null

    private var cancelable: Boolean = false

    /**
     * Assigned in onCreateView; the binding steps in onViewCreated and the keyboard call in
     * onStart rely on it, so they must run after view creation.
     */
    private lateinit var mBinding: DialogBinding

    /**
     * Missing keys give null strings and false flags, so an option left unset hides its view. The
     * icon is the exception and stays shown.
     */
    private fun loadArguments() {
        arguments?.apply {
            title = getString(ARG_TITLE)
            message = getString(ARG_MESSAGE)
            noImage = getBoolean(ARG_NO_IMAGE, false)
            showProgress = getBoolean(ARG_PROGRESS, false)

            positiveButtonText = getString(ARG_POSITIVE_BUTTON_TEXT)
            neutralButtonText = getString(ARG_NEUTRAL_BUTTON_TEXT)
            negativeButtonText = getString(ARG_NEGATIVE_BUTTON_TEXT)
            cancelable = getBoolean(ARG_CANCELABLE, false)
        }
    }

    /**
     * Null or empty text hides the view with GONE, which also gives up its layout space; a null
     * view is skipped.
     */
    private fun setTextOrHide(textView: TextView?, text: String?) {
        if (!TextUtils.isEmpty(text)) {
            textView?.visibility = View.VISIBLE
            textView?.text = text
        } else {
            textView?.visibility = View.GONE
        }
    }

    /**
     * Example: the positive button passes DialogInterface.BUTTON_POSITIVE, which is -1, and that
     * arrives as which in onButtonClick. A hidden button still gets the click listener, but a GONE
     * view receives no taps.
     */
    private fun setupButton(button: TextView?, text: String?, which: Int) {
        setTextOrHide(button, text)
        button?.setOnClickListener { onButtonClicked(which) }
        setTextOrHide(button, text)
    }

    /**
     * Only hides when noImage is set; otherwise it sets the warning drawable and leaves visibility
     * as the layout declares it.
     */
    private fun updateIcon(imageView: ImageView) {
        if (noImage) {
            imageView.visibility = View.GONE
        } else {
            val itemId = R.drawable.ic_warning_svg
            imageView.setImageResource(itemId)
        }
    }

    /**
     * Same null-or-empty rule as setTextOrHide, applied to the binding's message view.
     */
    private fun bindMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            mBinding.messageView.visibility = View.GONE
        } else {
            mBinding.messageView.run {
                visibility = View.VISIBLE
                setText(message)
            }
        }
    }

    private fun onButtonClicked(which: Int) {
        // Reports the press first, then dismisses, so the click listener sees it before the
        // fragment is removed and the dismiss listener runs.
        ButtonClickListener().onClick(null, which)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Does not use getLayoutId; the view comes from DialogBinding instead.
        mBinding = DialogBinding.inflateWithParent(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, not only the first, and uses the dialog's root view as the anchor.
        AndroidUtils.hideKeyboardFromView(requireContext(), Objects.requireNonNull(mBinding.root))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builder always stores the id, so its absence means the fragment was created some other
        // way.
        if (arguments?.containsKey(DIALOG_ID_KEY) != true) throw IllegalStateException("Use the builder class to generate this dialog.")

        loadArguments()

        setTextOrHide(mBinding.titleView, title)
        bindMessage(message)

        updateIcon(mBinding.imageView)

        mBinding.progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE

        setupButton(mBinding.positiveButton, positiveButtonText, DialogInterface.BUTTON_POSITIVE)
        setupButton(mBinding.neutralButton, neutralButtonText, DialogInterface.BUTTON_NEUTRAL)
        negativeButtonView = mBinding.negativeButton
        setupButton(negativeButtonView, negativeButtonText, DialogInterface.BUTTON_NEGATIVE)


        // Tapping the content layout dismisses without calling the click listener, while the
        // dismiss listener is still notified.
        if (cancelable) {
            mBinding.contentLayout.setOnClickListener { dismiss() }
        }
    }

    /**
     * Each setter writes into one Bundle, which build attaches to a new fragment. Example:
     * Builder(7).setTitle("Hi").build() carries id 7 and a title with every other option unset, so
     * the title and icon show while the message, progress bar and all buttons stay hidden.
     */
    class Builder(dialogId: Int) {
        private val args: Bundle = Bundle()

        init {
            args.putInt(DIALOG_ID_KEY, dialogId)
        }

        fun build(): MessageDialogFragment {
            val fragment = MessageDialogFragment()
            fragment.arguments = args
            return fragment
        }

        fun setMessage(message: String?): Builder {
            args.putString(ARG_MESSAGE, message)
            return this
        }

        fun setNegativeButtonText(negativeButtonText: String?): Builder {
            args.putString(ARG_NEGATIVE_BUTTON_TEXT, negativeButtonText)
            return this
        }

        /**
         * Takes no argument, so once called the icon stays hidden; Builder offers no way to turn
         * it back on.
         */
        fun setNoImage(): Builder {
            args.putBoolean(ARG_NO_IMAGE, true)
            return this
        }

        fun setPositiveButtonText(positiveButtonText: String?): Builder {
            args.putString(ARG_POSITIVE_BUTTON_TEXT, positiveButtonText)
            return this
        }

        fun setTitle(title: String?): Builder {
            args.putString(ARG_TITLE, title)
            return this
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_NO_IMAGE = "no_image"
        private const val ARG_PROGRESS = "progress"
        private const val ARG_POSITIVE_BUTTON_TEXT = "positiveButtonText"
        private const val ARG_NEUTRAL_BUTTON_TEXT = "neutralButtonText"
        private const val ARG_NEGATIVE_BUTTON_TEXT = "negativeButtonText"
        private const val ARG_CANCELABLE = "cancelable"
    }

}
