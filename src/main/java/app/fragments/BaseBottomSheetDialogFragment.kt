/*
 * Provides a base for bottom-sheet dialogs whose content is a subclass layout inflated through
 * data binding. onCreate applies the cancelable flag and the sheet theme. onCreateDialog installs
 * a show listener that sets the peek height when full-height mode is on. onCreateView inflates and
 * stores the binding, and onViewCreated then hands control to the subclass. The full-height flag
 * and peek height must be set before the dialog is shown, because the show listener reads them
 * only at that moment.
 */
package app.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mch.artbasel.R
import app.widgets.AndroidUtils

/**
 * Subclasses supply getLayoutId and setupViews. setupViews runs after onCreateView, so binding is
 * already assigned when it runs.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Filled in onCreateView, and stays null when binding yields nothing. The JVM getter is
     * renamed so it does not clash with the explicit getBinding function below.
     */
    protected var binding: ViewDataBinding? = null
        @JvmName("bindingOrNull") get
        private set

    protected fun getBinding(): ViewDataBinding? = binding

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun setupViews()

    private var fullHeight = false
    private var peekHeight: Int? = null
    private var cancelable = false

    /**
     * Read once in onCreate to set isCancelable, so an override must return its final answer by
     * then.
     */
    open fun isDialogCancelable(): Boolean = cancelable

    protected fun setFullHeight(fullHeight: Boolean) {
        this.fullHeight = fullHeight
    }

    /**
     * Only consulted when isFullHeight is true. The value is in pixels and goes straight to
     * BottomSheetBehavior; null selects the 570 dp fallback in onCreateDialog.
     */
    fun setPeekHeight(peekHeight: Int?) {
        this.peekHeight = peekHeight
    }

    open fun isFullHeight(): Boolean = fullHeight

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window animation is set here because the dialog and its window already exist by this
        // point.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the cancelable flag and setStyle are applied before onCreateDialog builds the
        // dialog, so the dialog is created with this theme.
        isCancelable = isDialogCancelable()
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container can only be looked up once the dialog is showing, so the peek height
        // is set in a show listener. When the container is missing, the lookup result is null and
        // nothing changes. The true argument animates the height change.
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            if (isFullHeight()) {
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    BottomSheetBehavior.from(it).setPeekHeight(peekHeight ?: AndroidUtils.dpToPx(requireContext(), 570f), true)
                }
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), container, false)
        // When DataBindingUtil gives null, the layout is inflated directly and binding stays null.
        return binding?.run { root } ?: inflater.inflate(getLayoutId(), container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
