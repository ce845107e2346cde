// Stand-in for MaterialCalendarView's DayViewFacade (com.prolificinteractive, 2.x API; not served in a
// usable form): collects what a decorator sets for a day, the selection background and text spans.
package com.prolificinteractive.materialcalendarview

import android.graphics.drawable.Drawable

class DayViewFacade {
    internal var selectionDrawable: Drawable? = null
    internal val spans = mutableListOf<Any>()

    fun setSelectionDrawable(drawable: Drawable) {
        selectionDrawable = drawable
    }

    fun addSpan(span: Any) {
        spans.add(span)
    }
}
