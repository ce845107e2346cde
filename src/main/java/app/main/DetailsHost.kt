package app.main

/**
 * Implemented by the activity that hosts a catalogue detail screen: hands the screen its
 * localised labels.
 */
interface DetailsHost {
    fun getLabel(key: String): String?
}
