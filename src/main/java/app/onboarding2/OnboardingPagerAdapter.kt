/*
 * Supplies ViewPager pages for onboarding, one per AppOnboardingConfigModule in items. Each page
 * is inflated from AppOnboardingItemBinding and filled with the module's title, description and
 * trimmed skip text. The page's root view serves as its own key, so isViewFromObject compares by
 * identity and destroyItem removes that same view. The skip action opens the main screen. It is
 * hidden on the last page and whenever its text is empty.
 */
package app.onboarding2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.AppOnboardingItemBinding
import app.ext.hide
import app.ext.show
import com.garlator.artbasel.feature.content.modules.apponboarding.AppOnboardingConfigModule
import com.garlator.artbasel.intents.MainScreenIntent
import org.koin.core.component.KoinComponent
import java.util.ArrayList

internal class OnboardingPagerAdapter(
    private val context: Context,
    private val viewPager: ViewPager,
    itemList: ArrayList<AppOnboardingConfigModule>
) : PagerAdapter(), KoinComponent {

    var items: ArrayList<AppOnboardingConfigModule>? = itemList
        private set

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    override fun isViewFromObject(view: View, anyObject: Any): Boolean {
        return view === anyObject
    }

    override fun getItemPosition(`object`: Any): Int {
        // Forces every page to be recreated when the data set changes
        return PagerAdapter.POSITION_NONE
    }

    /**
     * A null list yields zero pages.
     */
    override fun getCount(): Int = items?.size ?: 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewContext = container.context
        val item = items?.get(position)
        // Inflated with attachToRoot false, so the root has no parent yet and is added to the
        // container just below.
        val binding = AppOnboardingItemBinding.inflate(LayoutInflater.from(viewContext), container, false)
        // Tags the root with its position as a String, e.g. "0" for the first page.
        binding.root.setTag(position.toString())
        if (binding.root.parent == null) {
            container.addView(binding.root)
        }

        binding.descriptionText.text = item?.description
        binding.titleText.text = item?.title
        // Trimming makes whitespace-only skip text count as empty in the visibility check below.
        binding.actionText.text = item?.skipText?.trim()

        // With 3 items, position 2 equals size minus 1 and the action is hidden; if items is null
        // the comparison is against null and never matches.
        if (position == items?.size?.minus(1)) {
            binding.actionText.hide()
        } else {
            if (binding.actionText.text.isEmpty()) {
                binding.actionText.hide()
            } else {
                binding.actionText.show()
            }
        }

        binding.actionText.setOnClickListener { openMainScreen(it) }

        return binding.root
    }

    private fun openMainScreen(view: View) {
        // Uses the clicked view's context to start the activity.
        view.context.startActivity(MainScreenIntent.newIntent(view.context))
    }

    override fun destroyItem(container: ViewGroup, position: Int, anyObject: Any) {
        container.removeView(anyObject as View)
    }
}
