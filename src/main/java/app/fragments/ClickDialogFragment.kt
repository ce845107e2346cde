/*
 * Hosts a dialog-like screen as an ordinary fragment added to a container view, and reports button
 * presses and dismissals to listeners together with a dialog id. Callers put the id and options
 * into arguments, then call show, which records the FragmentManager and tag that dismiss later
 * uses to remove the fragment. onAttach picks the click and dismiss listeners from the host
 * activity or the target fragment. onCreate then reads the id and extra data and, when asked,
 * registers a back-press callback. onCreate depends on onAttach having already chosen the
 * listeners, and the fragment lifecycle runs onAttach first.
 */
package app.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.mch.artbasel.R

open class ClickDialogFragment : BaseFragment() {

    private var dialogId = 0
    /**
     * Tag from the last show call; dismiss finds the fragment by it.
     */
    private var tag: String? = null
    private var extraData: Parcelable? = null
    /**
     * Never null after onAttach, because every branch there either assigns it or throws.
     */
    protected var clickListener: ClickListener? = null
        private set
    private var dismissListener: DismissListener? = null
    private var dismissOnBackPressed = false
    /**
     * Stored by show even when null, in which case dismiss skips removal and only notifies the
     * listener.
     */
    private var fragmentManager: FragmentManager? = null

    /**
     * Forwards a press to clickListener with the stored dialog id and extra data; the
     * DialogInterface argument is not used.
     */
    inner class ButtonClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            clickListener?.onButtonClick(dialogId, i, extraData)
        }
    }

    /**
     * The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
     * destroyed. While active, it takes over back presses and only notifies the dismiss listener;
     * removing the fragment is left to that listener.
     */
    private fun registerBackCallback() {
        if (dismissListener != null) {
            // Returns when not attached, since requireActivity below would throw.
            activity ?: return

            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismissListener?.onDismiss(dialogId, dismissOnBackPressed, null)
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    /**
     * Removes the fragment stored under the tag, then pops the top back-stack entry at once, which
     * is the one show added if nothing was pushed since. The dismiss listener is notified whether
     * or not a fragment was found.
     */
    fun dismiss() {
        fragmentManager?.run {
            val foundFragment: Fragment? = findFragmentByTag(tag)
            if (foundFragment != null) {
                val transaction: FragmentTransaction = beginTransaction()
                transaction.remove(foundFragment).commit()
                popBackStackImmediate()
            }
        }
        dismissListener?.onDismiss(dialogId, dismissOnBackPressed, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        // Precedence: the host activity when the flag is set, which throws if it does not
        // implement ClickListener. Next comes the target fragment, and last a default listener
        // that only dismisses.
        if (args != null && args.getBoolean(USE_ACTIVITY_AS_CLICK_LISTENER)) {
            clickListener = try {
                context as ClickListener
            } catch (e: ClassCastException) {
                throw RuntimeException("If you use useActivityAsClickListener your Activity must implement ArtBaselDialogClickListener", e)
            }
        } else if (targetFragment is ClickListener) {
            clickListener = targetFragment as ClickListener
        } else {
            clickListener = object : ClickListener {
                override fun onButtonClick(dialogId: Int, which: Int, extraData: Parcelable?) {
                    dismiss()
                }
            }
        }

        // Same precedence for the dismiss listener, but with no default. It stays null otherwise,
        // which also keeps onCreate from adding the back callback.
        if (args != null && args.getBoolean(USE_ACTIVITY_AS_DISMISS_LISTENER)) {
            dismissListener = try {
                context as DismissListener
            } catch (e: ClassCastException) {
                throw RuntimeException("If you use useActivityAsDismissListener your Activity must implement ArtBaselDialogDismissListener", e)
            }
        } else if (targetFragment is DismissListener) {
            dismissListener = targetFragment as DismissListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // Fails fast without an id, since every listener call reports it.
        if (args == null || !args.containsKey(DIALOG_ID_KEY)) {
            throw IllegalArgumentException("A valid Dialog ID must be set for this DialogFragment's arguments.")
        }
        dialogId = args.getInt(DIALOG_ID_KEY)

        extraData = args.getParcelable(EXTRA_DATA)

        // dismissListener was chosen in onAttach, which runs earlier. Without one, no back
        // callback is added even when DISMISS_ON_BACK_PRESSED is true.
        if (dismissListener != null) {
            if (args.getBoolean(DISMISS_ON_BACK_PRESSED)) {
                registerBackCallback()
            }
        }
    }

    fun show(fm: FragmentManager?, tag: String? = "TagArtBaselDialog") {
        // Defaults to android.R.id.content when the key is absent, so the fragment sits over the
        // activity content; with no arguments at all the id is 0.
        val containerViewId: Int = arguments?.getInt(CONTENT_VIEW_ID, android.R.id.content) ?: 0
        fragmentManager = fm
        if (fm == null) return
        val transaction: FragmentTransaction = fm.beginTransaction()
        // Any earlier fragment under this tag is removed in the same transaction, and the tag is
        // pushed to the back stack so dismiss can pop it.
        val fragment: Fragment? = fm.findFragmentByTag(tag)
        if (fragment != null) {
            transaction.remove(fragment)
        }
        transaction.addToBackStack(tag)
        transaction.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out,
        )
        // commitAllowingStateLoss lets show run even after the host has saved its state, but the
        // transaction may then be lost on restore.
        transaction.add(containerViewId, this, tag).commitAllowingStateLoss()
        this.tag = tag
    }

    /**
     * Always uses the default tag, so two dialogs shown this way replace each other.
     */
    fun showDialog(fm: FragmentManager?) = show(fm)

    interface ClickListener {
        fun onButtonClick(dialogId: Int, which: Int, extraData: Parcelable?)
    }

    interface DismissListener {
        fun onDismiss(dialogId: Int, dismissOnBackPressed: Boolean, extraData: Parcelable?)
    }

    companion object {
        const val DIALOG_ID_KEY = "dialogId"
        private const val EXTRA_DATA = "extraData"
        private const val USE_ACTIVITY_AS_CLICK_LISTENER = "activityClickListener"
        private const val USE_ACTIVITY_AS_DISMISS_LISTENER = "activityDismissListener"
        private const val DISMISS_ON_BACK_PRESSED = "dismissOnBackPressed"
        private const val CONTENT_VIEW_ID = "contentViewId"
    }
}
