package appbar

import artwork.details.MenuCallbacks

/**
 * A screen with a collapsing app bar whose pages read the toolbar's title colour for their menu
 * icons.
 */
interface AppBarHost : MenuCallbacks
