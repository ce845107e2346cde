/*
 * Creates a GalleryInfoFragment for each position from the items list; an item that is not a
 * JGalleryDetailed makes the cast throw.
 */
package gallery

import adapters.LocationPagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garlator.artbasel.model.java.JGalleryDetailed

class GalleryPagerAdapter(fm: FragmentManager) : LocationPagerAdapter(fm) {

	override fun getItem(i: Int): Fragment {
		return GalleryInfoFragment.newInstance(items[i] as JGalleryDetailed)
	}

}
