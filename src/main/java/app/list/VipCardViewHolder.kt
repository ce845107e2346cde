/*
 * Binds a VipCard to a list row. bind casts the untyped item and passes it to the overridable
 * bindVipCard. That method fills the title, date and time from the card's subEvent and loads the
 * background image. It shows the new-card badge only when the card is flagged new and its id is
 * absent from VipCardCache's dismissed ids.
 */
package app.list

import app.binding.VipSubEventRowBinding
import app.ext.hide
import app.ext.show
import app.imageloader.CloudinaryRequestBuilder
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.vipcard.model.VipCard
import vipcard.ui.VipCardCache

open class VipCardViewHolder(private val itemViewBinding: VipSubEventRowBinding) : BaseViewHolder(itemViewBinding.root) {
    override fun bind(item: Any) {
        // Any item that is not a VipCard throws ClassCastException here.
        bindVipCard(item as VipCard)
    }

    open fun bindVipCard(item: VipCard) {
        val isDismissed = vipcard.ui.VipCardCache.getDismissedIds().contains(item.id)

        itemViewBinding.subEventTitleText.text = item.subEvent?.name
        val date = item.subEvent?.getFormattedDate(itemViewBinding.root.context)
        // A null subEvent or an empty formatted date both become empty text, so a reused row does
        // not keep an earlier card's date.
        itemViewBinding.subEventDateText.text = if (date.isNullOrEmpty()) "" else date
        val formattedTime = item.subEvent?.getFormattedTime(itemViewBinding.root.context)
        itemViewBinding.subEventTimeText.text = if (formattedTime.isNullOrEmpty()) "" else formattedTime

        (CloudinaryRequestBuilder(item.imageURL)
                .enableAutoQuality()
                .placeholder(createGrayPlaceholder())
                .resize(-1, -1))
                .into(itemViewBinding.bgImage)

        if (item.newCard && !isDismissed) {
            itemViewBinding.newCardView.show()
        } else {
            itemViewBinding.newCardView.hide()
        }
    }
}
