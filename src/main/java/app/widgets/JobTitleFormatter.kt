package app.widgets

import android.content.Context
import org.koin.core.component.KoinComponent
import app.labels2.LabelsViewModel
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import org.koin.core.component.inject

/**
 * Formats a person's job line and the recommendation counts shown on recommender and venue rows.
 */
object JobTitleFormatter : KoinComponent {
    // Callers reach the object through its instance.
    val instance: JobTitleFormatter get() = this

    private val strings: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Joins the job title and the company with ", ", leaving out an empty part: "Curator, Gallery
     * A", or just "Gallery A" without a title. Both empty give "".
     */
    fun format(jobTitle: String?, companyName: String?): String =
        AndroidUtils.instance.joinNonEmpty(", ", jobTitle, companyName)

    fun formatJobTitle(jobTitle: String?, companyName: String?): String = format(jobTitle, companyName)

    /** The number of places a recommender recommends, e.g. "3 recommendations". */
    fun formatRecommendationsCount(context: Context, recommender: JRecommender): String =
        formatCount(recommender.recommendationsCount)

    /** The number of people who recommend a place. */
    fun formatVenueRecommendations(context: Context, recommendation: JRecommendation): String =
        formatCount(recommendation.numberOfRecommendations)

    // One takes the singular label, every other count the plural one.
    private fun formatCount(count: Int): String {
        val label = strings.labelsRepository.getLabel(if (count == 1) "recommendationLabel" else "recommendationsLabel")
        return "$count $label"
    }
}
