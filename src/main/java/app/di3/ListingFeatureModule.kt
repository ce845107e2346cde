/*
 * Registers Koin definitions for recommendations: six view models, each given one dependency by
 * get(), plus two shared repositories. Four view models share the simple name
 * RecommendationViewModel, so import aliases keep them apart. RecommendationRepository3 is served
 * as RecommendationRepository2, and RecommendationRepository is built from the Android context and
 * the withAuthCacheLog definition.
 */
package app.di3

import app.jalvovo.recommendations.RecommendationsPresenter
import app.jalvovo.recommenders.RecommendersViewModel
import app.recommendation.RecommendationViewModel
import app.recommendation3.RecommendationRepository
import app.recommendation3.RecommendationRepository2
import app.recommendation3.RecommendationRepository3
import app.recommendation.add.RecommendationViewModel as AddRecommendationViewModel
import feature.jalvovo.ui2.RecommendationViewModel as SliderRecommendationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import recommendation.ui.RecommendationViewModel as UiRecommendationViewModel

val listingModule: Module = module {
    viewModel {
        // Unaliased, this is the class from app.recommendation, not the add, slider or ui variants
        // below.
        RecommendationViewModel(get())
    }

    viewModel {
        AddRecommendationViewModel(
            get(),
        )
    }

    viewModel {
        RecommendationsPresenter(get())
    }

    viewModel {
        SliderRecommendationViewModel(
            get(),
        )
    }

    viewModel {
        RecommendersViewModel(get())
    }

    viewModel {
        UiRecommendationViewModel(get())
    }

    // Requests typed as RecommendationRepository2 get this one instance; asking for
    // RecommendationRepository3 does not match it.
    single<RecommendationRepository2> {
        RecommendationRepository3(
            get(),
            get(),
        )
    }

    // Needs an Android context in Koin and a withAuthCacheLog definition at resolution.
    single {
        RecommendationRepository(
            androidContext(),
            get(named("withAuthCacheLog")),
        )
    }
}
