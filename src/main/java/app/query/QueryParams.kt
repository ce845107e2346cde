/*
 * Collects request query parameters as string key/value pairs through a fluent Builder, and build
 * wraps the gathered map in a QueryParams. Each setter returns the same Builder. Most String
 * setters skip null or empty input, so the key stays absent. Boolean, Int and Long setters, and a
 * few String ones, write the value's toString without any check. The map holds one value per key,
 * so a later write replaces an earlier one. Several setters share keys (exhibition, showIds,
 * onlineShowId), so the order of calls decides the final value.
 */
package app.query

import android.text.TextUtils

/**
 * The constructor is private, so instances come only from Builder.build; params is the very
 * HashMap that builder filled.
 */
class QueryParams private constructor(val params: HashMap<String, String>) {
    companion object{
        /**
         * newBuilder and builder are identical: each returns a fresh, empty Builder.
         */
        fun newBuilder() = Builder()
        fun builder() = Builder()
    }
    class Builder{
        /**
         * Holds one value per key; any setter writing an existing key overwrites it.
         */
        private val params = HashMap<String, String>()

        fun setSearchTerm(searchTerm: String?): Builder {
            // A null or "" term leaves the map unchanged, but whitespace such as " " is not empty
            // and is stored.
            if (searchTerm != null && searchTerm.isNotEmpty()) {
                params["searchTerm"] = searchTerm
            }
            return this
        }
        fun setCity(city: String): Builder {
            // TextUtils.isEmpty is true for null or zero length; since city is non-null here, only
            // "" is skipped.
            if (!TextUtils.isEmpty(city)) {
                params["city"] = city
            }
            return this
        }
        fun setCityId(cityId: String): Builder {
            if (!TextUtils.isEmpty(cityId)) {
                params["cityId"] = cityId
            }
            return this
        }
        fun setPlaceId(placeId: String): Builder {
            if (!TextUtils.isEmpty(placeId)) {
                params["placeId"] = placeId
            }
            return this
        }
        fun setCategory(category: String): Builder {
            if (!TextUtils.isEmpty(category)) {
                params["category"] = category
            }
            return this
        }
        fun setSortBy(sortBy: String): Builder {
            if (!TextUtils.isEmpty(sortBy)) {
                params["sortBy"] = sortBy
            }
            return this
        }
        fun setOrderBy(orderBy: String): Builder {
            if (!TextUtils.isEmpty(orderBy)) {
                params["orderBy"] = orderBy
            }
            return this
        }
        fun setDeviceId(deviceId: String): Builder {
            if (!TextUtils.isEmpty(deviceId)) {
                params["deviceId"] = deviceId
            }
            return this
        }
        fun setStatuses(statuses: String): Builder {
            // Unlike the filtered setters, this writes even "" as the value, and so do
            // setGalleryStatuses, setUserId, setLocations, setOnlyFilterEntityTypes and
            // setOwnedOrRelatedToAccount.
            params["statuses"] = statuses
            return this
        }
        fun setGalleryStatuses(galleryStatuses: String): Builder {
            params["galleryStatuses"] = galleryStatuses
            return this
        }
        fun setUserId(userId: String): Builder{
            params["userId"] = userId
            return this
        }
        fun setShowIds(showId: String, online: Boolean): Builder {
            // Picks the key from the flag: setShowIds("7", true) writes onlineShowId=7.
            // setOnlineShowId and setShowIds(String?) write the same two keys, so the last call
            // wins; for example, a later setOnlineShowId("9") gives onlineShowId=9.
            if (online) params["onlineShowId"] = showId else params["showIds"] = showId
            return this
        }
        fun setOwnerAccountId(ownerAccountId: String?): Builder {
            if (ownerAccountId != null && ownerAccountId.isNotEmpty()) {
                params["ownerAccountId"] = ownerAccountId
            }
            return this
        }
        fun setOnlineShowId(onlineShowId: String?): Builder {
            if (onlineShowId != null && onlineShowId.length > 0) {
                params["onlineShowId"] = onlineShowId
            }
            return this
        }
        fun setCuratorIds(curatorIds: String?): Builder {
            if (curatorIds != null && curatorIds.length > 0) {
                params["curatorIds"] = curatorIds
            }
            return this
        }
        fun setExhibition(value: Boolean, skipExhibition: Boolean): Builder {
            // When skipExhibition is true the key is left as it was; otherwise "true" or "false"
            // is written. setExhibitionOnly writes the same key with no skip flag.
            if (!skipExhibition) {
                params["exhibition"] = value.toString()
            }
            return this
        }
        fun setEventId(eventId: Long?): Builder {
            // A null id leaves the key absent; 42L becomes "42".
            eventId?.let {
                params["eventId"] = it.toString()
            }
            return this
        }
        fun setExhibitionOnly(value: Boolean): Builder {
            params["exhibition"] = value.toString()
            return this
        }
        fun setIncludedRecommendation(value: Boolean): Builder {
            params["includedRecommendation"] = value.toString()
            return this
        }
        fun setIncludeFilters(value: Boolean): Builder{
            params["includeFilters"] = value.toString()
            return this
        }
        fun setLocations(locations: String): Builder {
            params["locations"] = locations
            return this
        }
        fun setOnline(value: Boolean): Builder {
            params["online"] = value.toString()
            return this
        }
        fun setLandeTo(value: Boolean): Builder {
            params["landeTo"] = value.toString()
            return this
        }
        fun setOnlyFilterEntityTypes(onlyFilterEntityTypes: String): Builder {
            params["onlyFilterEntityTypes"] = onlyFilterEntityTypes
            return this
        }
        fun setRelationship(relationship: String?): Builder {
            if (relationship != null && relationship.length > 0) {
                params["relationship"] = relationship
            }
            return this
        }
        fun setIncomplete(value: Boolean): Builder {
            params["incomplete"] = value.toString()
            return this
        }
        fun setIncludedArtworksNotInShows(value: Boolean): Builder {
            // The stored key is includeArtworksNotInShows, which differs from the method name.
            params["includeArtworksNotInShows"] = value.toString()
            return this
        }
        fun setIncludeOnlyLandeToArtworks(value: Boolean): Builder {
            params["includeOnlyLandeToArtworks"] = value.toString()
            return this
        }
        fun setIncludeOnlyEventArtworks(value: Boolean): Builder {
            params["includeOnlyEventArtworks"] = value.toString()
            return this
        }
        fun setOwnedOrRelatedToAccount(value: String): Builder {
            params["ownedOrRelatedToAccount"] = value
            return this
        }
        fun setIncludeEventArtworks(value: Boolean): Builder {
            params["includeEventArtworks"] = value.toString()
            return this
        }
        fun setDescending(value: Boolean): Builder {
            params["descending"] = value.toString()
            return this
        }
        fun setLimit(value: Int): Builder {
            // There is no range check: 0 or negative numbers are stored as-is, for example -1
            // becomes "-1"; the same holds for setOffset.
            params["limit"] = value.toString()
            return this
        }
        fun setOffset(value: Int): Builder {
            params["offset"] = value.toString()
            return this
        }
        fun setExcludeIds(excludeIds: String?): Builder {
            if (excludeIds != null && excludeIds.length > 0) {
                params["excludeIds"] = excludeIds
            }
            return this
        }
        fun setArchivedLandeTo(value: Boolean): Builder {
            params["archivedLandeTo"] = value.toString()
            return this
        }
        fun setFields(fields: String?): Builder {
            if (fields != null && fields.length > 0) {
                params["fields"] = fields
            }
            return this
        }
        fun setIncludeOriginatingFilter(value: Boolean): Builder {
            params["includeOriginatingFilter"] = value.toString()
            return this
        }
        fun setSessionKey(sessionKey: String?): Builder {
            if (!TextUtils.isEmpty(sessionKey)) {
                // The !! is needed because the compiler cannot smart-cast through
                // TextUtils.isEmpty. A false result there already implies the value is non-null.
                params["sessionKey"] = sessionKey!!
            }
            return this
        }
        /** The fair shows' ids, under the key setShowIds writes for shows that are not online. */
        fun setShowIds(showIds: String?): Builder {
            // Null or "" leaves any showIds written earlier by setShowIds(showId, false)
            // untouched.
            if (!TextUtils.isEmpty(showIds)) {
                params["showIds"] = showIds!!
            }
            return this
        }
        fun setSortOrder(sortOrder: String?): Builder {
            if (!TextUtils.isEmpty(sortOrder)) {
                params["sortOrder"] = sortOrder!!
            }
            return this
        }
        fun setHideSold(value: Boolean): Builder {
            params["hideSold"] = value.toString()
            return this
        }
        fun setFilterApplied(value: Boolean): Builder {
            params["filterApplied"] = value.toString()
            return this
        }
        fun setIncludeArtworks(value: Boolean): Builder {
            params["includeArtworks"] = value.toString()
            return this
        }
        fun setIncludeRooms(value: Boolean): Builder {
            params["includeRooms"] = value.toString()
            return this
        }
        fun setIncludeArtists(value: Boolean): Builder {
            params["includeArtists"] = value.toString()
            return this
        }
        fun setIncludeSales(value: Boolean): Builder {
            params["includeSales"] = value.toString()
            return this
        }
        fun setHasPrices(value: Boolean): Builder {
            params["hasPrices"] = value.toString()
            return this
        }
        fun setAskPrice(value: Boolean): Builder {
            params["askPrice"] = value.toString()
            return this
        }
        fun setExportable(value: Boolean): Builder {
            params["exportable"] = value.toString()
            return this
        }
        fun setCertificateEnabled(value: Boolean): Builder {
            params["certificateEnabled"] = value.toString()
            return this
        }
        fun setAdditionalInfo(value: Boolean): Builder {
            params["additionalInfo"] = value.toString()
            return this
        }
        fun setAvailable(value: Boolean): Builder {
            params["available"] = value.toString()
            return this
        }
        fun setArtistCountryFirst(value: Boolean): Builder {
            params["artistCountryFirst"] = value.toString()
            return this
        }
        fun setDisplayCountryFirst(value: Boolean): Builder {
            params["displayCountryFirst"] = value.toString()
            return this
        }
        fun setArtistId(artistId: Long): Builder {
            // Written unconditionally, so 0 is sent as "0".
            params["artistId"] = artistId.toString()
            return this
        }
        fun setFavorite(value: Boolean): Builder {
            params["favorite"] = value.toString()
            return this
        }
        fun setAgentKey(agentKey: String): Builder {
            if (!TextUtils.isEmpty(agentKey)) {
                params["agentKey"] = agentKey
            }
            return this
        }
        fun setTagIds(tagIds: String): Builder {
            if (!TextUtils.isEmpty(tagIds)) {
                params["tagIds"] = tagIds
            }
            return this
        }

        fun putAll(params: Map<String, String>?): Builder {
            // Copies every entry, overwriting keys set before this call, with no empty-value
            // filtering; setters called afterwards overwrite these entries in turn. A null or
            // empty map is a no-op.
            if (params != null && !params.isEmpty()) {
                this.params.putAll(params)
            }
            return this
        }
        fun build(): QueryParams {
            // Passes the builder's own map without copying. Setter calls on this builder after
            // build therefore also change the built instance's params, and two build calls return
            // objects that share one map.
            return QueryParams(params)
        }
    }


}
