/*
 * Maps onboarding fields straight into an AppOnboardingConfigModule with no validation, so any of
 * the seven values may be null and a module is always returned, never EmptyModule. apply delegates
 * to toModule so the class can serve as an RxJava Function.
 */
package com.garlator.artbasel.feature.content.data

import com.garlator.artbasel.feature.content.modules.apponboarding.AppOnboardingConfigModule
import content.ContentModule
import io.reactivex.functions.Function

class AppOnboardingMapper(private val moduleId: Long) : Function<Map<String, Any?>, ContentModule> {

    fun toModule(fields: Map<String, Any?>): ContentModule {
        // A present value that is not a String throws ClassCastException on these casts.
        val video = fields.get("onboarding_video") as String?
        val description =
            fields.get("onboarding_description") as String?
        val ctaLabel = fields.get("onboarding_CTA") as String?
        val mediaPriority =
            fields.get("onboarding_media_priority") as String?
        val skipSection = fields.get("onboarding_skip") as String?
        val title = fields.get("onboarding_title") as String?
        val backgroundImg = fields.get("onboarding_web_img") as String?

        return AppOnboardingConfigModule(
            moduleId,
            video,
            description,
            mediaPriority,
            title,
            skipSection,
            backgroundImg,
            ctaLabel
        )
    }

    override fun apply(fields: Map<String, Any?>): ContentModule = toModule(fields)
}
