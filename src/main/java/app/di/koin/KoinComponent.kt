package app.di.koin

/**
 * The Koin component marker that the app's classes implement: Koin's own, so inject(), get() and
 * getKoin() resolve from the global Koin that the application starts.
 */
typealias KoinComponent = org.koin.core.component.KoinComponent

/** The same marker under its short name. */
typealias c_2 = org.koin.core.component.KoinComponent
