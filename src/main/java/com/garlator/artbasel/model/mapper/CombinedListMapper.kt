/*
 * Callers feed pages of events, recommendations and galleries separately, and iterateList hands
 * them back merged in chunks. Each list has its own cursor. compareListElements picks one element
 * from those under the cursors, and printNode turns it into a CombinedListModel appended to
 * mListCombined. When a list runs out while its last feed said more exist, iterateList returns
 * null and the mFetch flags show which list to fetch; after that page is fed, the next call
 * resumes from the saved cursors. reset empties everything and marks the mapper interrupted, so
 * isInterrupted(false) must follow before merging yields entries again.
 */
package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.java.CombinedListModel
import com.garlator.artbasel.model.java.CombinedListNode
import com.garlator.artbasel.model.java.JGalleryCompact
import com.garlator.artbasel.model.java.JVenueCategory
import com.garlator.artbasel.newfeature.ui.location.distanceBetween

/**
 * Merges the events, recommendations and galleries of a city into one list, ordered by distance
 * from the city when near me is set, else by name.
 */
class CombinedListMapper(private val jCity: JCity) {
    /**
     * Holds every element fed since the last reset, in feed order; merged elements stay here, and
     * the cursors below mark the next unmerged one.
     */
    private val mListOfEvents: ArrayList<JEvent>
    private val mListOfGalleries: ArrayList<JGalleryCompact>
    private val mListOfRecommendations: ArrayList<JRecommendation>
    /**
     * Holds the output of the latest iterateList call; each call and reset clear it.
     */
    val mListCombined: ArrayList<CombinedListModel>
    /**
     * Each cursor is the index of the next unmerged element in its list. They are kept across
     * iterateList calls, so merging resumes after a new page is appended, and each selected
     * element moves its cursor by one.
     */
    private var listEventsPos = 0
    private var listRecommendationsPos = 0
    private var listGalleriesPos = 0
    /**
     * Records whether the last feed of each list reported more data; the value is copied into the
     * matching mFetch flag when that list runs out.
     */
    private var mHasMoreEvents = false
    private var mHasMoreGalleries = false
    private var mHasMoreRecommendations = false
    /**
     * While true, iterateList selects nothing and returns the list it has just cleared; reset and
     * isInterrupted set it.
     */
    private var mIsInterrupted = false
    /**
     * Each flag is set from its has-more value only when its list has run out, so a null from
     * iterateList with this flag true means that list needs its next page. They start true and go
     * back to true on reset.
     */
    var mFetchEvents = true
    var mFetchRecommendations = true
    var mFetchGalleries = true

