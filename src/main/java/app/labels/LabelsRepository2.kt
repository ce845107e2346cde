/*
 * Loads label translations through the injected LabelsRepository, sorts them into per-language
 * in-memory maps and also persists them through LabelsDao. Callers then look up strings by the
 * user's chosen language. fetchLabels and loadLabels both feed cacheLabels. translate always reads
 * from LabelsDao, while translateField uses the maps once the application reports itself
 * initialized. A missing or blank translation falls back to English.
 */
package app.labels

import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.event.model.JOnlineShowLabels
import com.garlator.artbasel.feature.user.UserSession
import org.koin.java.KoinJavaComponent
import app.data.result.ApiResult
import app.storage.LabelsDao
import java.util.Locale

class LabelsRepository2(
    private val labelsDataStore: LabelsRepository
): LabelProvider {
    /**
     * Resolved from Koin only when getUser is first read.
     */
    private val userLazy = KoinJavaComponent.inject<UserSession>(UserSession::class.java)

    private val getUser: UserSession
        get() = userLazy.value

    /**
     * Returns an English language name such as "French". An empty dropdown choice falls back to
     * the device locale's name in English, so a German device yields "German".
     */
    private fun getLanguage(): String {
        var language = getUser.dropdownSelectedLanguage

        if (language.isEmpty()) {
            language = Locale.getDefault().getDisplayLanguage(Locale.US)
        }

        return language
    }

    /**
     * Keyed by field name and filled only by cacheLabels. The maps are never cleared, so a later
     * load overwrites matching keys and keeps any others.
     */
    private val defaultLabels: HashMap<String,String> = HashMap()
    private val chineseLabels: HashMap<String,String> = HashMap()
    private val frenchLabels: HashMap<String,String> = HashMap()
    private val germanLabels: HashMap<String,String> = HashMap()
    private val spanishLabels: HashMap<String,String> = HashMap()

    private fun cacheLabels(labels: ArrayList<JOnlineShowLabels>) {
        // Only these five locale codes reach the maps. A label with another code or a null key is
        // skipped here, yet the whole unfiltered list is still saved below.
        val filteredLabels = labels.filter { label ->
            label.key?.localeCode in listOf("en", "zh_cn", "fr", "de", "es")
        }

        for(label: JOnlineShowLabels in filteredLabels) {
            val langCode = label.key?.localeCode
            val translation = label.value ?: ""
            val fieldName = label.key?.fieldName

            val targetMap = when(langCode) {
                "zh_cn" -> chineseLabels
                "fr" -> frenchLabels
                "de" -> germanLabels
                "es" -> spanishLabels
                else -> defaultLabels // "en" or fallback
            }

            // Every kept label must carry a non-null fieldName.
            targetMap[fieldName!!] = translation
        }

        LabelsDao.saveLabels(labels)
    }

    override suspend fun fetchLabels(screens: Array<LabelScreen>) : ApiResult<Boolean> {
        // For example, screens whose values are "a" and "b" produce "a,b".
        val screenValue = screens.joinToString(",") { it.value }
        val result = labelsDataStore.loadLabels(screenValue)
        // A failed load leaves the maps untouched and yields Success(false), not a failure result.
        if (result is ApiResult.Success) {
            cacheLabels(result.value)
        }
        // A failed load yields Success(false), matching loadLabels.
        return ApiResult.Success(result is ApiResult.Success)
    }

    override fun translate(labelsEnum: LabelScreen, fieldName: String): String {
        // Any unrecognised name, including "English", goes straight to the "en" lookup.
        val locale = when (getLanguage()) {
            "Chinese" -> "zh_cn"
            "German" -> "de"
            "Spanish" -> "es"
            "French" -> "fr"
            else -> {
                return LabelsDao.getLabelFor(labelsEnum, fieldName, "en")
            }
        }

        var labelValue = LabelsDao.getLabelFor(labelsEnum, fieldName, locale)
        // For example, with "German" selected and an empty "de" entry, the English text is
        // returned instead.
        if(labelValue.isBlank()) {
            labelValue = LabelsDao.getLabelFor(labelsEnum, fieldName, "en")
        }

        return labelValue
    }

    override fun translateField(fieldName: String): String {
        val language = getLanguage()
        // The maps are used only when the application exists and is initialized; otherwise the
        // lookup falls through to LabelsDao.
        if(ArtBaselApplication.current()?.isInitialized == true) {
            val map = when(language) {
                "German" -> germanLabels
                "Spanish" -> spanishLabels
                "French" -> frenchLabels
                "Chinese" -> chineseLabels
                else -> null
            }
            if(map == null) {
                // Returns an empty string when English has no entry either.
                return defaultLabels[fieldName] ?: ""
            }

            var labelValue = map[fieldName] ?: ""

            if(labelValue.isBlank()) {
                labelValue = defaultLabels[fieldName] ?: ""
            }

            return labelValue
        }

        val locale = when (language) {
            "Chinese" -> "zh_cn"
            "German" -> "de"
            "Spanish" -> "es"
            "French" -> "fr"
            else -> {
                return LabelsDao.getLabel(fieldName, "en")
            }
        }

        var label = LabelsDao.getLabel(fieldName, locale)
        if(label.isBlank()) {
            label = LabelsDao.getLabel(fieldName, "en")
        }

        return label
    }
    override suspend fun loadLabels(screen: LabelScreen, fieldName: String?): ApiResult<Boolean> {
        // A null fieldName is passed on as an empty string.
        val result = labelsDataStore.loadLabelsForScreen(screen, fieldName ?: "")

        return if (result is ApiResult.Success) {
            cacheLabels(result.value)
            ApiResult.Success(true)
        } else ApiResult.Success(false)
    }
}
