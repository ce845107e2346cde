package app.artwork.holder

/**
 * The outer list holder that an artwork cell holder is registered with
 * (ArtworkItemHolder.setArtworkHolderInterface).
 */
interface DelayedRunner
