package pinmenu

import android.app.Dialog
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu

/**
 * The long-press menu of a list: a long press on an item of the attached RecyclerView remembers
 * the item's position and the press time and shows the dialog; its content (e.g.
 * R.layout.layout_pin_menu) holds PinMenu options, whose pinAction tells the listener what to do
 * with the item at selectedPosition.
 */
class PinMenuDialog(context: Context) : Dialog(context) {

    /** Told when the menu opens and closes; set as this property or with setCallback. */
    @set:JvmName("assignCallback")
    var callback: PinDialogCallback? = null
    private var actionListener: PinMenuActionListener? = null
    private var optionSelected = false

    /** Adapter position of the item the menu was opened for; -1 before the first long press. */
    var selectedPosition: Long = -1
        private set

    /** The same position, under the name the detail screens use. */
    val itemPosition: Long
        get() = selectedPosition

    /** The same position, under the name the recommendation rows use. */
    val position: Long
        get() = selectedPosition

    /** When the long press started, in ms; 0 once its duration has been reported. */
    var pressStartTime: Long = 0

    init {
        setOnShowListener { callback?.onPinEnabled() }
        setOnDismissListener {
            if (!optionSelected) actionListener?.onNoOptionSelected()
            callback?.onPinDisabled()
        }
    }

    fun setCallback(callback: PinDialogCallback?) {
        this.callback = callback
    }

    fun setActionListener(listener: PinMenuActionListener?) {
        actionListener = listener
    }

    private var autoDismiss = true

    /** With false, choosing an option leaves the menu open (the event lists set this). */
    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    /** Opens the menu on a long press on any item of recyclerView. */
    fun attachTo(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
                val position = recyclerView.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) return
                showFor(position)
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                return false
            }
        })
    }

    /** A disabled menu ignores long presses. */
    var isEnabled: Boolean = true

    /** Shows the menu for the item at position, as a long press on it does. */
    fun showFor(position: Int) {
        if (!isEnabled) return
        selectedPosition = position.toLong()
        pressStartTime = System.currentTimeMillis()
        optionSelected = false
        show()
        window?.decorView?.let { bindOptions(it) }
    }

    private fun bindOptions(view: View) {
        if (view is PinMenu) {
            view.setOnClickListener {
                optionSelected = true
                actionListener?.onOptionSelected(view)
                if (autoDismiss) dismiss()
            }
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) bindOptions(view.getChildAt(i))
        }
    }
}
