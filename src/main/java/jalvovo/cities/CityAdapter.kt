/*
 * Supplies the city list's rows. Each row inflates the simple title layout without attaching it to
 * the parent, and wraps it in a city holder that reports taps to the adapter's click listener.
 */
package jalvovo.cities

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.SimpleTitleItemBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.listeners.OnRecyclerItemClickListener

class CityAdapter(clickListener: OnRecyclerItemClickListener) : LoadingAdapter(clickListener) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = SimpleTitleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return CityViewHolder(inflater, clickListener as OnRecyclerItemClickListener)
    }
}
