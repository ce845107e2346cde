package com.garlator.artbasel.newfeature.viewmodel

import app.data.result.ApiResult
import resource.defaultScope

/**
 * Runs on defaultScope(), so subclasses pass no scope.
 */
abstract class ListViewWithoutCacheModel<T> : ListViewModel<T>(defaultScope()) {
    // No cache: always report a failure so only the API result is used
    override suspend fun provideCacheResource(params: Params): ApiResult<*> {
        return ApiResult.Failure(Exception())
    }
}
