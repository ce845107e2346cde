package artwork.details

/**
 * Posted on the EventBus when the toolbar's colours change, so the screens showing a menu redraw it.
 */
class MenuRefreshEvent
