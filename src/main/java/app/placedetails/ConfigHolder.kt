package app.placedetails

/**
 * Holds a StateConfig privately and exposes no members of its own.
 */
class ConfigHolder(private val config: StateConfig)
