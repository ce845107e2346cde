package util

/** True when an online show reports no current phase. */
fun isPhaseEmpty(phase: String): Boolean = phase.isEmpty()
