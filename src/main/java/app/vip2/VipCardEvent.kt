/*
 * Event carrying the latest VIP status, which is null before any status is loaded.
 */
package app.vip2

import com.garlator.artbasel.model.vip.VipStatusResponse

data class VipCardEvent(val vipStatusResponse: VipStatusResponse?)
