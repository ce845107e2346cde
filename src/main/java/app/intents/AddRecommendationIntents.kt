/*
 * Builds the intent that opens AddRecommendationActivity, wrapping an optional city and an
 * optional recommendation with Parceler so that they can travel as intent extras.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.newfeature.ui.recommendation.AddRecommendationActivity

object AddRecommendationIntents {
    fun newIntent(context: Context, city: JCity? = null, recommendation: JRecommendation? = null): Intent {
        val intent = Intent(context, AddRecommendationActivity::class.java)
        // Both parameters default to null, so a bare call opens the screen with neither a city nor
        // a recommendation supplied.
        intent.putExtra("ARG_CITY", org.parceler.Parcels.wrap(city))
        intent.putExtra("EXTRA_RECOMMENDATION", org.parceler.Parcels.wrap(recommendation))

        return intent
    }
}
