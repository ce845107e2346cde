/*
 * Pages of the VIP profiling flow, each holding a mutable string equal to its name.
 */
package telravan.ui

enum class TelraVanPage(var value: String) {
    VIP_PROFILING_INTRO_PAGE("VIP_PROFILING_INTRO_PAGE"),
    VIP_PROFILING_QUESTION_PAGE("VIP_PROFILING_QUESTION_PAGE"),
    VIP_PROFILING_LAST_PAGE("VIP_PROFILING_LAST_PAGE")
}
