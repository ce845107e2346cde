/*
 * Event-bus predicate that passes only CollectionRequested and OnBoardingRequested events; its
 * private constructor makes the shared instance the only one.
 */
package com.garlator.artbasel.feature.event.details

import com.garlator.artbasel.feature.event.details.bus.EventDetailsEvent
import io.reactivex.functions.Predicate

/**
 * Lets through only the events the details fragment reacts to.
 */
@Suppress("ConvertLambdaToReference")
internal class EventActionFilter private constructor() : Predicate<EventDetailsEvent> {

	companion object {
		val instance = EventActionFilter()
	}

	override fun test(event: EventDetailsEvent) =
			event is EventDetailsEvent.CollectionRequested ||
					event is EventDetailsEvent.OnBoardingRequested
}
