/*
 * Maps app-update fields into an UpdateAppModule. Every missing value becomes an empty string, so
 * a module is always returned and never EmptyModule.
 */
package com.garlator.artbasel.feature.content.data

import com.garlator.artbasel.feature.content.modules.landeto.UpdateAppModule
import content.ContentModule
import io.reactivex.functions.Function

class UpdateAppMapper(private val moduleId: Long) : Function<Map<String, Any>, ContentModule> {

    fun toModule(fields: Map<String, Any>): ContentModule {
        // If the minimum-version key is absent, minimumAppVersion becomes "". A present value that
        // is not a String throws ClassCastException on these casts.
        val latestAppVersion = fields.get("aum_grp1_latest_version_android") as String? ?: ""
        val minimumAppVersion = fields.get("aum_grp1_minimum_version_android") as String? ?: ""
        val urlLink = fields.get("aum_grp1_url_link_android") as String? ?:""
        val primaryCta = fields.get("aum_grp1_primary_cta") as String? ?:""
        val secondaryCta = fields.get("aum_grp1_secondary_cta") as String? ?:""
        val mainTitle = fields.get("aum_grp1_main_title") as String? ?:""
        val body = fields.get("aum_grp1_body") as String? ?:""
        val bodyMinVersion = fields.get("aum_grp1_body_min_version") as String? ?:""
        // Named arguments bind each value to its parameter by name, so reordering them cannot mix
        // up the fields.
        return UpdateAppModule(
            moduleId = moduleId,
            mainTitle = mainTitle,
            body = body,
            bodyMinVersion = bodyMinVersion,
            primaryCta = primaryCta,
            secondaryCta = secondaryCta,
            latestAppVersion = latestAppVersion,
            minimumAppVersion = minimumAppVersion,
            urlLink = urlLink
        )
    }

    /**
     * apply delegates to toModule. The Map<String, String> from JsonModuleMapper is accepted here
     * because Map is covariant in its value type.
     */
    override fun apply(fields: Map<String, Any>): ContentModule = toModule(fields)


}