    /**
     * Adds the first of the current event [eleA], recommendation [eleB] and gallery [eleC] to the
     * combined list: the nearest one to the city when near me is set, else the first one by name.
     * Null elements are skipped.
     */
    private fun compareListElements(eleA: JEvent?, eleB: JRecommendation?, eleC: JGalleryCompact?) {
        // All three lists are exhausted: nothing is added, yet iterateList still counts this call
        // as one of its iterations.
        if (eleA == null && eleB == null && eleC == null) {
            println("lists out..!!")
            return
        } else if (eleA == null && eleB == null) {
            // When only one list still has an element, that element is taken with no comparison.
            selectGallery(eleC!!)
        } else if (eleB == null && eleC == null) {
            selectEvent(eleA!!)
        } else if (eleA == null && eleC == null) {
            selectRecommendation(eleB!!)
        } else if (eleA == null) {
            //   event is null in this case
            if (jCity.nearMe) {
                val recommendationDistance = distanceBetween(eleB!!.addressLocation,
                        jCity.cityLocation)
                val galleryCompactDistance = distanceBetween(eleC!!.addressLocation,
                        jCity.cityLocation)
                // Ties go to the recommendation in both modes, since both checks use <=; distances
                // of 300 and 300 select the recommendation.
                if (recommendationDistance <= galleryCompactDistance) {
                    selectRecommendation(eleB)
                } else {
                    selectGallery(eleC)
                }
            } else {
                // sort in alphabetical order
                val eleName1 = eleB!!.name
                // compare to make check wether its smaller than 0 or
                // bigger
                val cmpResult = eleName1.compareTo(eleC!!.name!!, ignoreCase = true)
                // Equal names ignoring case, such as "Loft" and "loft", compare as 0, so the
                // recommendation is taken.
                if (cmpResult <= 0) {
                    selectRecommendation(eleB)
                } else {
                    selectGallery(eleC)
                }
            }
        } else {
            // A missing event title counts as empty. eleTitle2 holds the gallery name, or an empty
            // string when there is none, and is only used when there is no recommendation.
            var eleTitle1 = eleA.title
            var eleTitle2 = ""
            if (eleTitle1 == null) {
                eleTitle1 = ""
            }
            if (eleC != null && eleC.name != null) {
                eleTitle2 = eleC.name!!
            }
            if (eleB == null) {
                if (jCity.nearMe) {
                    val eventDistance = distanceBetween(eleA.addressLocation,
                            jCity.cityLocation)
                    val galleryCompactDistance = distanceBetween(eleC!!.addressLocation,
                            jCity.cityLocation)
                    // The event wins a distance tie against the gallery.
                    if (eventDistance <= galleryCompactDistance) {
                        selectEvent(eleA)
                    } else {
                        selectGallery(eleC)
                    }
                } else {
                    // Example: the title "Art" against a gallery with no name compares "Art" with
                    // "" and gives 3, so the gallery is taken; only an empty title beats it.
                    val cmpResultAC = eleTitle1.compareTo(eleTitle2, ignoreCase = true)
                    if (cmpResultAC <= 0) {
                        selectEvent(eleA)
                    } else {
                        selectGallery(eleC!!)
                    }
                }
            } else if (eleC == null) {
                if (jCity.nearMe) {
                    val eventDistance = distanceBetween(eleA.addressLocation,
                            jCity.cityLocation)
                    val recommendationDistance = distanceBetween(eleB.addressLocation,
                            jCity.cityLocation)
                    // A distance tie between recommendation and event goes to the recommendation.
                    if (recommendationDistance <= eventDistance) {
                        selectRecommendation(eleB)
                    } else {
                        selectEvent(eleA)
                    }
                } else {
                    val eleName = eleB.name
                    val cmpResultAB = eleName.compareTo(eleTitle1, ignoreCase = true)
                    if (cmpResultAB <= 0) {
                        selectRecommendation(eleB)
                    } else {
                        selectEvent(eleA)
                    }
                }
            } else {
                // With all three present, event and recommendation are compared first, then the
                // winner against the gallery. In distance mode the strict < gives an
                // event-recommendation tie to the recommendation, while in name mode <= gives it
                // to the event.
                val aIsBiggerThanB: Boolean
                aIsBiggerThanB = if (jCity.nearMe) {
                    // a is bigger than b means distance of a is less than b
                    val aDistance = distanceBetween(eleA.addressLocation,
                            jCity.cityLocation)
                    val bDistance = distanceBetween(eleB.addressLocation,
                            jCity.cityLocation)
                    aDistance < bDistance
                } else {
                    val cmpResultAB = eleTitle1.compareTo(eleB.name, ignoreCase = true)
                    cmpResultAB <= 0
                }
                // nodeType records which list supplied the winner, so the right cursor moves
                // below: 1 is events, 2 is recommendations, 3 is galleries.
                var nodeType: Int
                val node: CombinedListNode
                if (aIsBiggerThanB) {
                    nodeType = 1
                    node = eleA
                } else {
                    nodeType = 2
                    node = eleB
                }
                // the first of a and b is compared with c
                val selectedNode: CombinedListNode
                if (jCity.nearMe) {
                    val nodeDistance = distanceBetween(node.addressLocation,
                            jCity.cityLocation)
                    val cDistance = distanceBetween(eleC.addressLocation,
                            jCity.cityLocation)
                    // The gallery wins ties against the earlier winner. Example: event at 500,
                    // recommendation at 200, gallery at 200; the recommendation beats the event,
                    // then 200 >= 200 selects the gallery, and only listGalleriesPos moves.
                    if (nodeDistance >= cDistance) {
                        nodeType = 3
                        selectedNode = eleC
                    } else {
                        selectedNode = node
                    }
                } else {
                    val cTitle = eleC.name
                    // A gallery with no name is taken at once; the gallery also wins when its name
                    // equals the other title ignoring case.
                    if (cTitle == null || cTitle.compareTo(node.titleString, ignoreCase = true) <= 0) {
                        nodeType = 3
                        selectedNode = eleC
                    } else {
                        selectedNode = node
                    }
                }
                // Only the chosen list's cursor moves, so the two other elements are compared
                // again on the next iteration.
                when (nodeType) {
                    1 -> {
                        listEventsPos++
                    }
                    2 -> {
                        listRecommendationsPos++
                    }
                    else -> {
                        listGalleriesPos++
                    }
                }
                printNode(selectedNode)
            }
        }
    }

