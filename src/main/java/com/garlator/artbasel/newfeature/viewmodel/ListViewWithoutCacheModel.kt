package com.garlator.artbasel.newfeature.viewmodel

import app.data.result.ApiResult
import app.resource.AppDispatchers

/**
 * Runs on the view models' scope (AppDispatchers.get()), so subclasses pass no scope.
 */
abstract class ListViewWithoutCacheModel<T> : ListViewModel<T>(AppDispatchers.get()) {
    // No cache: always report a failure so only the API result is used
    override suspend fun provideCacheResource(params: Params): ApiResult<*> {
        return ApiResult.Failure(Exception())
    }
}
