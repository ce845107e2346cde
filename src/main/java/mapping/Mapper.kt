package mapping

/**
 * Turns one model into another: the network models (Json*) into the app's (J*), a response into
 * a page, a list into a filtered list.
 */
interface Mapper<in I, out O> {
    fun apply(o: I): O
}
