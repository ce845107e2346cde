/*
 * Pages through the adapter's items, creating one map info fragment per recommendation, all for
 * the same city.
 */
package app.selvorix.recommendation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import adapters.LocationPagerAdapter
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation

class RecommendationPagerAdapter(
    private val city: JCity,
    fm: FragmentManager
) : LocationPagerAdapter(fm) {

    /**
     * A new fragment is built for each requested position; an item that is not a JRecommendation
     * throws ClassCastException.
     */
    override fun getItem(position: Int): Fragment = RecommendationMapInfoFragment.newInstance(
        city,
        items[position] as JRecommendation
    )
}
