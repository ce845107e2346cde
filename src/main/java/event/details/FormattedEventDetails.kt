/*
 * Formatted event texts: date, hour and venue may be null, and addresses may be empty.
 */
package event.details

data class FormattedEventDetails(
    val date: String?,
    val hour: String?,
    val venue: String?,
    val addresses: List<String>
)
