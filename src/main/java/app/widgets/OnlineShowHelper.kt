package app.widgets

import com.garlator.artbasel.model.JOnlineShow

/**
 * Reads an online show's phase, its opening dates (the seconds left until each start) and the
 * user's access flags, as the server reports them.
 */
object OnlineShowHelper {
    private const val PHASE_ENDED = "ENDED"
    // The phases before the show becomes visible: preparation and its completion.
    private val HIDDEN_PHASES = setOf("IN_PROGRESS", "COMPLETED")

    /** No phase, or a phase before the show is visible. */
    fun isHiddenPhase(phase: String): Boolean = phase.isEmpty() || phase in HIDDEN_PHASES

    /** A hidden or an ended show. */
    fun isInactivePhase(phase: String): Boolean = isHiddenPhase(phase) || phase == PHASE_ENDED

    /** The public start is set and has passed, and the show has not ended. */
    fun isPublicAccessOpen(show: JOnlineShow): Boolean =
        !show.publicStartDate.isNullOrBlank() && show.secondsToPublicStartDate <= 0 && show.currentPhase != PHASE_ENDED

    /** Open to everyone, or to a VIP once the VIP start has passed. */
    fun isOpen(show: JOnlineShow): Boolean =
        isPublicAccessOpen(show) || (show.vip && !show.vipStartDate.isNullOrBlank() &&
                show.secondsToVipStartDate <= 0 && show.currentPhase != PHASE_ENDED)

    /** The show has special-sector rooms: they have a start date. */
    fun hasLandeTo(show: JOnlineShow): Boolean = !show.landeToStartDate.isNullOrBlank()

    /** The special-sector rooms have started. */
    fun isLandeToOpen(show: JOnlineShow): Boolean = hasLandeTo(show) && show.secondsToLandeToStartDate <= 0

    /** The user may visit the special-sector rooms: an invited visitor or a supervisor. */
    fun hasLandeToAccess(show: JOnlineShow): Boolean = show.landeToVisitor || show.supervisor

    fun canAccessLandeTo(show: JOnlineShow): Boolean = hasLandeToAccess(show)

    /** A hybrid show runs at the fair and online together. */
    fun isHybridShow(show: JOnlineShow): Boolean = show.hybridShow

    /** A hybrid show lists its recommended rooms expanded, with their sectors. */
    fun isExpandedShow(show: JOnlineShow): Boolean = show.hybridShow

    /** An online viewing room show: one that runs online only, not a hybrid fair show. */
    fun isOvr(show: JOnlineShow): Boolean = !show.hybridShow
}
