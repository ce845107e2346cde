package events

/**
 * Emitted on a room's OvrEventBus when the visitor taps "view artworks".
 */
class OvrEvent
