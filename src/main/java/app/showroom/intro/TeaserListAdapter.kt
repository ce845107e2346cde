/*
 * Feeds a RecyclerView with teaser cards. Each card shows a title, a CTA label, a date formatted
 * with its time zone, an image, and either a live countdown or a status line. submitItems replaces
 * the item list and triggers a full rebind, and each holder draws one item through bindTeaser.
 * Every timer a holder starts is appended to one list shared by the adapter and all holders, so
 * cancelCountDowns can stop them together. Tapping the card or its CTA both report the holder's
 * adapter position to the click listener.
 */
package app.showroom.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OsIntroListItemBinding
import app.countdown.CountDownCallback
import app.labels2.LabelsViewModel
import app.zalrevex.event.AbstractImageViewHolder
import app.widgets.CountdownTimer
import app.widgets.DateUtils2
import com.garlator.artbasel.feature.event.model.JTeaserListData
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.roundToInt

class TeaserListAdapter(
    private val mClickListener: CardClickListener,
    private val countDownCallback: CountDownCallback
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<TeaserListAdapter.TeaserViewHolder>() {


    /**
     * Passed by reference to every holder, which appends each timer it starts, so the adapter can
     * reach timers from all holders.
     */
    private var countDownList =
        ArrayList<CountdownTimer>()

    /**
     * Stays null until submitItems is called; getItemCount then reports 0, so no row is bound.
     */
    private var list: List<JTeaserListData>? = null

    class TeaserViewHolder(
        private var adapter: TeaserListAdapter,
        private var binding: OsIntroListItemBinding,
        private val clickListener: CardClickListener?,
        private val countDownCallback: CountDownCallback,
        private var countDownList: ArrayList<CountdownTimer>
    ) :
        AbstractImageViewHolder(binding.root),
        KoinComponent {

        /**
         * Resolved on first access without locking, which holds only while the holder is used from
         * a single thread.
         */
        private val presenter by inject<LabelsViewModel>(mode = LazyThreadSafetyMode.NONE)

        private var translatedGotItLabelFun: (String) -> String = {
            presenter.labelsRepository.translateField(it)
        }

        // Image height: 92% of the screen width.
        private val imageHeight: Int? =
            itemView.context?.resources?.displayMetrics?.let { (it.widthPixels * 0.92).roundToInt() }

        // The timer started by the latest bind of this holder, if any.
        private var countDownTimer: CountdownTimer? = null




        override fun bind(item: Any?) {
            bindTeaser(item as JTeaserListData)
        }

        fun bindTeaser(item: JTeaserListData) {
            // A recycled holder may still own a timer from its previous item; without cancelling
            // it, old ticks would keep overwriting detailText for the new item.
            countDownTimer?.cancelTimer()
            countDownTimer = null
            binding.footerText.text = item.title
            // Visibility is reset here because an earlier bind of this recycled view may have
            // hidden detailText.
            binding.detailText.visibility = View.VISIBLE

            if (item.showCountDown == true) {
                val timer = CountdownTimer(
                    tickListener = { time: String -> binding.detailText.text = time },
                    labelProvider = translatedGotItLabelFun,
                    finishFlag = true
                )
                timer.setCountDownCallback(countDownCallback)
                // A null secondsToStartDate is passed as 0L.
                timer.startTimer(item.secondsToStartDate ?: 0L, binding.root.context)
                countDownList.add(timer)
                countDownTimer = timer
            } else {
                // Without a countdown, a null or empty status hides detailText; otherwise the
                // status text is shown.
                when {
                    item.status.isNullOrEmpty() -> {
                        binding.detailText.visibility = View.GONE
                    }
                    else -> binding.detailText.text = item.status
                }
            }

            binding.titleText.text = item.ctaLabel
            binding.subtitleText.text = DateUtils2.formatVipDateWithZone(
                binding.root.context,
                item.displayDate ?: "",
                item.timeZone,
                item.timeZoneLabel ?: ""
            )

            loadImagePlain(item.image, binding.icon)
            itemView.setOnClickListener { onItemClick(it) }
            binding.titleText.setOnClickListener { onCtaClick(it) }


        }

        override fun resolveImageWidth(context: Context): Int {
            // getDimension returns pixels, which are rounded; missing resources yield 0.
            return context?.resources?.getDimension(R.dimen.dp_392)?.roundToInt() ?: 0
        }


        /**
         * The value is computed once at construction; for example, a 1080-pixel-wide screen gives
         * 1080 × 0.92 = 993.6, rounded to 994.
         */
        override fun resolveImageHeight(context: Context): Int {
            return imageHeight ?: 0
        }

        private fun onItemClick(view: View) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) if the holder is unbound at tap
            // time, and it is passed on unchanged.
            clickListener?.onCardClick(adapterPosition)
        }

        private fun onCtaClick(view: View) {
            clickListener?.onCardClick(adapterPosition)
        }




    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeaserViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = OsIntroListItemBinding.inflate(layoutInflater, parent, false)
        return TeaserViewHolder(this, binding, mClickListener, countDownCallback, countDownList)
    }

    override fun onBindViewHolder(holder: TeaserViewHolder, position: Int) {
        this.list?.let { items ->
            holder.bindTeaser(items[position])
        }
    }


    fun submitItems(items: List<JTeaserListData>) {
        this.list = items
        // Every visible row is rebound, so each holder cancels its old timer and may start a new
        // one.
        notifyDataSetChanged()
    }

    fun cancelCountDowns() {
        // Stops every timer started so far but leaves them in the list.
        countDownList.forEach { it.cancelTimer() }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
