package holders

import app.binding.CityNameBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation

/**
 * The leading row of a city's recommendation list: the city name, carried by a JRecommendation
 * that holds only the name.
 */
class CityNameViewHolder(private val binding: CityNameBinding) : BaseViewHolder(binding.root) {

    override fun bind(item: Any?) {
        binding.cityNameText.text = (item as? JRecommendation)?.name ?: ""
    }
}
