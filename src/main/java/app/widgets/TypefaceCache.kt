/*
 * Loads three typefaces lazily from asset paths stored in string resources. Each one is kept in a
 * lateinit field for the life of the process. Only the first call for a typeface uses the
 * resources argument; later calls return the cached object, whatever Resources they pass.
 */
package app.widgets

import android.content.res.Resources
import android.graphics.Typeface
import com.mch.artbasel.R
import io.github.inflationx.calligraphy3.TypefaceUtils

object TypefaceCache {
    // Callers reach the object through its instance.
    val instance: TypefaceCache get() = this

    private lateinit var mTitleBoldTypeface: Typeface
    private lateinit var mRegularTypeface: Typeface
    private lateinit var mHeadLineBoldTypeface: Typeface

    fun getHeadlineBoldTypeface(resources: Resources?): Typeface {
        // Checking isInitialized on the lateinit field lets the getter load the typeface once
        // without declaring the field nullable.
        if (!::mHeadLineBoldTypeface.isInitialized) {
            mHeadLineBoldTypeface =
                TypefaceUtils.load(
                    resources?.assets,
                    resources?.getString(R.string.font_artbasel_headline_bold)
                )
        }
        return mHeadLineBoldTypeface
    }

    fun getRegularTypeface(resources: Resources?): Typeface {
        if (!::mRegularTypeface.isInitialized) {
            mRegularTypeface = TypefaceUtils.load(
                resources?.assets,
                resources?.getString(R.string.font_path_default)
            )
        }
        return mRegularTypeface
    }

    fun getTitleTypeface(resources: Resources?): Typeface {
        if (!::mTitleBoldTypeface.isInitialized) {
            mTitleBoldTypeface =
                TypefaceUtils.load(
                    resources?.assets,
                    resources?.getString(R.string.font_path_title)
                )
        }
        return mTitleBoldTypeface
    }
}
