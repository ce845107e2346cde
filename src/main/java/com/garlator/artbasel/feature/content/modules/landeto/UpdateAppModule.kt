package com.garlator.artbasel.feature.content.modules.landeto

import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator
import content.ContentModule

/**
 * The home page's app-update notice: the texts of the prompt and the Android versions and store
 * link it compares the installed app against.
 */
class UpdateAppModule(
    moduleId: Long,
    val mainTitle: String,
    val body: String,
    val bodyMinVersion: String,
    val primaryCta: String,
    val secondaryCta: String,
    val latestAppVersion: String,
    val minimumAppVersion: String,
    val urlLink: String
) : ContentModule(moduleId, SupportedModuleConfigurator.UPDATEAPPDATA.moduleTypeId)
