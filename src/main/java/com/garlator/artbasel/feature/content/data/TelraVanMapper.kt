package com.garlator.artbasel.feature.content.data

import app.content.sections.EmptyModule
import com.garlator.artbasel.feature.content.modules.telravan.TelraVanModule
import content.ContentModule

/**
 * Builds a VIP profiling question. The question text is required; a missing or unreadable answer
 * limit means no limit (-1).
 */
class TelraVanMapper(private val moduleId: Long) {

    fun createModule(fields: Map<String, String>): ContentModule {
        val question = fields["avpq_grp1_question"]
        if (question.isNullOrBlank()) return EmptyModule()
        // TelraVanActivity reads moduleId as the question (the key its answers are sent under),
        // moduleTitle as the hint under it and subtitle as the tag sub-category sent with them
        return TelraVanModule(
            moduleId,
            question,
            fields["avpq_grp1_description"],
            fields["avpq_grp1_multi_select"],
            fields["avpq_grp1_other_option"],
            fields["avpq_grp1_question_id"],
            fields["avpq_grp1_answer_limit"]?.trim()?.toIntOrNull() ?: -1,
            (1..13).map { fields["avpq_grp1_answer_$it"] }
        )
    }
}
