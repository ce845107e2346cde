/*
 * Maps the fair city names to their colored dot drawables and builds styled text labels that show
 * the matching dot before the text when the given name matches a known place.
 */
package app.ui.common

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import app.ext.getDimensionPixelSize
import app.ext.getDrawableCompat
import app.widgets.FontHelper
import com.mch.artbasel.R

enum class ShowPlace private constructor(val showName: String, @DrawableRes val color: Int) {
    PARIS("Paris", R.drawable.paris_dot),
    BASEL("Basel", R.drawable.basel_dot),
    HONG_KONG("Hong Kong", R.drawable.hongkong_dot),
    MIAMI_BEACH("Miami Beach", R.drawable.miami_dot);

    companion object {

        /**
         * Compares the names without regard to case, so "hong kong" gives HONG_KONG, while
         * "Hong-Kong" or "Basel 2" give null.
         */
        fun findByShowName(showFullName: String): ShowPlace? {
            for (place in values()) {
                if (showFullName.equals(place.showName, ignoreCase = true)) {
                    return place
                }
            }
            return null
        }

        /**
         * Returns null for a null name. An unknown name still gets a styled label with its text
         * but no dot and no drawable padding.
         */
        fun createPlaceLabel(context: Context, showFullName: String?): AppCompatTextView? {
            var label: AppCompatTextView? = null
            if (showFullName != null) {
                label = AppCompatTextView(context, null, R.style.ArtBaselTextStyle_Place_Show)
                label.text = showFullName
                val place = ShowPlace.findByShowName(showFullName)
                if (place != null) {
                    // The dot goes in the start slot, left of the text, with an 8dp gap set on the
                    // next line.
                    label.setCompoundDrawablesWithIntrinsicBounds(context.getDrawableCompat(place.color), null, null, null)
                    label.compoundDrawablePadding = context.getDimensionPixelSize(R.dimen.margin_8dp)
                }
                FontHelper.applyTitleFont(label)
            }
            return label
        }

        /**
         * Needs both values to be non-null. The text comes from artistName while the dot comes
         * from showConstant, so "Basel" as showConstant puts the Basel dot beside the artist's
         * name.
         */
        fun createLabelWithPlace(context: Context, artistName: String?, showConstant: String?): AppCompatTextView? {
            var label: AppCompatTextView? = null
            if (artistName != null && showConstant != null) {
                label = AppCompatTextView(context, null, R.style.ArtBaselTextStyle_Place_Show)
                label!!.text = artistName
                val place = ShowPlace.findByShowName(showConstant)
                if (place != null) {
                    label!!.setCompoundDrawablesWithIntrinsicBounds(context.getDrawableCompat(place.color), null, null, null)
                    label!!.compoundDrawablePadding = context.getDimensionPixelSize(R.dimen.margin_8dp)
                }
                FontHelper.applyTitleFont(label)
            }
            return label
        }
    }

}
