/*
 * Immutable location snapshot: a status code, coordinates that stay 0.0 unless the status is OKAY,
 * and an optional error.
 */
package app.location3

data class LocationModel(
    val locationStatus: Int = STATUS_WORKING,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val exception: Exception? = null
) {
    companion object {
        const val STATUS_WORKING = -1

        const val STATUS_LOADING = 1

        const val STATUS_OKAY = 2

        const val STATUS_DISABLED = 3

        const val STATUS_ERROR = 4


    }
}
