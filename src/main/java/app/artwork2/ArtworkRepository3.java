/*
 * Declares coroutine-style artwork lookups: every method takes a trailing Continuation and returns
 * Object, the Kotlin suspend calling convention, so an implementation returns either the result or
 * a suspension marker. Lookups go by QueryParams, artwork id, slug or fair id, and the mediums and
 * year intervals take no argument; the boolean flags are passed through to the implementation as
 * given.
 */
package app.artwork2;

import app.query.QueryParams;

import kotlin.coroutines.Continuation;

public interface ArtworkRepository3 {

    Object getArtworkPage(
            QueryParams queryParams,
            boolean isLoadMore,
            Continuation continuation);

    Object getArtworksFor(
            QueryParams queryParams,
            Continuation continuation);

    Object getArtworksByFilter(
            QueryParams queryParams,
            boolean cacheOnly,
            Continuation continuation);

    Object getArtworkById(
            String artworkId,
            Continuation continuation);

    Object getArtworkBySlug(
            String slug,
            Continuation continuation);

    Object getArtworkMediums(
            Continuation continuation);

    Object getArtworkSectors(
            String fairId,
            Continuation continuation);

    Object getYearIntervals(
            Continuation continuation);

    Object getOVRSectors(
            String fairId,
            boolean pin,
            Continuation continuation);
}
