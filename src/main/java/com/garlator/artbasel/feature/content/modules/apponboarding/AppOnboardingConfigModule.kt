package com.garlator.artbasel.feature.content.modules.apponboarding

import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator
import content.ContentModule

/**
 * A page of the app intro (the ONBOARDING content page): its texts, and its media, a picture at
 * [url] when [type] (the CMS's media priority) is "image", else the video [videoId].
 */
class AppOnboardingConfigModule(
    id: Long,
    val videoId: String?,
    val description: String?,
    val type: String?,
    val title: String?,
    val skipText: String?,
    val url: String?,
    val ctaLabel: String?
) : ContentModule(id, SupportedModuleConfigurator.APP_ONBOARDING.moduleTypeId)
