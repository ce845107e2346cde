/*
 * Two lookups do the work: translate, scoped to a LabelScreen, and translateField, by key alone.
 * Every other reading method is a default that forwards to one of them unchanged, so an
 * implementation needs only the four abstract methods, and overriding one alias changes only that
 * name. Fetching is suspending and reports its outcome as an ApiResult of Boolean.
 */
package app.labels

import app.data.result.ApiResult

/**
 * The localised UI labels: fetched per screen from the labels API, then read by key. The screens
 * read a label under several names; each one below reads the same label as translate (by screen)
 * or translateField (by key alone).
 */
interface LabelProvider {

    /**
     * Takes several screens in one call, where loadLabels takes one screen and an optional field
     * name.
     */
    suspend fun fetchLabels(screens: Array<LabelScreen>): ApiResult<Boolean>

    suspend fun loadLabels(screen: LabelScreen, fieldName: String? = null): ApiResult<Boolean>

    fun translate(labelsEnum: LabelScreen, fieldName: String): String

    fun translateField(fieldName: String): String

    fun getLabel(labelsEnum: LabelScreen, fieldName: String): String = translate(labelsEnum, fieldName)

    fun getScreenLabel(labelsEnum: LabelScreen, fieldName: String): String = translate(labelsEnum, fieldName)

    fun getLabelForScreen(labelsEnum: LabelScreen, fieldName: String): String = translate(labelsEnum, fieldName)

    fun label(labelsEnum: LabelScreen, fieldName: String): String = translate(labelsEnum, fieldName)

    /**
     * getLabel is overloaded: with a screen it goes to translate, with a key alone to
     * translateField; getLabelText and loadLabel split the same way.
     */
    fun getLabel(fieldName: String): String = translateField(fieldName)

    fun getText(fieldName: String): String = translateField(fieldName)

    fun convert(fieldName: String): String = translateField(fieldName)

    fun getLabelByKey(fieldName: String): String = translateField(fieldName)

    fun labelByKey(fieldName: String): String = translateField(fieldName)

    fun findLabel(fieldName: String): String = translateField(fieldName)

    fun getGlobalLabel(fieldName: String): String = translateField(fieldName)

    fun getLabelForKey(fieldName: String): String = translateField(fieldName)

    fun getValueFor(fieldName: String): String = translateField(fieldName)

    /**
     * This loadLabel is not suspending and only forwards to translateField; fetching from the API
     * is done by loadLabels.
     */
    fun loadLabel(fieldName: String): String = translateField(fieldName)

    fun loadLabel(labelsEnum: LabelScreen, fieldName: String): String = translate(labelsEnum, fieldName)

    fun getCommonLabel(fieldName: String): String = translateField(fieldName)

    fun getLabelText(fieldName: String): String = translateField(fieldName)

    fun getLabelText(labelsEnum: LabelScreen, fieldName: String): String = translate(labelsEnum, fieldName)
}
