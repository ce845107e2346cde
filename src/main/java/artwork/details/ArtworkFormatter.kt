/*
 * Builds the display text for artwork details. It produces a newline-joined block of medium,
 * materials, edition, duration, sizes, weight and volume, and a price line chosen from the sold
 * state, single prices or a range. It also produces a year span. Labels come from a
 * LabelsViewModel injected through Koin on first use. Numbers go through default-locale
 * formatting, so separators follow the device locale.
 */
package artwork.details

import android.content.Context
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.widgets.AndroidUtils
import app.widgets.DateUtils2
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JArtworkPrice
import com.garlator.artbasel.model.java.JArtworkYear
import com.mch.artbasel.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ArtworkFormatter : KoinComponent {
  // Callers reach the object through its instance.
  val instance: ArtworkFormatter get() = this

  /**
   * Formats whole numbers with grouping, e.g. 1234567 becomes "1,234,567" in an English locale.
   */
  private val priceFormat: NumberFormat = DecimalFormat("#,###")
  private fun lineBreak(plain: Boolean): String {
    return if (plain) "" else "\n"
  }

  private fun appendReservedLabel(
    artworkPrice: String,
    plain: Boolean
  ): String {
    // With plain set, the reserved label follows a " | " separator after the price; otherwise the
    // price comes back unchanged.
    return if (plain) artworkPrice + " | " + service.labelsRepository.getLabel(
      "reservedArtworkLabel"
    ) else artworkPrice
  }

  /**
   * Picks either the framed or the unframed dimensions, unit and label, and joins them as height ×
   * width × depth with the unit in parentheses. It returns "" when all three are zero. The
   * unframed block (forFrame false) is wrapped in newlines, since lineBreak returns "" only for
   * true.
   */
  private fun formatSize(
    artwork: JArtworkDetailed,
    forFrame: Boolean
  ): String {
    val width: Float
    val height: Float
    val depth: Float
    val measureUnit: String?
    val label: String
    if (forFrame) {
      width = artwork.framedWidth
      height = artwork.framedHeight
      depth = artwork.framedDepth
      measureUnit = artwork.framedUnitMeasure
      label = service.labelsRepository.getScreenLabel(
        LabelScreen.APPS_ARTWORKS, "sizeWithFrameLabel"
      )
    } else {
      width = artwork.width
      height = artwork.height
      depth = artwork.depth
      measureUnit = artwork.sizeUnit
      label = service.labelsRepository.getScreenLabel(
        LabelScreen.APPS_ARTWORKS, "artworkDetailsSizeLabel"
      )
    }
    val widthFormatted: String = formatOneDecimal(width)
    val heightFormatted: String = formatOneDecimal(height)
    val depthFormatted: String = formatOneDecimal(depth)
    return if (widthFormatted.isEmpty() && heightFormatted.isEmpty() && depthFormatted.isEmpty())
      ""
    else lineBreak(forFrame) + AndroidUtils.joinNonEmpty(
      "\n", label, AndroidUtils.joinNonEmpty(
        " ",
        AndroidUtils.joinNonEmpty(" × ", heightFormatted, widthFormatted, depthFormatted),
        "($measureUnit)"
      )
    ) + lineBreak(forFrame)
  }

  private fun formatOneDecimal(value: Float): String {
    // Zero stands for no value and yields ""; otherwise one decimal in the default locale, e.g.
    // 12.34f gives "12.3".
    return if (value == 0f) "" else String.format("%.1f", value)
  }

  private fun formatWithUnit(
    context: Context,
    value: Float,
    unit: String,
    format: Int
  ): String? {
    // Zero or negative values give null instead of a formatted string.
    return if (value > 0) context.getString(format, value, unit) else null
  }

  private fun formatDuration(
    context: Context,
    duration: Float
  ): String? {
    // Written as a negated comparison so that NaN, like zero and negatives, returns null.
    if (!(duration > 0)) return null
    // The duration in minutes is parsed as seconds so the calendar splits it into hours, minutes and seconds
    val format = SimpleDateFormat("ss", DateUtils2.getLocale(context))
    // Example: 90 minutes becomes "5400.0"; the lenient parser reads 5400 seconds and stops at the
    // dot, so the calendar holds 1 h 30 min 0 s.
    val time = format.parse((duration * 60).toString()) ?: Date()
    val cal = Calendar.getInstance()
    cal.time = time
    val hours = cal.get(Calendar.HOUR_OF_DAY)
    val minutes = cal.get(Calendar.MINUTE)
    val seconds = cal.get(Calendar.SECOND)
    // Branches from the largest unit: hours with minutes, hours alone, minutes with seconds,
    // minutes alone, else seconds. The 90-minute example takes the first branch, and exactly 60
    // minutes takes the second.
    return if (hours > 0 && minutes > 0) context.getString(
      R.string.artwork_duration_hours_min, hours, minutes
    ) else if (hours > 0) context.getString(
      R.string.artwork_duration_hours,
      hours
    ) else if (minutes > 0 && seconds > 0) context.getString(
      R.string.artwork_duration_min_sec, minutes, seconds
    ) else if (minutes > 0) context.getString(R.string.artwork_duration_min, minutes) else context.getString(
      R.string.artwork_duration_sec,
      seconds
    )
  }

  /**
   * Lazy with no synchronization, so the Koin lookup happens on the first label access rather than
   * when the object is created.
   */
  private val service: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

  fun formatDetails(
    context: Context,
    artwork: JArtworkDetailed
  ): String {
    val duration: String? = formatDuration(context, artwork.duration)
    val workSize: String = formatSize(artwork, false)
    val frameSize: String = formatSize(artwork, true)
    val weight: String? = formatWithUnit(
      context, artwork.weight, service.labelsRepository.getLabel("artworkWeightKgLabel"),
      R.string.artwork_weight
    )
    val volume: String? = formatWithUnit(
      context, artwork.volume, service.labelsRepository.getLabel("artworkVolumeM3Label"),
      R.string.artwork_volume
    )
    // Sections are joined with newlines in this fixed order.
    return AndroidUtils.joinNonEmpty("\n",
      artwork.mediumName,
        artwork.materials, artwork.edition, duration, workSize, frameSize, weight, volume)
  }

  fun formatPrice(
    context: Context, artwork: JArtworkPrice, plain: Boolean = false
  ): String {
    // Every candidate string is formatted before the choice is made, so roundToInt throws on a NaN
    // price even when that string ends up unused.
    val priceInSecondCurrency =
      priceFormat.format(artwork.priceInSecondCurrency.roundToInt())
    val priceInUsd =
      context.getString(R.string.priceInCurrency, "USD", priceFormat.format(artwork.priceInUsd.roundToInt()))
    val fromPrice =
      context.getString(R.string.priceInCurrency, "USD", priceFormat.format(artwork.fromPrice.roundToInt()))
    val tPrice =
      context.getString(R.string.priceInCurrency, "USD", priceFormat.format(artwork.toPrice.roundToInt()))
    val toPrice =
      context.getString(R.string.priceInCurrencyForToRange, priceFormat.format(artwork.toPrice.roundToInt()))
    // First match wins: sold label, then second-currency price, then USD price, then a from–to
    // range, then from-only, then to-only, else "". Example: not sold, no single prices, fromPrice
    // 500 and toPrice 0 give the zero_to_price text built around the formatted USD from price.
    return if (artwork.isSold) service.labelsRepository.getLabel("artworkSoldLabel") else if (artwork.priceInSecondCurrency > 0) appendReservedLabel(
      context.getString(
        R.string.priceInCurrency, artwork.secondCurrency, priceInSecondCurrency
      ), plain
    ) else if (artwork.priceInUsd > 0) appendReservedLabel(priceInUsd, plain) else if (artwork.fromPrice > 0 && artwork.toPrice > 0) appendReservedLabel(
      context.getString(R.string.from_to_price, fromPrice, toPrice), plain
    ) else if (artwork.fromPrice > 0 && artwork.toPrice <= 0) appendReservedLabel(
      context.getString(R.string.zero_to_price, fromPrice), plain
    ) else if (artwork.fromPrice <= 0 && artwork.toPrice > 0) appendReservedLabel(
      context.getString(R.string.from_infinity_price, tPrice), plain
    ) else ""
  }

  /**
   * The part of an artwork's title that follows its name: its years, e.g. "1999 - 2003". A
   * recommendation card calls it the summary.
   */
  fun formatTitle(artwork: JArtworkDetailed): String = formatYears(artwork)

  fun formatSummary(artwork: JArtworkDetailed): String = formatYears(artwork)

  fun formatYears(years: JArtworkYear?): String {
    return if (years != null) {
      // A null argument or no positive year gives ""; a single positive year is shown alone, e.g.
      // year 0 and endYear 2010 give "2010".
      if (years.year > 0 && years.endYear > 0) years.year.toString() + " - " + years.endYear else if (years.year > 0) years.year
        .toString() else if (years.endYear > 0) years.endYear.toString() else ""
    } else ""
  }
}
