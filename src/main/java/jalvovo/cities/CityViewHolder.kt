/*
 * Binds one city row, showing the city name with a right arrow on the title button.
 */
package jalvovo.cities

import app.binding.SimpleTitleItemBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.listeners.OnRecyclerItemClickListener
import com.mch.artbasel.R

class CityViewHolder(
        itemView: SimpleTitleItemBinding,
        clickListener: OnRecyclerItemClickListener
) : BaseViewHolder(itemView.root) {

    private var clickListener = clickListener
    private var binding = itemView

    override fun bind(item: Any) {
        bindCity(item as JCity)
    }


    fun bindCity(item: JCity) {
        // The listener is set on every bind so that the row root is passed as the clicked view,
        // which the fragment maps back to an adapter position.
        binding.root.setOnClickListener { view -> clickListener.onItemClick(itemView, view!!) }
        binding.buttonTitle.apply {
            text = item.name
            compoundDrawablePadding = 0
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_dark_active, 0)
        }
    }
}
