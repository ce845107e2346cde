package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.garlator.artbasel.model.enums.ArtBaselType

/**
 * Обычная реализация адаптера для [ViewPager] с [FragmentStatePagerAdapter].
 *
 * fm FragmentManager for interacting with fragments associated with this adapter.
 */
internal class PagerTabsAdapter(fm: FragmentManager, val adapterObjList: ArrayList<AdapterObj>)
    : FragmentStatePagerAdapter(fm) {
    /** @return [Fragment] at current adapter's list position*/
    fun getFragmentAt(index: Int): Fragment {
        return adapterObjList[index].fragment
    }

    /** Удаляет Фрагмент из списка всех Фрагментов
     * @return If an element was removed as a result of this call.
     */
    fun removeByType(artBaselType: ArtBaselType): Boolean? {
        val adapterList = adapterObjList.firstOrNull { it.artBaselType == artBaselType }
        return adapterList?.let { adapterObjList.remove(it) } ?: false
    }

    override fun getCount(): Int = adapterObjList.size
    override fun getItem(i: Int): Fragment = adapterObjList[i].fragment
    override fun getItemPosition(obj: Any): Int {
        val i = adapterObjList.indexOfFirst { it.fragment == obj }
        return if (i == -1) PagerAdapter.POSITION_NONE else i
    }

    override fun getPageTitle(i: Int): CharSequence = adapterObjList[i].pageTitle
}
