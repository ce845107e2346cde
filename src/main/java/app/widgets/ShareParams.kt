/*
 * Holds process-wide share settings that any caller can read or overwrite.
 */
package app.widgets

object ShareParams {
    @JvmStatic
    var shareText = ""

    @JvmStatic
    var shareSource = "website"

    @JvmStatic
    var shareKey = "shareUrl"

}
