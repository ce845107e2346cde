/*
 * Hosts the collection screen as a single-column, non-paginated list backed by
 * EvraTiaCollectionAdapter with its header turned on. The base fragment calls the overrides to
 * build the list, set the header title and switch organise mode. Clicks on rows open the event's
 * room screen.
 */
package app.ui.landeto

import adapters.LoadingAdapter
import analytics.AnalyticsTracker2
import android.content.Context
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.contextOf
import app.labels.LabelScreen
import collection.LandeToListProvider
import com.garlator.artbasel.intents.SpecialSectorsRoomsIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import collectionlist.BaseCollectionFragment
import online.braterio.teaser.SavedItemsStore
import org.koin.androidx.viewmodel.ext.android.viewModel

open class EvraTiaFragment : BaseCollectionFragment<JEvent>() {

   private val landeToListProvider: LandeToListProvider by viewModel()

   override val listViewModel: LandeToListProvider
      get() = landeToListProvider
   override fun getArtBaselType(): ArtBaselType = ArtBaselType.SPECIAL_ROOM

   override val collectionId: String
      get() = "landeToSubheadingLabel"

   override fun isPaginated(): Boolean = false

   override fun setOrganiseMode(isOrganiseMode: Boolean, isNotify: Boolean) {
      // Organise mode is forwarded only while the fragment is visible; otherwise the call is
      // dropped.
      if (isVisible()) {
         (adapter as EvraTiaCollectionAdapter).updateOrganiseMode(isOrganiseMode, isNotify)
      }
   }

   override fun createAdapter(): LoadingAdapter {
      // Passing true means position 0 is always the header row, and the fragment itself is the row
      // click listener.
      return EvraTiaCollectionAdapter(context, true, this)
   }

   override fun createItemDecoration(): RecyclerView.ItemDecoration? { return null }

   override fun createLayoutManager(): RecyclerView.LayoutManager {
      return LinearLayoutManager(context)
   }

   override fun onClick(view: View) {
      val position = mBinding.recyclerView.getChildAdapterPosition(view)

      // A negative position means the view is not bound to an adapter row, so the click is
      // ignored.
      if (position < 0) { return }

      val event = adapter?.getItem<JEvent>(position) ?: return
      val context: Context = contextOf(this) ?: return
      // Archived events open the room with the extra true flag. Events that allow details are
      // tracked and opened without it. Any other event does nothing.
      when {
         event.status?.isArchived == true -> {
            event.alreadyVisited = true
            startActivity(SpecialSectorsRoomsIntent(
               context,
               event.id,
               event.onlineShowId?.toString(),
               true))
         }
         event.canSeeDetails -> {
            event.alreadyVisited = true
            AnalyticsTracker2.trackEvraTiaEnterRoom(event.id, "Collections")
            startActivity(SpecialSectorsRoomsIntent(context,
               event.id,
               event.onlineShowId?.toString()))

            // Rebinds the clicked row half a second later, after alreadyVisited has been set on
            // its event.
            Handler().postDelayed({
               (adapter as EvraTiaCollectionAdapter).notifyItemChanged(position)
            }, 500) // delayed notify item
         }
      }
   }

   override fun updateHeader() {
      // The title is the saved-item count, a space, and the selected-count label, e.g. "3 "
      // followed by the label text.
      val headerTitle = SavedItemsStore.getSavedEntityCount().toString() +
         " " + viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "selectedCountHeadingLabel")
      (adapter as EvraTiaCollectionAdapter).updateHeaderTitle(headerTitle)
   }

   override fun applyHeader(list: ArrayList<Any>,
                            headerTitle: String) {
      (adapter as EvraTiaCollectionAdapter).setItems(list)
      (adapter as EvraTiaCollectionAdapter).updateHeaderTitle(headerTitle)
   }
}
