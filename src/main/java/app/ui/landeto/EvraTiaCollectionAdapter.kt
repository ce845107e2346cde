/*
 * Shows a list of JEvent rows with an optional header row at position 0. The header row comes from
 * one headerEvent object that setItems puts first and the update methods rewrite in place.
 * updateOrganiseMode sets the inherited loading flag, which the header holder reads to choose its
 * text and style.
 */
package app.ui.landeto

import adapters.LoadingAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CollectionsCountHeaderBinding
import app.binding.SpecialShowroomEventsBinding
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.createEvent
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EvraTiaCollectionAdapter(
   private var context: Context?,
   private var showHeader: Boolean,
   clickListener: View.OnClickListener
): LoadingAdapter(clickListener), KoinComponent {

   /**
    * One header object is reused across every setItems call, so a title change must be followed by
    * a notify of position 0.
    */
   private val headerEvent: JEvent = createEvent()

   private val labelsViewModel: LabelsViewModel by inject()

   override fun createItemViewHolder(parent: ViewGroup,
                                     viewType: Int): BaseViewHolder {
      // View type 2 comes only from getItemViewType for position 0 when showHeader is set.
      if (viewType == 2) {
         val headerBinding = CollectionsCountHeaderBinding.inflateWithParent(
            LayoutInflater.from(parent.context), parent, false)
         val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
         headerBinding.root.layoutParams = layoutParams
         return LandeToHeaderViewHolder(headerBinding, this)
      } else {
         val exhibitorBinding = SpecialShowroomEventsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
         exhibitorBinding.root.setOnClickListener(clickListener)
         return LandeToViewHolder(exhibitorBinding, this, clickListener)
      }
   }

   override fun getItemViewType(position: Int): Int =
      if (position == 0 && showHeader) {
         2 } else {
         super.getItemViewType(position)
      }

   override fun setItems(list: List<Any?>) {
      // Clearing first makes each call replace the content, so with showHeader the header is
      // always index 0 and the list starts at 1.
      items.clear()
      if (showHeader) {
         items.add(headerEvent)
      }
      list?.let { items.addAll(it) }
      notifyDataSetChanged()
   }

   fun updateHeaderTitle(headerTitle: String) {
      headerEvent.headerTitle = headerTitle
      notifyItemChanged(0)
   }

   fun updateOrganiseMode(isOrganise: Boolean, isNotify: Boolean) {
      super.setLoading(isOrganise)
      if (isOrganise) {
         // In organise mode the header holder shows its select-items label when the title is
         // empty.
         headerEvent.headerTitle =""
      } else {
         // Subtracts one for the header entry; e.g. a header plus four events gives 4.
         val count = if (showHeader) getItemList().size - 1 else getItemList().size

         val headerTitle = context?.getString(R.string.invitation,
            count.toString(),
            labelsViewModel.getLabelsRepository().getLabelText(
               LabelScreen.APP_COLLECTIONS,
               "landeToSubheadingLabel"))
         headerEvent.headerTitle = headerTitle
      }
      if (isNotify) {
         notifyDataSetChanged()
      }
   }
}
