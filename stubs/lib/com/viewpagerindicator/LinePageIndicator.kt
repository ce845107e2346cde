// Stand-in for ViewPagerIndicator's LinePageIndicator (com.viewpagerindicator, served only as an
// android.support apklib). The app only uses it as a view type in binding classes, so it is a plain
// View with the layout constructor.
package com.viewpagerindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class LinePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
