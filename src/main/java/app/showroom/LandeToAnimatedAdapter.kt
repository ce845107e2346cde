/*
 * Lists artwork rows inflated from ArtworkInfoBinding, each bound by a SpecialSectorViewHolder,
 * with row clicks routed to LoadingAdapter's clickListener. The attach and detach hooks fade in or
 * dim any holder that is not a SpecialSectorViewHolder, while those holders are kept fully opaque.
 * animateTopPadding moves the 16dp padding of the row at adapter position 0 between top and bottom
 * over 500 ms. topPaddingApplied tracks the current choice, so repeated calls with the same value
 * do nothing.
 */
package app.showroom

import android.animation.ValueAnimator
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import adapters.LoadingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArtworkInfoBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule
import com.mch.artbasel.R

class LandeToAnimatedAdapter(private val configModule: LandeToConfigModule?,
                                 private val eventClickListener: EventClickListener,
                                 private val showDetailsButton: Boolean
) : LoadingAdapter(eventClickListener) {

    companion object

    /**
     * Starts false, so a first call with apply=false is a no-op and a first call with true
     * animates.
     */
    private var topPaddingApplied: Boolean = false

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) : BaseViewHolder {
        val binding = ArtworkInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(clickListener)
        // showDetailsButton is passed as the holder's hideActionButton, so true hides the terms
        // button.
        return SpecialSectorViewHolder(configModule, binding, eventClickListener, showDetailsButton)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        attachHolderAnimation(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        detachHolderAnimation(holder)
    }

    fun animateTopPadding(apply: Boolean, recyclerView: RecyclerView) {
        if (topPaddingApplied != apply) {
            topPaddingApplied = apply
            // The flag is updated even when position 0 is not laid out and view is null, so that
            // change is recorded without any animation.
            val view = recyclerView.layoutManager?.findViewByPosition(0)

            val paddingTop: Int?
            val paddingBottom: Int?
            if (topPaddingApplied) {
                paddingTop = 0
                paddingBottom = recyclerView.context?.resources?.getDimension(R.dimen.dp_16)?.toInt()
            } else {
                paddingTop = recyclerView.context?.resources?.getDimension(R.dimen.dp_16)?.toInt()
                paddingBottom = 0
            }

            view?.let {
                // Animates both paddings from their current values to the targets over 500 ms.
                val startTop = it.paddingTop
                val startBottom = it.paddingBottom
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 500
                    addUpdateListener { anim ->
                        val f = anim.animatedFraction
                        // Linear interpolation: for example, going from a top of 0 to 48px, a
                        // fraction of 0.5 gives 24px.
                        it.setPadding(it.paddingLeft, (startTop + ((paddingTop ?: 0) - startTop) * f).toInt(),
                                it.paddingRight, (startBottom + ((paddingBottom ?: 0) - startBottom) * f).toInt())
                    }
                    start()
                }
            }
        }
    }

    fun attachHolderAnimation(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SpecialSectorViewHolder) {
            holder.itemView.alpha = 1f
        } else {
            // The animation runs from 0.1 to full opacity over 500 ms, undoing the 0.1 alpha set
            // on detach.
            val anim = AlphaAnimation(0.1f, 1.0f)
            anim.duration = 500
            holder.itemView.startAnimation(anim)
            holder.itemView.alpha = 1f
            Log.i("ViewCallback", "Attached: ${holder.adapterPosition}: $holder")
        }
    }

    fun detachHolderAnimation(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SpecialSectorViewHolder) {
            holder.itemView.alpha = 1f
        } else {
            holder.itemView.alpha = 0.1f
            Log.i("ViewCallback", "Detached: ${holder.adapterPosition}: $holder")
        }
    }
}
