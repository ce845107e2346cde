/*
 * Turns a JSON cards response into a VipCardList by mapping each JSON card to a VipCard and each
 * JSON device to a VipCardDevice, keeping input order. Most fields are copied as they are, and
 * both mapped lists are wrapped in ArrayLists before being handed to VipCardList.
 */
package com.garlator.artbasel.feature.vipcard.model.mapper

import com.garlator.artbasel.feature.vipcard.model.JsonVipCardsResponse
import com.garlator.artbasel.feature.vipcard.model.VipCard
import com.garlator.artbasel.feature.vipcard.model.VipCardDevice
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import mapping.Mapper

class VipCardListMapper : Mapper<JsonVipCardsResponse, VipCardList> {

    /**
     * Nullable flags become false when absent: pickedUp, newCard, and hasCurrentlyOpenValidSlot,
     * which is also false when slotBookingInfo itself is null; an empty cards array yields an
     * empty list.
     */
    override fun apply(jsonVipCardsResponse: JsonVipCardsResponse): VipCardList {
        val mappedCards = ArrayList(jsonVipCardsResponse.cards.map { card ->
            VipCard(
                id = card.id,
                number = card.cardNumber,
                showId = card.showId,
                contentSectionKey = card.contentSectionKey,
                holderName = card.cardHolderName,
                packageName = card.cardPackageName,
                imageURL = card.cardImageURL,
                showLogoImageURL = card.cardShowLogoImageURL,
                sponsorLogoImageURL = card.cardSponsorLogoImageURL,
                physicalCardPickedUp = card.physicalCardPickedUp ?: false,
                info = card.cardInfo,
                hasCurrentlyOpenValidSlot = card.slotBookingInfo?.hasCurrentlyOpenValidSlot
                    ?: false,
                subEvent = card.subevent,
                newCard = card.newCard ?: false,
                sponsorLogo = card.sponsorLogo,
                partnerLogoUrl = card.partnerLogoUrl,
                startDate = card.startDate,
                endDate = card.endDate,
                dvcInvalid = card.dvcInvalid
            )
        })

        // Devices are built by position, so the argument order token, type, name, registered time,
        // current time must match VipCardDevice's constructor.
        val devices = ArrayList(jsonVipCardsResponse.devices.map {
            VipCardDevice(it.deviceToken, it.deviceType, it.deviceName, it.registeredDateTime, it.currentDateTime)
        })

        return VipCardList(mappedCards, devices)
    }
}
