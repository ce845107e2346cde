/*
 * Inflates a shared layout with a toolbar, a fragment container and an error text, and adds one
 * subclass-supplied fragment on first creation. The binding exists only after onCreate. Before
 * that, the toolbar and content view are null and the error methods do nothing.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.binding.GenericActivityBinding
import app.ext.hide
import app.ext.show
import app.loading.LoadingView
import com.mch.artbasel.R

abstract class SingleFragmentActivity : BaseToolbarActivity(), LoadingView {

    private var binding: GenericActivityBinding? = null

    abstract fun getFragmentTag(): String
    abstract fun createFragment(): Fragment
    /**
     * When true, the initial transaction also goes on the back stack under the fragment tag.
     */
    protected open fun shouldAddToBackStack() = false

    override fun showError(message: String) {
        val errorView = binding?.errorTextView
        if (errorView != null) {
            // The message is set before the view is passed to show, so it never appears with stale
            // text.
            errorView.textView.text = message
            show(errorView.textView)
        }
    }

    override fun hideError() {
        val errorTextView = binding?.errorTextView?.textView
        if (errorTextView != null) {
            hide(errorTextView)
        }
    }

    fun getBinding() = binding

    override val toolbar: Toolbar?
        get() = binding?.toolbar

    override fun getContentView(): View? {
        return binding?.layoutFragmentContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GenericActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        val transaction = supportFragmentManager.beginTransaction()
        // After recreation the FragmentManager restores the fragment itself; adding it again would
        // create a duplicate in the container.
        if (savedInstanceState == null) {
            transaction.add(R.id.layout_fragment_container, createFragment(), getFragmentTag())
            if (shouldAddToBackStack()) {
                transaction.addToBackStack(getFragmentTag())
            }
            transaction.commit()
        }
    }
}
