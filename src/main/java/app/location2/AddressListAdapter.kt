/*
 * Binds gallery addresses to list rows showing the title, address lines, city and country, plus a
 * see-more link and a directions link, each link shown only when the address data supports it. The
 * owning fragment replaces the public addresses list and calls notifyDataSetChanged to reorder the
 * rows. When location details open, the gallery is passed along with the tapped address. Link
 * texts come from a LabelsViewModel resolved through Koin.
 */
package app.location2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GalleryLocationBinding
import app.ext.hide
import app.ext.show
import app.labels2.LabelsViewModel
import app.ui.holder.BaseViewHolder
import app.widgets.hasValidCoordinates
import app.widgets.navigateTo
import com.garlator.artbasel.intents.LocationDetailsIntent
import com.garlator.artbasel.model.java.JAddress
import com.garlator.artbasel.model.java.JGalleryDetailed
import org.koin.core.component.KoinComponent

class AddressListAdapter(var addresses: List<JAddress>,
                         var gallery: JGalleryDetailed) : RecyclerView.Adapter<BaseViewHolder>(), KoinComponent {

    /**
     * Resolved from Koin only on first access; the NONE mode skips locking, which holds as long as
     * binding happens on the main thread.
     */
    private val viewModel : LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LabelsViewModel>()
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(addresses[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = GalleryLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddressViewHolder(binding)
    }

    override fun getItemCount(): Int = addresses.size

    inner class AddressViewHolder(private val binding : GalleryLocationBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: Any?) = bind(item as JAddress)
        fun bind(item: JAddress) {

            // Listeners are set again on every bind, so a recycled holder opens the address it now
            // shows, not the one it showed before.
            binding.seeMoreArrow.setOnClickListener {
                openLocationDetails(it.context, item)
            }
            binding.seeMoreText.setText(viewModel.labelsRepository.getLabel("galleryLocationSeeMoreCTALabel"))

            binding.seeMoreText.setOnClickListener {
                openLocationDetails(it.context, item)
            }

            // Both branches are needed because a recycled holder keeps the visibility from its
            // previous item; without a placeId the details links are hidden.
            if (item.placeId.isNullOrBlank()) {
                hide(binding.seeMoreArrow)
                hide(binding.seeMoreText)
            } else {
                show(binding.seeMoreArrow)
                show(binding.seeMoreText)
            }

            binding.addressNameText.setText(item.title)

            // address2 goes on a second line only when it is non-null, so "Main St 1" and "Floor
            // 2" give two lines; an empty address2 still adds the line break.
            binding.addressText
                    .setText("${item.address}${if (item.address2 == null) "" else "\n${item.address2}"}")

            binding.cityText.setText(item.city)

            binding.countryText.setText(item.country)


            binding.directionsText.setText(viewModel.labelsRepository
                    .getLabel("galleryLocationGetDirectionLabel"))

            // The directions listener is attached only when the coordinates pass
            // hasValidCoordinates, and it captures this item's latitude and longitude.
            if (!hasValidCoordinates(item.latitude, item.longitude)) {
                hide(binding.directionsText)
                hide(binding.distanceText)
            } else {
                show(binding.directionsText)
                show(binding.distanceText)
                binding.directionsText.setOnClickListener {
                    navigateTo(itemView.context, item.latitude, item.longitude,
                            viewModel.labelsRepository.getLabel("labelNoMap"))
                }
                binding.distanceText.setText(item.getDistanceFormatted())
            }

        }

        private fun openLocationDetails(context: Context?, address: JAddress) {
            context?.run {
                startActivity(LocationDetailsIntent(this, gallery, address))
            }
        }
    }
}
