/*
 * Holds one unread flag, which is false unless given.
 */
package com.garlator.artbasel.newfeature.models

data class JsonNotificationStatusResponse(
        val unread: Boolean= false,
){}
