package roomdescription

/**
 * A screen that hosts a special-sector room's description and lists; its pages look it up when
 * they attach.
 */
interface RoomDescriptionHost
