package com.garlator.artbasel.feature.content.modules.landeto

import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator
import app.content.sections.ContentSection

/**
 * The home page's app-update notice: the texts of the prompt and the Android versions and store
 * link it compares the installed app against. A tile of its own (the configurator binds it to the
 * image view holder), titled and described by the prompt's texts.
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
) : ContentSection(moduleId, null, mainTitle, body, SupportedModuleConfigurator.UPDATEAPPDATA.moduleTypeId)
