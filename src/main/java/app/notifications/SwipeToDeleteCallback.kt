/*
 * Adds swipe-left-to-delete for notification rows in a RecyclerView through ItemTouchHelper,
 * leaving the delete action itself to subclasses. While a row is dragged left, onChildDraw paints
 * a red background behind it and a delete icon that grows with the drag distance. Two flags,
 * thresholdReached and canVibrate, flip as the drag crosses 21% of the row width so that each
 * crossing triggers one 200 ms vibration.
 */
package app.notifications

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mch.artbasel.R

abstract class SwipeToDeleteCallback(private val context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private var deleteIcon: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_organise_delete_active)
    /**
     * Falls back to 40 px only when the drawable could not be loaded.
     */
    private val iconWidth = deleteIcon?.intrinsicWidth ?: 40
    private val iconHeight = deleteIcon?.intrinsicHeight ?: 40
    private val background = ColorDrawable()
    /**
     * thresholdReached and canVibrate change only in onChildDraw; a rightward or zero offset sets
     * both to false.
     */
    private var thresholdReached = false
    private var canVibrate = true

    private val swipeThreshold = 0.21f

    /**
     * CLEAR mode erases pixels, so drawing with this paint wipes the area instead of filling it.
     */
    private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    private fun drawClearRect(c: Canvas?, left: Float, top: Float, right: Float, bottom: Float) {
        c?.drawRect(left, top, right, bottom, clearPaint)
    }

    private fun vibrate() {
        val v = (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // VibrationEffect exists from API 26; older devices use the plain duration overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(200)
        }
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // A return of 0 means no swipe or drag, so only NotificationViewHolder rows can be swiped.
        if (viewHolder !is NotificationViewHolder)
            return 0
        return super.getMovementFlags(recyclerView, viewHolder)
    }

    /**
     * Dragging is never enabled (drag directions are 0), so there is nothing to reorder.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = swipeThreshold

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top
        val width = itemView.width

        // At rest and not being touched, the row gets only a clear-mode pass and the default
        // drawing, with no red background or icon.
        if (dX == 0f && !isCurrentlyActive) {
            drawClearRect(
                c, (itemView.right + dX).toFloat(),
                itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat()
            )
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        //Draw the delete background
        background.color =
            context.resources.getColor(R.color.mch_color_dark_base_alerts_red_700, null)
        background.setBounds(
            (itemView.right + dX).toInt(),
            itemView.top,
            itemView.right,
            itemView.bottom
        )
        background.draw(c)

        /**
         * There we should scale the delete icon
         * proportionally to the swipe distance
         */
        if (dX < 0f) { //Swiping to the left
            // Integer steps: for dX = -150 and iconWidth 40, multiplier is 15 and swipeWidth is
            // 40/20*15 = 30, so the icon is 30×30; beyond 40 it stays at the full size.
            val multiplier = (dX / 10 * -1).toInt()
            val swipeWidth = iconWidth.div(20) * multiplier
            val actualWidth = if (swipeWidth > iconWidth) iconWidth else swipeWidth
            val actualHeight = if (swipeWidth > iconWidth) iconHeight else swipeWidth
            val swipeTop = itemView.top + (itemHeight - actualHeight) / 2
            // The icon sits inset from the right edge by the same margin it has above and below,
            // so it stays square-centred in the row's height.
            val iconLeft = itemView.right - (itemHeight - actualHeight) / 2 - actualWidth
            val iconRight = itemView.right - (itemHeight - actualHeight) / 2
            val iconBottom = swipeTop + actualHeight
            deleteIcon?.setBounds(iconLeft, swipeTop, iconRight, iconBottom)

            deleteIcon?.draw(c)

            // With a 1000 px row the line is at 210 px. Coming back under it while
            // thresholdReached is set vibrates once; going past it while canVibrate is false
            // vibrates once. Each branch flips both flags, so the same direction cannot fire again
            // until the drag crosses back.
            if ((dX * -1) < (width * swipeThreshold)) {
                //Perform action that should happen only once
                if (thresholdReached) {
                    thresholdReached = false
                    canVibrate = false
                    vibrate()
                }
            } else {
                //Perform action that should happen only once
                if (!canVibrate) {
                    thresholdReached = true
                    canVibrate = true
                    vibrate()
                }
            }
        } else { //Swiping to the right
            thresholdReached = false
            canVibrate = false
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
