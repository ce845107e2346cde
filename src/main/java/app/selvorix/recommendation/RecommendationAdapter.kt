package app.selvorix.recommendation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.CityNameBinding
import app.binding.RecommendationCardBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import holders.CityNameViewHolder

/**
 * Puts a city-name header row in front of the recommendation cards that LoadingAdapter lists.
 */
class RecommendationAdapter(
        private val editEnabled: Boolean,
        private val city: JCity,
        private val onClick: View.OnClickListener,
        private val onEditButtonClick: (Any) -> Unit
) : LoadingAdapter(onClick) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // view type 2 is the leading row that shows the city name
        return if (viewType == 2)
            CityNameViewHolder(CityNameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else {
            val binding = RecommendationCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Every card shares the same click listener; the header row gets none.
            binding.root.setOnClickListener(onClick)
            RecommendationViewHolder(editEnabled, binding, onEditButtonClick)
        }
    }

    /**
     * Position 0 is always the header type; every other position falls back to LoadingAdapter's
     * own type.
     */
    override fun getItemViewType(position: Int) = if (position == 0) 2 else super.getItemViewType(position)

    /**
     * Replaces the whole list and puts a placeholder recommendation carrying only the city name at
     * index 0. For example, three recommendations become four items, and the cards sit at
     * positions 1 to 3. A null city name becomes an empty header.
     */
    override fun setItems(items: List<Any?>) {
        this.items.clear()
        this.items.add(JRecommendation.withName(city.name ?: ""))
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
