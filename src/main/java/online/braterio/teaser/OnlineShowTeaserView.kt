/*
 * Renders a teaser card for one online show into this FrameLayout. bind stores the show and its
 * data modules and clears the view. render inflates a fresh binding, fills in the title, date
 * range, header image and description, reports a status through the callback and attaches the
 * binding root. The title and image follow the mode strings of the event customization module:
 * "none" hides the view, "custom" uses the module's own text or URL, and "automatic" uses the show
 * title or the automatic image URL.
 */
package online.braterio.teaser

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.garlator.artbasel.feature.content.modules.osInteroTeaser.OSIntroTeaserDataModule
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexDataModule
import com.garlator.artbasel.model.JOnlineShow
import com.mch.artbasel.R
import app.binding.EventShowDetailBindingBase
import app.ext.hide
import app.ext.setHtmlText
import app.ext.show
import image.ImageRequestOptions
import app.labels.LabelProvider
import app.network.ovr.OvrRepository2
import app.widgets.DateUtils2
import util.isPhaseEmpty

/**
 * Teaser card for one online show. Call setUiState and bind before render, because render
 * reads the lateinit callback, show and module.
 */
class OnlineShowTeaserView(context: Context) : FrameLayout(context) {
    private lateinit var binding: EventShowDetailBindingBase
    private lateinit var uiState: (ShowStatus) -> Unit
    private lateinit var onlineShow: JOnlineShow
    private var tabType: TabType = TabType.SPECIAL_ROOM

    private fun EventShowDetailBindingBase.bindViews() {
        // set title
        setEventTitle(eventNameTv)
        setHeaderDate(this)
        loadImages(previewIv, gradientIv)
        // These three parts of the shared layout are hidden on every teaser.
        ongoingTopLayout.visibility = GONE
        vipBottomLayout.visibility = GONE
        view1.visibility = GONE
        //Description
        showDescription.visibility = View.VISIBLE
        // A null description becomes an empty HTML string, so the view stays visible but blank.
        showDescription.setHtmlText(onlineShow.description ?: "")
        // the callback always receives ENDED, the stored status may move on to NONE
        val initialStatus = ShowStatus.ENDED
        status = initialStatus
        // currentPhase!! throws NullPointerException when the show has no phase, so render fails
        // before the callback fires and before the root is added.
        if (isPhaseEmpty(onlineShow.currentPhase!!)) {
            status = ShowStatus.NONE
        }
        uiState(initialStatus)

        // render clears this layout first, so repeated inflation never stacks two roots.
        addView(this.root)
    }

    /**
     * Trims the value and treats null or blank as empty. For example, "  " trims to "" and hides
     * both views, while " Art " shows them and sets "Art" as HTML. secondView only changes
     * visibility.
     */
    private fun bindText(textView: TextView?, secondView: View?, value: String?) {
        val trimmedValue = value?.trim()
        if (TextUtils.isEmpty(trimmedValue)) {
            textView?.hide()
            secondView?.hide()
        } else {
            textView?.show()
            secondView?.show()
            textView?.setHtmlText(trimmedValue ?: "")
        }
    }

    /**
     * gradientView is shown in every mode. A mode other than the three listed, or a missing
     * customization module, leaves previewView as it was inflated.
     */
    private fun loadImages(previewView: ImageView, gradientView: ImageView) {
        gradientView.show()
        when (showroomModule.getEventCustomizationModule()?.imageMode()) {
            "none" -> {
                previewView.hide()
            }
            "custom" -> {
                Glide.with(context)
                    .load(headerImage)
                    .apply(ImageRequestOptions().centerCrop())
                    .into(previewView)
            }
            "automatic" -> {
                val imageUrl = showroomModule.getEventCustomizationModule()?.automaticImageUrl().orEmpty()
                // Automatic mode without a URL hides the preview instead of loading an empty
                // address.
                if (imageUrl.isEmpty()) {
                    previewView.hide()
                } else {
                    previewView.show()
                    Glide.with(context).load(showroomModule.getEventCustomizationModule()?.automaticImageUrl().orEmpty())
                        .apply(ImageRequestOptions().centerCrop()).into(previewView)
                }
            }
        }
    }

    /**
     * orEmpty turns a missing module or URL into "".
     */
    private val headerImage: String get() = showroomModule.getEventCustomizationModule()?.customImageUrl().orEmpty()

    private fun setEventTitle(titleView: TextView) {
        // An unknown or null titleMode leaves the title view untouched.
        when (showroomModule.getEventCustomizationModule()?.titleMode()) {
            "none" -> {
                titleView.hide()
            }
            "custom" -> {
                bindText(titleView, null, showroomModule.getEventCustomizationModule()?.customTitle())
            }
            "automatic" -> {
                bindText(titleView,null, onlineShow.title)
            }
        }
    }

    /**
     * Both dates are parsed as yyyy-MM-dd and reformatted to the short pattern DateUtils2 returns
     * for this context. A null date stays null and is passed as such into the osintro_teaser
     * string.
     */
    private fun setHeaderDate(binding: EventShowDetailBindingBase) {
        // set date
        val mongoStartDate = onlineShow.displayPublicStartDate
        val appDateFormat = DateUtils2.getShortDatePattern(context)
        val startDate =
            mongoStartDate?.let { date ->
                DateUtils2.convertDateFormat(
                    context,
                    date,
                    "yyyy-MM-dd",
                    appDateFormat,
                )
            }

        val mongoEndDate = onlineShow.displayEndDate
        val endDate =
            mongoEndDate?.let { date -> DateUtils2.convertDateFormat(context, date, "yyyy-MM-dd", appDateFormat) }

        binding.showTimeLabel.setText(this@OnlineShowTeaserView.resources.getString(R.string.osintro_teaser, startDate, endDate))
    }

    enum class TabType {
        SPECIAL_ROOM,
    }

    /**
     * ENDED is what the callback receives, and NONE is stored only when the current phase is
     * empty.
     */
    enum class ShowStatus {
        ENDED,

        NONE,
    }

    fun setUiState(uiState: (ShowStatus) -> Unit) {
        this.uiState = uiState
    }

    /**
     * This is null until the first render and is written only in bindViews.
     */
    private var status: ShowStatus? = null

    private lateinit var showroomModule: ZalreVexDataModule

    private var introTeaserModule: OSIntroTeaserDataModule? = null

    private lateinit var ovrRepository: OvrRepository2

    private lateinit var labelsRepository: LabelProvider

    /**
     * Each call replaces all stored references, and introTeaserModule may be null.
     */
    fun bind(
        jOnlineShow: JOnlineShow,
        zalreVexDataModule: ZalreVexDataModule,
        introTeaserModule: OSIntroTeaserDataModule?,
        ovrRepository: OvrRepository2,
        labelsRepository: LabelProvider,
    ) {
        // Drops the previous card, so the view stays empty until render runs again.
        removeAllViews()
        onlineShow = jOnlineShow
        this.ovrRepository = ovrRepository
        this.labelsRepository = labelsRepository
        showroomModule = zalreVexDataModule
        this@OnlineShowTeaserView.introTeaserModule = introTeaserModule
    }

    fun render() {
        removeAllViews()
        // Each render inflates a new binding without a parent, and bindViews attaches its root at
        // the end.
        binding = EventShowDetailBindingBase.inflate(LayoutInflater.from(context))
        binding.bindViews()
    }

    fun setTabSelected(value: TabType) {
        this.tabType = value
    }
}
