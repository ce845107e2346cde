/*
 * Puts a recommendation data store behind RecommendationRepository2, with access checks from the
 * user session in front of some calls. Most fetches make one data-store call and handle the result
 * the same way. A Success is run through a ResponseMappers mapper into a newly built
 * JSONResponseList that keeps the same paging fields. An Error is passed on with its exception,
 * and any other result becomes a Failure holding a bare Exception. The recommender listing also
 * loads the profile from AuthApi, so on the first page the current user can be placed first.
 * Create and update build a JsonRecommendationRequest from the session's current user id.
 */
package app.recommendation3

import app.account2.AuthApi
import app.data.result.ApiResult
import app.di2.KoinResolver
import app.query.QueryParams
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendationRequest
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommender
import com.garlator.artbasel.feature.jalvovo.data.model.mapper.MapRecommendationsMapper
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.model.java.JVenueCategory
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.google.android.gms.maps.model.LatLngBounds

class RecommendationRepository3

    (
    recommendationDataStore: RecommendationRepository,
    private val localUserService: UserSession
): RecommendationRepository2 {

    private val dataStore = recommendationDataStore
    // Koin resolves AuthApi only on the first read of getProfileRepository, which happens only
    // inside loadWithProfile.
    private val profileRepository: Lazy<AuthApi> = KoinResolver.lazyResolve(AuthApi::class.java)
    private val getProfileRepository get() = profileRepository.value

    override suspend fun fetchBookNow(
        placeId: String,
        placeType: String
    ): ApiResult<*> {
        // The access check runs before the data store is touched, so a user without access causes
        // no request at all.
        if (!localUserService.hasRecommendationDetailAccess()) {
            return ApiResult.Failure(Exception());
        }

        val result = dataStore.getRecommendationDetailBookNow(placeId, placeType)

        // Only Success and Error are carried over, so any other ApiResult variant reaches the
        // caller as a detail-free Failure.
        return when (result) {
            is ApiResult.Success -> {
                ApiResult.Success(result.value)
            }
            is ApiResult.Error -> {
                ApiResult.Error(result.exception)
            }
            else -> {
                return ApiResult.Failure(Exception())
            }
        }
    }

    override suspend fun fetchRecommendationsPage(
        myRecommendations: Boolean,
        filteredParams: QueryParams
    ): ApiResult<*> {
        val isRecommender = localUserService.isRecommender

        // Both conditions must hold, so a user who is not a recommender but asks for their own
        // recommendations gets the general listing.
        if (myRecommendations && isRecommender) {
            // This writes into the caller's QueryParams map, so the ordering stays on that object
            // for later calls that reuse it.
            filteredParams.params["orderBy"] = "DATE_CREATED,DESC";
            val result = dataStore.getMyRecommendations(filteredParams)
            // This is an unchecked cast, and copyResult relies on the data store returning a list
            // of JsonRecommendation.
            return copyResult(result as ApiResult<JSONResponseList<JsonRecommendation>>)
        } else {
            // The statuses filter is removed from the caller's own map, not from a copy.
            filteredParams.params.remove("statuses")
            val result = dataStore.getRecommendations(filteredParams)
            return copyResult(result as ApiResult<JSONResponseList<JsonRecommendation>>);
        }
    }

    override suspend fun fetchRecommendationsList(
        queryParams: QueryParams
    ): ApiResult<*> {
        val result = dataStore.getRecommendersOrRecommendedBy(queryParams)

        // Unlike most methods here, an Error is not kept, so its exception is replaced by a bare
        // Failure.
        return when (result) {
            is ApiResult.Success -> {
                ApiResult.Success(copyList(result.value));
            }
            else -> {
                ApiResult.Failure(Exception());
            }
        }
    }

    override suspend fun fetchCatalogPage(
        initialParams: QueryParams
    ): ApiResult<*> {
        val result = dataStore.getRecommendations(initialParams)

        return when (result) {
            is ApiResult.Success -> {
                // A catalog page takes its shape from catalogPageMapper, not from copyResult,
                // though both start from getRecommendations.
                ApiResult.Success(ResponseMappers.catalogPageMapper().apply(result.value));
            }
            is ApiResult.Error -> {
                return ApiResult.Error(result.exception)
            }
            else -> {
                ApiResult.Failure(Exception());
            }
        }
    }

    override suspend fun fetchRecommendationsWithAccess(
        queryParams: QueryParams
    ): ApiResult<*> {
        // This value reaches loadWithProfile as isRecommender, so being a recommender is what lets
        // the user's own entry be prepended.
        val isRecommender = localUserService.isRecommender

        // isRecommender is read above before this check, but it is used only when the check
        // passes.
        if (!localUserService.hasRecommendationsAccess()) {
            return ApiResult.Failure(
                IllegalAccessException("You don't have access to recommendations feature")
            )
        }

        val result = dataStore.getRecommendersOrRecommendedBy(queryParams)

        // Error and every other non-success result collapse into the same bare Failure.
        if (result !is ApiResult.Success) {
            return ApiResult.Failure(Exception())
        }

        return loadWithProfile(isRecommender, queryParams, result.value)
    }

    override suspend fun submitRecommendation(
        category: JVenueCategory,
        placeId: String,
        comment: String
    ): ApiResult<*> {
        // currentUserId can be null, since isAlreadyRecommended asserts it with !!, and here it
        // goes into the request as is.
        val userId = localUserService.currentUserId()
        val request = JsonRecommendationRequest(category.key, userId, placeId, comment)
        return dataStore.submitRecommendation(request)
    }

    override suspend fun updateRecommendation(
        recommendationId: String,
        category: JVenueCategory,
        placeId: String,
        comment: String
    ): ApiResult<*> {
        val userId = localUserService.currentUserId()
        val request = JsonRecommendationRequest(category.key, userId, placeId, comment)
        return dataStore.updateRecommendation(recommendationId, request)
    }

    override suspend fun getRecommendedCities(
        userId: String?,
        offset: Int,
        limit: Int,
        excludedCityId: Long
    ): ApiResult<*> {
        // A null userId becomes an empty string before it reaches the data store.
        val result = dataStore.getRecommendedCities(userId.orEmpty(), offset, limit, excludedCityId)

        if (result is ApiResult.Success) {
            val response = result.value

            val data = response.items.map {
                ResponseMappers.cityMapper().apply(it)
            }

            // This local shadows the outer result. It keeps the response's hasMore, offset, limit
            // and total, so paging is unchanged.
            val result = JSONResponseList(
                ArrayList(data),
                response.hasMore,
                response.offset,
                response.limit,
                response.total,
                null
            )

            return ApiResult.Success(result);
        }

        // Errors here are not kept either, so an Error from the data store also ends up as this
        // Failure.
        return ApiResult.Failure(Exception());
    }

    override suspend fun getRecommendationsMap(
        city: JCity,
        bounds: LatLngBounds,
        recommender: JRecommender?
    ): ApiResult<*> {
        val result = dataStore.getMapRecommendations(city, bounds, recommender)

        // MapRecommendationsMapper is created fresh for each call, and only a Success is mapped.
        if (result is ApiResult.Success) {
            val response = result.value
            return ApiResult.Success(
                MapRecommendationsMapper().apply(response)
            );
        } else if (result is ApiResult.Error) {
            return ApiResult.Error(result.exception);
        }

        return ApiResult.Failure(Exception());
    }

    override suspend fun isAlreadyRecommended(placeId: String): ApiResult<*> {
        // The !! requires a current user id. With none, this throws NullPointerException instead
        // of returning an ApiResult.
        val userId = localUserService.currentUserId()!!;
        val result = dataStore.checkPlaceAlreadyRecommended(placeId, userId)

        if (result is ApiResult.Success) {
            val response = result.value
            // The answer depends only on item count: one or more matching items gives true, and
            // zero gives false.
            return ApiResult.Success(response.items.size > 0)
        } else if (result is ApiResult.Error) {
            return ApiResult.Error(result.exception)
        }

        return ApiResult.Failure(Exception())
    }

    override suspend fun deleteRecommendation(recommendationId: String): ApiResult<*> {
        val result = dataStore.deleteRecommendation(recommendationId)
        // A delete counts as done only when the store returns EmptySuccess, which toDeleteResult
        // checks.
        return toDeleteResult(result);
    }

    private suspend fun loadWithProfile(
        isRecommender: Boolean,
        queryParams: QueryParams,
        result: JSONResponseList<JsonRecommender>
    ): ApiResult<*> {
        val profileInfo = getProfileRepository.getProfile()

        // If the profile fetch fails, the recommender list is still returned as a Success, just
        // without the current user put first.
        if (profileInfo is ApiResult.Success) {
            val profile = profileInfo.value
            val userId = localUserService.currentUserId()
            // The offset is stored as a string. A missing key counts as 0, and a value that is not
            // a number makes toInt throw.
            val offset = queryParams.params["offset"]

            // For example, offset "20" gives false, so later pages never repeat the user's entry.
            // A missing offset with a known recommender id gives true.
            if (shouldIncludeUser(offset?.toInt() ?: 0, userId, isRecommender)) {
                return ApiResult.Success(copyList(prependUserRecommender(result, profile, userId)))
            }
        }
        return ApiResult.Success(copyList(result))
    }

    private fun <ItemType> copyResult(result: ApiResult<JSONResponseList<ItemType>>) : ApiResult<JSONResponseList<ItemType>> {
        if (result is ApiResult.Success) {
            val data = result.value
            val items = ArrayList<ItemType>()

            // The mapper is applied to the whole response, and what it returns becomes the item
            // list of the new response.
            items.addAll(ResponseMappers.recommendationsMapper<ItemType, ItemType>().apply(data))

            val newResult = JSONResponseList(
                items,
                data.hasMore,
                data.offset,
                data.limit,
                data.total,
                null
            )

            return ApiResult.Success(newResult)
        } else if (result is ApiResult.Error) {
            return ApiResult.Error(result.exception);
        }

        return ApiResult.Failure(Exception())
    }

    // The user is included only on the first page (offset 0), only when a user id is known, and
    // only when the user is a recommender.
    private fun shouldIncludeUser (
        offset: Int,
        userId: String?,
        isRecommender: Boolean
    ) = offset == 0 && userId != null && isRecommender

    // Puts the current user at the top of the recommender list, reusing their entry if it is already first.
    private fun prependUserRecommender(
        result: JSONResponseList<JsonRecommender>,
        profile: JsonProfile,
        userId: String?
    ): JSONResponseList<JsonRecommender> {
        var recommender: JsonRecommender?
        val candidate = result.items.firstOrNull()

        if (candidate != null) {
            // The matching entry is flagged as the user's own, given the profile image, and
            // removed from position 0. Adding it back at 0 then leaves exactly one copy.
            if (candidate.userId == userId) {
                candidate.myRecommendation = true
                candidate.userProfileUrl = profile.profileImage
                recommender = result.items.removeAt(0)
            } else {
                recommender = JsonRecommender.userAsRecommender(userId ?: "",profile)
            }
            if (recommender == null) {
                recommender = JsonRecommender.userAsRecommender(userId ?: "", profile)
            }
        } else {
            // With an empty list, the user is still shown, as a new entry built from the profile.
            recommender = JsonRecommender.userAsRecommender(userId ?: "", profile)
        }

        // This changes result.items in place, so the list passed in is the one that gets modified.
        result.items.add(0, recommender!!)

        return result
    }

    private fun <T> copyList(
        result: JSONResponseList<T>
    ): JSONResponseList<T> {
        // The copy gets a fresh ArrayList of the mapper's output, keeps the paging fields, and
        // sets the last field to null.
        return JSONResponseList<T>(
            ArrayList<T>().apply {
                addAll(ResponseMappers.recommendersMapper<T, T>().apply(result))
            },
            result.hasMore,
            result.offset,
            result.limit,
            result.total,
            null
        )
    }

    private fun toDeleteResult(result: ApiResult<*>): ApiResult<Boolean> {
        // Only EmptySuccess maps to true. A Success with a body, an Error or a Failure all give
        // Success(false), so this method never returns a failure result.
        return when (result) {
            is ApiResult.EmptySuccess -> {
                ApiResult.Success(true);
            }
            else -> {
                ApiResult.Success(false);
            }
        }
    }
}
