/*
 * Sets fonts on TextViews through Calligraphy, using asset paths stored in string resources, and
 * builds styled TextViews that already carry one of these fonts. Each apply call builds a fresh
 * default CalligraphyConfig and passes the resolved path to CalligraphyUtils. The create methods
 * build the view first and then apply the font. replaceScroller uses reflection to swap a
 * ViewPager's private scroller for a FixedDurationScroller.
 */
package app.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.log.LogForest
import app.placedetails.FixedDurationScroller
import com.mch.artbasel.R
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyUtils
import java.lang.reflect.Field

object FontHelper {
    // Callers reach the object through its instance.
    val instance: FontHelper get() = this

    fun applyTitleFont(textView: TextView) {
        val config: CalligraphyConfig =
            CalligraphyConfig.Builder()
                .build()
        CalligraphyUtils.applyFontToTextView(
            textView.context,
            textView,
            config,
            textView.resources.getString(R.string.font_path_title)
        )
    }

    fun applyDefaultFont(textView: TextView) {
        val config: CalligraphyConfig =
            CalligraphyConfig.Builder()
                .build()
        CalligraphyUtils.applyFontToTextView(
            textView.context,
            textView,
            config,
            textView.resources.getString(R.string.font_path_default)
        )
    }

    /**
     * The four-argument TextView constructor takes style as its default style resource, with no
     * style attribute.
     */
    fun createDefaultTextView(context: Context?, style: Int): TextView {
        val textView = TextView(context, null as AttributeSet?, 0, style)
        applyDefaultFont(textView)
        return textView
    }

    fun createTitleTextView(context: Context?, style: Int): TextView {
        val textView = TextView(context, null as AttributeSet?, 0, style)
        applyTitleFont(textView)
        return textView
    }

    /**
     * Reads the private mScroller field by reflection. If the field is missing or cannot be set,
     * the error is logged and the pager keeps its existing scroller.
     */
    fun replaceScroller(viewPager: ViewPager) {
        try {
            val mScroller: Field =
                ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            mScroller.set(viewPager, FixedDurationScroller(viewPager.context))
        } catch (e: Exception) {
            LogForest.error(e)
        }
    }
}
