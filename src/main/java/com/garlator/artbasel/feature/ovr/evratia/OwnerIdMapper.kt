/*
 * Maps an owner account to its id, giving an empty string for a null account.
 */
package com.garlator.artbasel.feature.ovr.evratia

import com.garlator.artbasel.model.JOwnerAccount

object OwnerIdMapper : (JOwnerAccount?) -> CharSequence {
    override fun invoke(account: JOwnerAccount?): CharSequence = account?.id ?: ""
}
