/*
 * A date entry that can be enabled and selected; its date may be null.
 */
package com.garlator.artbasel.model.interfaces

import java.util.Date

interface EventDate {

    var isEnabled: Boolean

    var isSelected: Boolean

    val date: Date?
}
