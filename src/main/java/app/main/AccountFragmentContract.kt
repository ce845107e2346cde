package app.main

/** A screen that the main activity shows as a drawer item's content. */
interface AccountFragmentContract
