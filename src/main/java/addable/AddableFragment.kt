package addable

import android.view.View
import com.garlator.artbasel.model.collections.CollectionResp

/**
 * A collections page: it handles the taps on its list items, opens a collection's options and, where
 * the page allows it, the create-collection sheet.
 */
interface AddableFragment : View.OnClickListener {

    fun openCreateCollection() {}

    fun onCollectionOptions(position: Int, collectionResp: CollectionResp)
}