    /**
     * add node to final list to combine
     *
     * @param combinedListNode
     */
    private fun printNode(combinedListNode: CombinedListNode?) {
        // A null node adds nothing.
        if (combinedListNode != null) {
            var combinedListModel = CombinedListModel()
            // Type, location and title come through the CombinedListNode interface. The when below
            // casts on the modelType string to fill the fields that depend on the concrete class.
            combinedListModel.type = combinedListNode.modelType
            combinedListModel.location = combinedListNode.addressLocation
            combinedListModel.title = combinedListNode.titleString
            // A modelType that matches none of the three constants still adds an entry, but id,
            // image and data are not set here.
            when (combinedListNode.modelType) {
                ENTITY_TYPE_EVENT -> {
                    val jEvent = combinedListNode as JEvent
                    combinedListModel.id = jEvent.id.toInt()
                    combinedListModel.imageUrl = jEvent.imageUrl
                    combinedListModel.data = combinedListNode
                }
                ENTITY_TYPE_GALLERY -> {
                    val gallery = combinedListNode as JGalleryCompact
                    combinedListModel.id = gallery.mId.toInt()
                    combinedListModel.imageUrl = gallery.mProfileImageUrl
                    combinedListModel.data = gallery
                }
                ENTITY_TYPE_RECOMMENDATION -> {
                    val recommendation = combinedListNode as JRecommendation
                    combinedListModel.id = recommendation.id.toInt()
                    // For recommendations the image field receives placeId, and a missing category
                    // gives placeholder id 0.
                    combinedListModel.imageUrl = recommendation.placeId
                    val category: JVenueCategory? = recommendation.category
                    combinedListModel.placeholderId = category?.placeHolderId ?: 0
                    combinedListModel.data = recommendation
                }
            }
            combinedListModel.getDistanceInMeters(jCity.cityLocation)
            mListCombined.add(combinedListModel)
        }
    }

    /**
     * The select helpers add the element and then move that list's cursor by one; the three-way
     * case in compareListElements moves the cursor itself instead.
     */
    private fun selectEvent(eleA: JEvent) {
        printNode(eleA)
        listEventsPos++
    }

    private fun selectGallery(eleC: JGalleryCompact) {
        printNode(eleC)
        listGalleriesPos++
    }

    private fun selectRecommendation(eleB: JRecommendation) {
        printNode(eleB)
        listRecommendationsPos++
    }

    /**
     * Counts every element fed since the last reset, whether merged or not.
     */
    fun count(): Int {
        return mListOfEvents.size + mListOfGalleries.size + mListOfRecommendations.size
    }

    /**
     * Records whether more events exist and appends the page; a null page only updates the flag.
     * The cursor is left alone, so merging continues where it stopped.
     */
    fun feedListOfEvents(listOfEvents: ArrayList<JEvent>?, hasMoreEvents: Boolean) {
        mHasMoreEvents = hasMoreEvents
        if (listOfEvents != null) {
            mListOfEvents.addAll(listOfEvents)
        }
    }

    /**
     * Galleries follow the same contract as feedListOfEvents.
     */
    fun feedListOfGalleries(listOfGalleries: ArrayList<JGalleryCompact>?,
                            hasMoreGalleries: Boolean) {
        mHasMoreGalleries = hasMoreGalleries
        if (listOfGalleries != null) {
            mListOfGalleries.addAll(listOfGalleries)
        }
    }

    fun feedListOfRecommendations(listOfRecommendations: ArrayList<JRecommendation>?,
                                  hasMoreRecommendations: Boolean) {
        mHasMoreRecommendations = hasMoreRecommendations
        if (listOfRecommendations != null) {
            mListOfRecommendations.addAll(listOfRecommendations)
        }
    }

    /**
     * Gives the number of elements fed so far for each list, which is also the index where the
     * next appended page begins.
     */
    val eventsOffset: Int
        get() = mListOfEvents.size

