/*
 * Shows one fragment inside a layout bound through CustomToolbarBinding, and points the toolbar,
 * title, done button, error text and snackbar anchor at that binding's views. Until onCreate
 * inflates the binding, every getter returns null and every setter does nothing. The fragment is
 * created and added only on a fresh start, because after recreation the fragment manager restores
 * it under the same tag.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.binding.CustomToolbarBinding
import app.ext.hide
import app.ext.show
import com.mch.artbasel.R
import app.loading.LoadingView
import localization.AccessibilityStrings

/**
 * Hosts a single fragment, added on first launch, below a custom toolbar.
 */
abstract class BaseListActivity : BaseToolbarActivity(),
    LoadingView {
    private var binding: CustomToolbarBinding? = null

    /**
     * Gets the fragment to be used for this activity
     */
    abstract fun createFragment(): Fragment

    /**
     * The fragment tag used for this fragment
     */
    abstract val fragmentTag: String

    /**
     * Subclasses return true to also push the added fragment onto the back stack under
     * fragmentTag.
     */
    protected open fun shouldAddToBackStack(): Boolean {
        return false
    }

    override fun getSnackbarAnchorView(): View? =
        if (binding == null) {
            null
        } else {
            binding!!.fragmentContainer
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before setContentView because the base setContentView calls
        // setupToolbar, which reads the toolbar property below. In the other order that property
        // would still be null.
        binding = CustomToolbarBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        var fragment: Fragment
        // A non-null state means the fragment manager restores the earlier fragment, so adding a
        // new one here would leave two in the container.
        if (savedInstanceState == null) {
            fragment = createFragment()
            if (binding != null) {
                ft.add(
                    binding!!.fragmentContainer.id, fragment,
                    fragmentTag
                )
                if (shouldAddToBackStack()) ft.addToBackStack(fragmentTag)
                ft.commit()
            }
        }
    }

    override val toolbar: Toolbar?
        get() = if (binding == null) {
            null
        } else {
            binding!!.toolbar
        }

    protected fun setDoneButton(doneLabel: CharSequence) {
        if (binding != null) {
            binding!!.customToolbarDoneBtn.text = doneLabel
            binding!!.customToolbarDoneBtn.setOnClickListener { v: View -> onDoneClicked(v) }
            binding!!.customToolbarDoneBtn.contentDescription =
                AccessibilityStrings.titleWithVoiceOver(
                    doneLabel.toString()
                )
        }
    }

    private fun onDoneClicked(view: View) {
        if (view.id == R.id.custom_toolbar_done_btn) {
            supportFinishAfterTransition()
        }
    }

    override fun setToolbarChildContentDescription(
        label: String,
        description: String
    ) {
        // Unlike the base version, which looks for a toolbar child whose text matches the label,
        // this always writes to the custom title view.
        if (binding != null && binding!!.customToolbarTitle != null) {
            binding!!.customToolbarTitle?.contentDescription = "$label \n $description"
        }
    }

    /**
     * Sets the text directly, without the typeface span that the base toolbar activity applies.
     */
    override fun setTitle(title: CharSequence?) {
        if (title != null && binding != null && binding!!.customToolbarTitle != null) {
            binding!!.customToolbarTitle?.text = title
        }
    }

    override fun hideLoading() {
        binding?.errorBinding?.textView?.hide()
    }

    override fun showError(message: String) {
        binding?.errorBinding?.textView?.text = message
        binding?.errorBinding?.textView?.show()
    }
}
