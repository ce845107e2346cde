package app.placedetails

/** A page of a city or show that lists items (events, galleries, recommendations, articles). */
interface EventListView