    val galleryOffset: Int
        get() = mListOfGalleries.size

    val recommendationsOffset: Int
        get() = mListOfRecommendations.size

    val isEmpty: Boolean
        get() = mListOfEvents.isEmpty() && mListOfGalleries.isEmpty() && mListOfRecommendations.isEmpty()

    /**
     * True only when exactly one list has elements: 5 events and nothing else count 1 and give
     * true, while events plus galleries count 2 and give false.
     */
    val isListComingFromSingleTab: Boolean
        get() {
            var isListHaveValues = 0
            if (mListOfEvents.size > 0) {
                isListHaveValues++
            }
            if (mListOfRecommendations.size > 0) {
                isListHaveValues++
            }
            if (mListOfGalleries.size > 0) {
                isListHaveValues++
            }
            return 1 <= isListHaveValues && isListHaveValues < 2
        }

    /**
     * Merges up to [COMBINED_LIST_ITERATION_COUNT] elements of the three lists into the combined list.
     *
     * @return the combined list, or null when a list has run out and more of it is to be fetched
     */
    fun iterateList(): ArrayList<CombinedListModel>? {
        mListCombined.clear()
        var iterations = 0
        // Makes at most COMBINED_LIST_ITERATION_COUNT passes per call; each pass selects one
        // element unless all lists are exhausted.
        while (iterations < COMBINED_LIST_ITERATION_COUNT && !mIsInterrupted) {
            val eleA: JEvent?
            if (mListOfEvents.size > listEventsPos) {
                eleA = mListOfEvents[listEventsPos]
            } else {
                // events completed
                eleA = null
                // The events list has run out. If its last feed reported more, the call returns
                // null so the caller can fetch; otherwise merging goes on with no event. Entries
                // merged earlier in this call stay in mListCombined.
                mFetchEvents = mHasMoreEvents
                if (mFetchEvents) {
                    return null
                }
            }
            // Recommendations, then galleries, follow the same rule, so when several lists run
            // out, the first in this order with more pending causes the null return.
            var eleB: JRecommendation? = null
            if (mListOfRecommendations.size > listRecommendationsPos) {
                eleB = mListOfRecommendations[listRecommendationsPos]
            } else {
                // completed recommendations
                mFetchRecommendations = mHasMoreRecommendations
                if (mFetchRecommendations) {
                    return null
                }
            }
            var eleC: JGalleryCompact? = null
            if (mListOfGalleries.size > listGalleriesPos) {
                eleC = mListOfGalleries[listGalleriesPos]
            } else {
                // completed Galleries
                mFetchGalleries = mHasMoreGalleries
                if (mFetchGalleries) {
                    return null
                }
            }
            compareListElements(eleA, eleB, eleC)
            iterations++
        }
        return mListCombined
    }

    /**
     * Clears all data, cursors and has-more flags, sets every fetch flag back to true and marks
     * the mapper interrupted.
     */
    fun reset() {
        mHasMoreEvents = false
        mHasMoreRecommendations = false
        mHasMoreGalleries = false
        // Left true, so iterateList returns an empty list until isInterrupted(false) is called.
        mIsInterrupted = true
        mFetchEvents = true
        mFetchRecommendations = true
        mFetchGalleries = true
        // clearing lists so new data will fit in the lists
        mListOfEvents.clear()
        mListOfRecommendations.clear()
        mListOfGalleries.clear()
        mListCombined.clear()
        listEventsPos = 0
        listRecommendationsPos = 0
        listGalleriesPos = 0
    }

    /**
     * true stops a running or later iterateList loop before its next pass; false lets merging
     * proceed.
     */
    fun isInterrupted(isInterrupted: Boolean) {
        mIsInterrupted = isInterrupted
    }

    companion object {
        /**
         * Sets how many elements one iterateList call merges at most. The string constants are
         * matched against each node's modelType in printNode.
         */
        private const val COMBINED_LIST_ITERATION_COUNT = 10
        private const val ENTITY_TYPE_EVENT = "Event"
        private const val ENTITY_TYPE_GALLERY = "Gallery"
        private const val ENTITY_TYPE_RECOMMENDATION = "Recommendations"
    }

    init {
        mListOfEvents = ArrayList()
        mListOfGalleries = ArrayList()
        mListOfRecommendations = ArrayList()
        mListCombined = ArrayList()
    }
}
