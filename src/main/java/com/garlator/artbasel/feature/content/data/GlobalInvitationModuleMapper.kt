package com.garlator.artbasel.feature.content.data

import content.ContentModule

/**
 * Maps a global invitation's module (GLOBALINVITATIONDATA). Its fields use the invitation keys,
 * so it is read by InvitationModuleMapper into an InvitationModule.
 */
class GlobalInvitationModuleMapper(private val moduleId: Long) {

    fun toGlobalInvitationModule(fields: Map<String, String>): ContentModule =
        InvitationModuleMapper(moduleId).apply(fields) as ContentModule
}
