/*
 * Supplies pages of Article to ListViewModel by delegating every fetch to StoriesDataSource with
 * the current offset, page token, page size limit and city. The two providers differ only in the
 * final flag: the cache provider passes true and the other passes false. setCity should be called
 * before loading begins.
 */
package stories

import app.data.result.ApiResult
import app.resource.AppDispatchers
import app.stories2.StoriesDataSource
import com.garlator.artbasel.feature.news.Article
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel

class StoriesViewModel(private val storiesRepository: StoriesDataSource) :
	ListViewModel<Article>(AppDispatchers.get()) {

	/**
	 * Defaults to 20 items per page until setPageSize replaces it. getPageSize returns whichever
	 * value is current.
	 */
	private var pageSize = Params(20)
	private var city: String? = null

	override fun getPageSize(): Params {
		return pageSize
	}

	override suspend fun provideCacheResource(params: Params): ApiResult<*> {
		return storiesRepository.fetchStories(offset, params.limit, city, pageToken, true)
	}

	override suspend fun provideResource(params: Params): ApiResult<*> {
		return storiesRepository.fetchStories(offset, params.limit, city, pageToken, false)
	}

	fun setCity(city: String?) {
		this.city = city
	}

	fun setPageSize(pageSize: Params) {
		this.pageSize = pageSize
	}
}
