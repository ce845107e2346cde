/*
 * Lists profiling answers: rows are inflated and wired to the answer listener, and submitItems
 * swaps the whole list at once.
 */
package telravan.ui

import adapters.LoadingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TelraVanAnswerBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.newfeature.ui.telravan.TelraVanAnswerClickListener

class TelraVanAnswerAdapter(listener: TelraVanAnswerClickListener) :
    LoadingAdapter(listener) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = TelraVanAnswerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).apply {
            telraVanAnswerItem.setOnClickListener(answerClickListener)
        }
        return TelraVanAnswerViewHolder(answerClickListener, binding)
    }

    /**
     * Casts the listener given to the superclass back to its answer type, which is the only type
     * the constructor accepts.
     */
    val answerClickListener get() = clickListener as TelraVanAnswerClickListener

    /**
     * Replaces all items and redraws every row.
     */
    fun submitItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
