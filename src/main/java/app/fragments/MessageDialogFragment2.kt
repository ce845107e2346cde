/*
 * Shows a message dialog whose icon, title, message, buttons and look come entirely from an
 * arguments Bundle filled by the nested DialogBuilder. onCreate copies that Bundle into fields and
 * rejects instances lacking the builder's dialogId key. onCreateView inflates the binding, and
 * onViewCreated runs setupViews to apply the fields to the new views. Button and close clicks go
 * to ButtonClickListener with the matching DialogInterface button constant. When the status-bar
 * flag is set, an insets listener on the activity's decor view sets a top margin and is removed
 * again in onDestroyView.
 */
package app.fragments

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import app.binding.SimpleMessageDialogBinding
import app.ext.hide
import app.ext.invisible
import app.ext.show
import app.widgets.AndroidUtils
import com.mch.artbasel.R

class MessageDialogFragment2 : ClickDialogFragment() {
	/**
	 * Zero means no icon; the same zero-means-absent rule holds for the three button label
	 * resources below.
	 */
	private var drawableRes: Int = 0
	private var title: String? = null
	private var message: String? = null
	private var positiveButtonRes: Int = 0
	private var neutralButtonRes: Int = 0
	private var negativeButtonRes: Int = 0
	private var dark: Boolean = false
	private var contentHigherThanCenter: Boolean = false
	private var fixStatusBarOverlapped: Boolean = false
	private lateinit var mBinding: SimpleMessageDialogBinding

