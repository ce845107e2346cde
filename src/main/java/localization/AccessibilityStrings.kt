package localization

import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import org.koin.core.component.KoinComponent

/**
 * Helper object for accessing localized accessibility strings.
 */
object AccessibilityStrings : KoinComponent {

    // The forms callers use to reach this object.
    val instance: AccessibilityStrings @JvmName("instance") get() = this
    fun getInstance(): AccessibilityStrings = this

    // Resolved lazily from the Koin root scope on first use.
    private val service by lazy(LazyThreadSafetyMode.NONE) {
        // With NONE no lock is taken, so concurrent first use from several threads may run this
        // lookup more than once.
        getKoin().get(LabelsViewModel::class, null, null) as LabelsViewModel
    }

    /**
     * Appends "buttonVoiceOverLabel" text to the given [title], separated by a line break.
     */
    fun titleWithVoiceOver(title: String): String {
        // Separator is " \n ": title "Save" gives "Save ", a newline, then " " and the hint label.
        return "$title \n ${service.getLabelsRepository().getLabel("buttonVoiceOverLabel")}"
    }

    /**
     * Retrieves a localized label by [key].
     */
    fun getLabel(key: String): String = service.getLabelsRepository().getLabel(key)
    fun getString(key: String): String = getLabel(key)

    /**
     * Retrieves label for [key]; if [withHint] is true, appends
     * "buttonVoiceOverLabel" on a new line.
     */
    fun getLabelWithHint(key:String, withHint: Boolean = false): String{
        // With withHint false this returns exactly what getLabel(key) returns.
        return if (withHint){
            val voiceOver = service.getLabelsRepository().getLabel("buttonVoiceOverLabel")
            "${service.getLabelsRepository().getLabel(key)} \n $voiceOver"
        } else {
            service.getLabelsRepository().getLabel(key)
        }
    }

    /**
     * Appends a localized description (by [descKey]) to the [title].
     */
    fun titleWithDescription(title: String, descKey: String): String {
        // Same " \n " separator as titleWithVoiceOver, with the label for descKey in place of the
        // hint.
        return "$title \n ${service.getLabelsRepository().getLabel(descKey)}"
    }

    /**
     * Returns the localized label for the app logo (for screen readers).
     */
    fun getAppLogoLabel(): String = service.getLabelsRepository().getLabel("appLogoVoiceOverLabel")

    /**
     * Returns a localized body text for web screens, with leading line break.
     */
    fun getWebScreenText(): String = " \n " + service.getLabelsRepository().getLabel("webScreenVoiceOverText")

    /**
     * Returns the localized accessibility title for the Home screen.
     */
    fun getHomeTitle(): String = service.getLabelsRepository().getLabel("homeVoiceOverTitle")

    /**
     * Loads the labels of [LabelScreen.APP_ACCESSIBILITY_TITLE] and
     * [LabelScreen.APP_GENERAL_ACCESSIBILITY].
     */
    fun applyAccessibilityTitles(){
        // Both screens are requested in one call. Nothing in this object calls it, so callers
        // decide when these labels load.
        service.loadLabels(
             LabelScreen.APP_ACCESSIBILITY_TITLE,
             LabelScreen.APP_GENERAL_ACCESSIBILITY
        )
    }

}
