package eventfilter

import util.rx.EventStreamHolder

/**
 * The host of the city pages (CityDetailActivity), as its gallery list sees it: the stream that
 * carries the filter events, and whether the page shows the recommendations.
 */
interface HostListener {
    fun getEventStreamHolder(): EventStreamHolder

    fun isViewRecommendation(): Boolean
}
