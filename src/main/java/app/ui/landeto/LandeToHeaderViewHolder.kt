/*
 * Binds the header row. It reads the adapter's loading flag to choose between organise-mode
 * styling (a select-items prompt or the count title) and the plain grey title. In a staggered grid
 * the header spans every column.
 */
package app.ui.landeto

import adapters.LoadingAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.CollectionsCountHeaderBinding
import app.labels.LabelScreen
import app.ui.holder.BaseViewHolder
import app.widgets.TypefaceCache
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import online.braterio.teaser.SavedItemsStore

class LandeToHeaderViewHolder(
   private var binding: CollectionsCountHeaderBinding,
   private val adapter: LoadingAdapter
): BaseViewHolder(binding.root) {

   override fun bind(item: Any) {
      bindEvent(item as JEvent)
   }

   fun bindEvent(item: JEvent) {
      if (binding.root.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
         val layoutParams = binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
         // Only staggered grids give the header its own full-width row; other layouts leave the
         // params unchanged.
         layoutParams.isFullSpan = true
      }

      val countTextView = binding.countView
      // The loading flag here is the organise-mode state set through updateOrganiseMode.
      if (adapter.isLoading) {
         // An empty title or zero saved items shows the grey select-items prompt. Otherwise the
         // title is shown in black.
         if (item.headerTitle?.isEmpty() == true ||
            SavedItemsStore.getSavedEntityCount() == 0) {
            countTextView.setTextColor(countTextView.resources.getColor(R.color.MCH_Grey_500))
            countTextView.text = getLabel(
               LabelScreen.APP_COLLECTIONS,
               "selectItemsHeadingLabel")
         } else {
            countTextView.setTextColor(countTextView.resources.getColor(R.color.MCH_Black))
            countTextView.text = item.headerTitle
         }
         countTextView.typeface = TypefaceCache.getTitleTypeface(countTextView.resources)
      } else {
         countTextView.setTextColor(countTextView.resources.getColor(R.color.MCH_Grey_500))
         countTextView.text = item.headerTitle
         countTextView.typeface = TypefaceCache.getRegularTypeface(countTextView.resources)
      }
   }
}
