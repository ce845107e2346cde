/*
 * Turns recommendation items into cards. Each new holder inflates its own card, sends taps on the
 * whole card to the shared listener, and gets the edit flag and edit callback. The adapter maps a
 * tapped view back to its item.
 */
package app.selvorix.recommendation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters.LoadingAdapter
import app.binding.RecommendationCardBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation

class RecommendationAdapter2(private val editable: Boolean,
                             private val onClick: View.OnClickListener,
                             private val onEditButtonClick: (JRecommendation) -> Unit) : LoadingAdapter(onClick) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = RecommendationCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(onClick)
        return RecommendationViewHolder(editable, binding, onEditButtonClick)
    }

    fun getRecommendation(recyclerView: RecyclerView, view: View?): JRecommendation {
        // The cast throws if the item behind the view is null or is not a JRecommendation.
        return this.getItemForView(recyclerView, view) as JRecommendation
    }
}