	private fun applyIcon(context: Context) {
		if (drawableRes != 0) {
			// mutate() gives this drawable its own state, so tinting it white for the dark theme
			// does not recolour other uses of the same resource.
			val drawable = ContextCompat.getDrawable(context, drawableRes)?.mutate()
			if (dark && drawable != null) {
				drawable.setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_IN)
			}
			// The icon is placed above the title text, in the top slot of the compound drawables.
			mBinding.contentBinding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
		}
	}

	private fun setupViews(context: Context) {
		with(context) {
			setupTitle(this)
			setupMessage()
			setupCloseButton()
			applyDarkTheme(this)
			applyContentBias()
			applyWindowInsets()
		}
	}

	private fun applyWindowInsets() {
		// Setting this listener replaces any other insets listener on the decor view;
		// requestApplyInsets asks for a pass right away so the margin is set without waiting for
		// another layout change.
		if (fixStatusBarOverlapped) {
			val activity = activity
			if (activity != null) {
				val decorView = activity.window.decorView
				ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
					adjustTopMargin(insets)
				}
				ViewCompat.requestApplyInsets(decorView)
			}
		}
	}

	// Pushes the dialog view below the status bar.
	private fun adjustTopMargin(insets: WindowInsetsCompat): WindowInsetsCompat {
		val mainView = view
		if (mainView != null) {
			// Requires the root view's layout params to support margins; reassigning them
			// afterwards makes the new top margin take effect.
			val params = mainView.layoutParams as ViewGroup.MarginLayoutParams
			params.topMargin = insets.systemWindowInsetTop
			mainView.layoutParams = params
		}
		// Returned unconsumed, so the rest of the view tree still receives the same insets.
		return insets
	}

	// Moves the content above the vertical center.
	private fun applyContentBias() {
		if (contentHigherThanCenter) {
			// Clones the container's current constraints, changes only the content view's vertical
			// bias and applies them back; 0.38 leaves 38% of the free vertical space above the
			// content instead of the centred 50%.
			with(ConstraintSet()) {
				clone(mBinding.dialogContainer)
				setVerticalBias(R.id.content, 0.38f)
				applyTo(mBinding.dialogContainer)
			}
		}
	}

	private fun setupNegativeButton() {
		// A label resource of zero hides the button rather than showing it with empty text; the
		// neutral and positive buttons follow the same rule.
		if (negativeButtonRes != 0) {
			with(mBinding.contentBinding.buttonContainer.btnNegative) {
				setText(negativeButtonRes)
				setOnClickListener { view: View -> onNegativeClicked(view) }
			}
		} else {
			mBinding.contentBinding.buttonContainer.btnNegative.hide()
		}
	}

	private fun onNegativeClicked(view: View) {
		// The dialog argument is passed as null; only the button constant tells the listener which
		// button was pressed.
		ButtonClickListener().onClick(null, DialogInterface.BUTTON_NEGATIVE)
	}

	private fun setupNeutralButton() {
		if (neutralButtonRes != 0) {
			with(mBinding.contentBinding.buttonContainer.btnNeutral) {
				setText(neutralButtonRes)
				setOnClickListener { onNeutralClicked(it) }
			}
		} else {
			mBinding.contentBinding.buttonContainer.btnNeutral.hide()
		}
	}

	private fun onNeutralClicked(view: View) {
		ButtonClickListener().onClick(null, DialogInterface.BUTTON_NEUTRAL)
	}

	private fun setupPositiveButton() {
		if (positiveButtonRes != 0) {
			with(mBinding.contentBinding.buttonContainer.btnPositive) {
				setText(positiveButtonRes)
				setOnClickListener { onPositiveClicked(it) }
			}
		} else {
			mBinding.contentBinding.buttonContainer.btnPositive.hide()
		}
	}

	private fun onPositiveClicked(view: View) {
		ButtonClickListener().onClick(null, DialogInterface.BUTTON_POSITIVE)
	}

	private fun hasButtons(): Boolean {
		// True as soon as any one of the three label resources is non-zero.
		return positiveButtonRes != 0 || neutralButtonRes != 0 || negativeButtonRes != 0
	}

	private fun setupMessage() {
		if (!AndroidUtils.isBlank(message)) {
			mBinding.contentBinding.messageText.text = message
		} else {
			mBinding.contentBinding.messageText.invisible()
		}
	}

	private fun setupCloseButton() {
		// With no buttons at all, only the close icon is shown and the button row is hidden;
		// otherwise the reverse, and each button is then configured or hidden by its own label.
		if (!hasButtons()) {
			mBinding.closeButton.show()
			mBinding.contentBinding.buttonContainer.root.hide()
			mBinding.closeButton.setOnClickListener { view: View -> onCloseClicked(view) }
		} else {
			mBinding.closeButton.hide()
			mBinding.contentBinding.buttonContainer.root.show()
			setupPositiveButton()
			setupNeutralButton()
			setupNegativeButton()
		}
	}

	private fun onCloseClicked(view: View) {
		// The close icon reports as a neutral click and then dismisses the dialog, which the three
		// button handlers here do not do.
		ButtonClickListener().onClick(null, DialogInterface.BUTTON_NEUTRAL)
		dismiss()
	}

	private fun applyDarkTheme(context: Context) {
		// Dark mode paints the scroll view background with a dark colour and turns the close icon,
		// both texts and all three buttons white; the icon drawable is tinted separately in
		// applyIcon.
		if (dark) {
			mBinding.scrollView.setBackgroundColor(ContextCompat.getColor(context, R.color.MCH_Black))
			val color = ContextCompat.getColor(context, android.R.color.white)
			mBinding.closeButton.setColorFilter(color)
			mBinding.contentBinding.titleText.setTextColor(color)
			mBinding.contentBinding.messageText.setTextColor(color)
			mBinding.contentBinding.buttonContainer.btnNegative.setTextColor(color)
			mBinding.contentBinding.buttonContainer.btnNeutral.setTextColor(color)
			mBinding.contentBinding.buttonContainer.btnPositive.setTextColor(color)
		}
	}

	private fun setupTitle(context: Context) {
		// Three cases: a title shows its text plus any icon; a blank title with an icon keeps the
		// view for the icon alone; neither hides the title view.
		if (!AndroidUtils.isBlank(title)) {
			mBinding.contentBinding.titleText.text = title
			applyIcon(context)
		} else if (drawableRes != 0) {
			applyIcon(context)
		} else {
			mBinding.contentBinding.titleText.hide()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val arguments = arguments
		// Any instance not made by DialogBuilder, such as a bare constructor call, lacks dialogId
		// and fails here.
		if (arguments == null || !arguments.containsKey("dialogId")) {
			throw IllegalArgumentException("Please use Builder.")
		}

		with(arguments) {
			drawableRes = getInt("DRAWABLE_RES", 0)
			// A literal string takes precedence over a string resource; with neither key the value
			// is null, and setupTitle or setupMessage then hides or blanks the view.
			title = if (containsKey("TITLE")) getString("TITLE") else if (containsKey("TITLE_RES")) getString(getInt("TITLE_RES")) else null
			message = if (containsKey("MESSAGE")) getString("MESSAGE") else if (containsKey("MESSAGE_RES")) getString(getInt("MESSAGE_RES")) else null
			positiveButtonRes = getInt("POSITIVE_BUTTON", 0)
			neutralButtonRes = getInt("NEUTRAL_BUTTON", 0)
			negativeButtonRes = getInt("NEGATIVE_BUTTON", 0)
			dark = getBoolean("DARK", false)
			contentHigherThanCenter = getBoolean("CONTENT_HIGHER_THAN_CENTER", false)
			fixStatusBarOverlapped = getBoolean("FIX_STATUS_BAR_OVERLAPPED")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		mBinding = SimpleMessageDialogBinding.inflate(inflater, container, false)
		return mBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Views are configured every time a new view is created.
		setupViews(view.context)
	}

	override fun onDestroyView() {
		if (fixStatusBarOverlapped) {
			// Clears the decor view listener so the window no longer calls back into this fragment
			// once its view is gone.
			activity?.window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
		}
		super.onDestroyView()
	}

	class DialogBuilder(dialogId: Int) {
		/**
		 * Every setter writes into this one Bundle and returns the builder so calls can be
		 * chained; build hands this Bundle to the new fragment as its arguments.
		 */
		private val arguments: Bundle = Bundle()

		init {
			arguments.putInt("dialogId", dialogId)
		}

		fun build(): MessageDialogFragment2 = MessageDialogFragment2().also { it.arguments = arguments }

		fun setContentViewId(id: Int): DialogBuilder {

			arguments.putInt("contentViewId", id)
			return this
		}

		fun setContentHigherThanCenter(value: Boolean): DialogBuilder {
			arguments.putBoolean("CONTENT_HIGHER_THAN_CENTER", value)
			return this
		}

		fun setMessage(message: String): DialogBuilder {
			arguments.putString("MESSAGE", message)
			return this
		}

		fun setFixStatusBarOverlapped(): DialogBuilder {
			arguments.putBoolean("FIX_STATUS_BAR_OVERLAPPED", true)
			return this
		}

		fun setTitle(title: String): DialogBuilder {
			arguments.putString("TITLE", title)
			return this
		}

		fun setDrawableRes(@DrawableRes drawableRes: Int): DialogBuilder {
			arguments.putInt("DRAWABLE_RES", drawableRes)
			return this
		}

		/** Shows a positive button labelled OK. */
		fun withOkButton(): DialogBuilder {
			arguments.putInt("POSITIVE_BUTTON", android.R.string.ok)
			return this
		}

		/** Whether the back button dismisses the dialog. */
		fun setCancelable(cancelable: Boolean): DialogBuilder {
			arguments.putBoolean("dismissOnBackPressed", cancelable)
			return this
		}

		fun show(manager: FragmentManager) {
			build().show(manager)
		}

		fun setActivityClickListener() =  apply {
			arguments.putBoolean("activityClickListener", true)
		}
	}

	companion object
}
