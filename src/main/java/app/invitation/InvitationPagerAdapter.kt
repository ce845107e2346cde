/*
 * Supplies a ViewPager with one invitation card page per InvitationItem, filling each card from
 * modules and time slots held in VipCardCache and routing button clicks to the ItemActionsView
 * callbacks. instantiateItem inflates a page, records its root in viewsByPosition and its card in
 * pageViews, then chooses one of three layouts: a VIP-card-only layout for an invalid card, the
 * RSVP layout for a plain show, or the global event layout. destroyItem removes those entries
 * again, and currentBinding always points at the page inflated last, which updateDateTime relies
 * on. Because getItemPosition reports every page as gone, notifyDataSetChanged rebuilds all pages.
 */
package app.invitation

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import app.binding.InvitationCardItemBinding
import app.content.sections.InvitationModule
import app.ext.hide
import app.ext.show
import com.bumptech.glide.Glide
import com.garlator.artbasel.model.vip.InvitationItem
import com.garlator.artbasel.model.vip.timeslot.TimeSlotResponse
import com.mch.artbasel.R
import localization.AccessibilityStrings
import org.koin.core.component.KoinComponent
import vipcard.ui.ItemActionsView
import vipcard.ui.VipCardCache

internal class InvitationPagerAdapter(
    private val context: Context,
    private var items: List<InvitationItem>,
    private val callbacks: ItemActionsView,
    private val compact: Boolean
) : PagerAdapter(), KoinComponent, View.OnClickListener {

    /**
     * Page roots keyed by position; updateDateTime looks pages up here.
     */
    private val viewsByPosition = SparseArray<View>()
    /**
     * Card views (rectView) keyed by position, returned by getCardView.
     */
    private val pageViews = HashMap<Int, CardView>()
    /**
     * Binding of the page inflated most recently, not necessarily the page on screen.
     */
    private var currentBinding: InvitationCardItemBinding? = null

    /**
     * Gives null when the cached map is empty or has no entry for the key.
     */
    private fun findTimeSlot(crmKey: String?): TimeSlotResponse? {
        val timeSlotsByKey =
            VipCardCache.getTimeSlotByKey()
        return if (timeSlotsByKey.isNotEmpty()) {
            timeSlotsByKey[crmKey]
        } else null
    }

    /**
     * Sets buttons and card text by invitation status. In instantiateItem, module and accessModule
     * come from the same lookup by contentSectionKey. When no module is found, the status branch
     * is skipped, but listeners and tags are still set.
     */
    private fun bindRsvpState(binding: InvitationCardItemBinding, accessModuleByKey: HashMap<String, InvitationModule>,
                              invitationItem: InvitationItem, accessModule: InvitationModule?) {
        val module = accessModuleByKey[invitationItem.contentSectionKey]
        module?.let {
            if (invitationItem.status == InvitationStatus.DECLINED.value) {
                binding.changeRsvpBtn.text = it.declinedButtonText()
                binding.vipInvitationCardView.onUpdateComplete()
                binding.vipInvitationCardView.setInvitationText(accessModule)
            } else {
                // Accepted: the change button gives way to the VIP card button, divider and edit
                // icon; a press package shows plain text, any other invitation shows its time
                // slots.
                if (invitationItem.status == InvitationStatus.ACCEPTED.value) {
                    binding.changeRsvpBtn.hide()
                    binding.viewVipCardBtn.text = it.viewVipCardText()
                    binding.viewVipCardBtn.show()
                    binding.dividerView.show()
                    binding.editRsvpIv.show()
                    if (invitationItem.isPressPackedge) {
                        binding.vipInvitationCardView.onUpdateComplete()
                        binding.vipInvitationCardView.setInvitationText(accessModule)
                    } else {

                        binding.vipInvitationCardView.bindTimeSlots(accessModule, findTimeSlot(invitationItem.crmEventGuid),
                            invitationItem.contentSectionKey.orEmpty(), it.timeSlotText())
                    }
                } else {
                    binding.changeRsvpBtn.text = it.rsvpButtonText()
                    val timeSlotResponse =
                        VipCardCache.getTimeSlot()
                    // For example, a pending invitation whose cached response has no free slot
                    // ends with changeRsvpText, which replaces the rsvpButtonText set just above.
                    if (timeSlotResponse != null && !timeSlotResponse.isAnySlotAvailable()) {
                        binding.vipInvitationCardView.onUpdateComplete()
                        binding.vipInvitationCardView.setInvitationText(accessModule)
                        binding.changeRsvpBtn.text = it.changeRsvpText()
                    } else {
                        bindInvitedCard(binding, invitationItem, accessModule)
                    }
                }
            }
        }
        binding.changeRsvpBtn.setOnClickListener(this)
        binding.editRsvpIv.setOnClickListener(this)
        binding.viewVipCardBtn.setOnClickListener(this)
        binding.vipInvitationCardView.setOnClickListener(this)

        // The card view is stored under the app_name id as a tag; onClick reads it back and passes
        // it to the callbacks.
        binding.changeRsvpBtn.setTag(R.string.app_name, binding.vipInvitationCardView)
        binding.editRsvpIv.setTag(R.string.app_name, binding.vipInvitationCardView)
        binding.viewVipCardBtn.setTag(R.string.app_name, binding.vipInvitationCardView)
    }

    /**
     * A null accessModule leaves the button text null and passes an empty time-slot label.
     */
    private fun bindInvitedCard(binding: InvitationCardItemBinding, invitationItem: InvitationItem, accessModule: InvitationModule?) {
        if (invitationItem.isPressPackedge) {
            binding.vipInvitationCardView.onUpdateComplete()
            binding.vipInvitationCardView.setInvitationText(accessModule)
        } else {
            binding.changeRsvpBtn.text = accessModule?.changeRsvpText()

            binding.vipInvitationCardView
                .bindTimeSlots(accessModule,
                    findTimeSlot(invitationItem.crmEventGuid),
                    invitationItem.contentSectionKey.orEmpty(),
                    accessModule?.timeSlotText().orEmpty()
                )
        }
    }


    private fun bindGlobalEvent(binding: InvitationCardItemBinding, invitationItem: InvitationItem, accessModule: InvitationModule?) {
        // For example, showId 5 on a non-global event shows the card's date and the module's logo;
        // showId 0 or a global event shows the global text instead. A null module leaves only the
        // date.
        if (invitationItem.showId > 0 && !invitationItem.isGlobalEvent) {
            binding.globalDateTimeTv.text = binding.vipInvitationCardView.getDateText()
            binding.globalDateTimeTv.show()
            accessModule?.run {
                Glide.with(context).load(this.logoUrl()).into(binding.globalLogoImg)
                binding.globalLogoImg.show()
            }
        } else {
            accessModule?.run {
                binding.globalTv.text= globalEventText()
                binding.globalTv.show()
            }
        }

    }

    /**
     * Pages the pager has already destroyed are removed in destroyItem, so they give null here as
     * well.
     */
    fun getCardView(position: Int): CardView? {
        // Cards are stored keyed by position; a key that was never stored gives null.
        return if (position >= 0 && pageViews.containsKey(position)) {
            pageViews[position]
        } else {
            null
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        // Entries are cleared only when the stored view is this very object, so a newer page
        // stored under the same position is kept.
        if (viewsByPosition[position] === `object`) {
            viewsByPosition.remove(position)
            pageViews.remove(position)
        }
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Every page counts as gone, so on notifyDataSetChanged the pager destroys and
        // re-instantiates all pages.
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageWidth(position: Int): Float {
        return 1.0f
    }

    fun updateDateTime(position: Int) {
        currentBinding?.run {
            // position must lie within items, because it is read before the stored-page check;
            // with no page inflated yet, nothing happens.
            val dateText = vipInvitationCardView.formatDateRange(items[position])
            if (viewsByPosition.indexOfKey(position) >= 0) {
                // The page is looked up by its position key, so only a stored page is updated.
                // currentBinding only gates this and supplies the formatter.
                viewsByPosition[position].findViewById<TextView>(R.id.date_time_tv).text = dateText
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val invitationItem = items[position]
        // Inflate the view
        currentBinding =
            InvitationCardItemBinding.inflate(LayoutInflater.from(container.context), container, true)
        viewsByPosition.put(position, currentBinding?.root)
        // Get module that has event information
        val invitationContentByKey =
            VipCardCache.getAccessByKey()
        val accessModule = invitationContentByKey[invitationItem.contentSectionKey]
        currentBinding?.run {
            vipInvitationCardView.bindInvitation(invitationItem, accessModule, true, invitationItem.guestEventCrmGuid)
            // Stored before the layout branches so that getCardView works for every page type.
            pageViews[position] = rectView
            if (compact) {
                // setPadding takes pixel values.
                topView.setPadding(30, 24, 30, 24)
            }
            if (invitationItem.dvcInvalid) {
                accessModule?.run {
                    changeRsvpBtn.hide()
                    viewVipCardBtn.text = this.viewVipCardText()
                    viewVipCardBtn.show()
                    dividerView.hide()
                    editRsvpIv.hide()
                }
                // No card tag is set on this path, so clicking this button passes null to
                // onMenuClick.
                viewVipCardBtn.setOnClickListener(this@InvitationPagerAdapter)
            } else {
                // The RSVP layout needs a positive showId, no sub-event and a non-global event;
                // anything else gets the global event layout.
                if (invitationItem.showId > 0 && invitationItem.subEventId.isEmpty() && !invitationItem.isGlobalEvent) {
                    vipInvitationCardView.showDetailArrow()
                    bindRsvpState(this, invitationContentByKey, invitationItem, accessModule)
                } else {
                    // Hide the time slot booking section
                    bookTimeSlotView.hide()
                    vipInvitationCardView.hideDateAndLogo()

                    // Show global event info
                    bindGlobalEvent(this, invitationItem, accessModule)
                }
            }
            editRsvpIv.contentDescription =
                AccessibilityStrings.getLabelWithHint("editButtonVoiceOver", false)
        }
        // The returned root is the page's key object, matched by identity in isViewFromObject and
        // destroyItem.
        return currentBinding!!.root
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }


    override fun onClick(v: View?) {
        // Ids not listed here are ignored; the card view itself is passed for its own clicks,
        // since it carries no tag.
        when(v?.id) {
            R.id.change_rsvp_btn,R.id.edit_rsvp_iv-> {
                callbacks.onLikeClick(v!!.getTag(R.string.app_name) as? View)
            }

            R.id.vipInvitationCardView-> {
                callbacks.onShareClick(v!!)
            }

            R.id.view_vip_card_btn->{
                callbacks.onMenuClick(v!!.getTag(R.string.app_name) as? View)
            }
        }
    }
}
