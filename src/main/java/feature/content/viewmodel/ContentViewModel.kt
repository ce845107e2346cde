/*
 * Loads a content page from MapRepository for the type given to setContentType and splits its
 * modules into one LiveData list per kind for the UI. refresh drives loading, and every repository
 * result goes through handleResult. An onboarding page only feeds onboardingModules. Any other
 * page feeds content and the remaining lists. setContentType should be called before refresh,
 * since contentType starts empty.
 */
package feature.content.viewmodel

import androidx.lifecycle.MutableLiveData
import app.content.repository.MapRepository
import app.content.sections.AllStoriesSection
import app.content.sections.JalvoVoSection
import app.content.sections.MenuSection
import app.data.result.ApiResult
import app.main.DrawerPosition
import app.resource.AppDispatchers
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.content.ContentType
import com.garlator.artbasel.feature.content.data.ContentPage
import com.garlator.artbasel.feature.content.modules.LinkedModule
import com.garlator.artbasel.feature.content.modules.ShowShortcutModule
import com.garlator.artbasel.feature.content.modules.apponboarding.AppOnboardingConfigModule
import com.garlator.artbasel.feature.content.modules.landeto.UpdateAppModule
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import content.ContentModule

class ContentViewModel(private val repository: MapRepository) :
    BaseViewModel<ContentPage>(AppDispatchers.provide()) {

    val error = MutableLiveData<Throwable>()
    val loading = MutableLiveData<Boolean>()
    val content = MutableLiveData<ContentPage>()
    val linkedModules = MutableLiveData<List<LinkedModule>>()
    val updateModules = MutableLiveData<List<AllStoriesSection>>()
    val shortcutModules = MutableLiveData<List<ShowShortcutModule>>()
    val onboardingModules = MutableLiveData<List<AppOnboardingConfigModule>>()
    val widgetModules = MutableLiveData<List<UpdateAppModule>>()
    val landeToModules = MutableLiveData<List<JalvoVoSection>>()

    /**
     * Key passed to both repository fetches. It also decides the onboarding check when a page has
     * no description.
     */
    private var contentType = ""

    /**
     * Last non-onboarding page, kept so reloadUpdateModules can post its UpdateAppModule list
     * again without a new fetch.
     */
    private var lastResult: ContentPage? = null

    private fun handleResult(result: ApiResult<Any>) {
        when (result) {
            is ApiResult.Success -> {
                val data = result.value as ContentPage
                // The page's own description wins. Only when it is null does the requested
                // contentType decide, so a null description with contentType equal to
                // ContentType.ONBOARDING's string routes to onboarding.
                if ((data.description ?: contentType) == ContentType.ONBOARDING.toString()) {
                    postOnboardingModules(data)
                } else {
                    content.postValue(data)
                    postWidgetModules(data)
                    postLandeToModules(data)
                    postShortcutModules(data)
                    postLinkedModules(data)
                    postUpdateModules(data)
                }
                // A successful result clears loading. An error posts the exception and clears
                // loading as well.
                loading.postValue(false)
            }

            is ApiResult.Error -> {
                error.postValue(result.exception)
                loading.postValue(false)
            }

            else -> {}
        }
    }

    private fun postOnboardingModules(data: ContentPage) {
        onboardingModules.postValue(ArrayList(data.modules.filterIsInstance<AppOnboardingConfigModule>()))
    }

    private fun postUpdateModules(it: ContentPage) {
        // Fills widgetModules with UpdateAppModule entries, while postWidgetModules fills
        // updateModules.
        lastResult = it
        widgetModules.postValue(it.modules.filterIsInstance<UpdateAppModule>())
    }

    private fun postLandeToModules(it: ContentPage) {
        landeToModules.postValue(it.modules.filterIsInstance<JalvoVoSection>())
    }

    private fun postLinkedModules(data: ContentPage) {
        linkedModules.postValue(
            data.modules.filter {
                // Drops the four kinds that have their own lists. A menu section pointing at the
                // My events drawer position is kept only for a logged-in user, and any other entry
                // only if it is a LinkedModule. Every kept entry is then cast to LinkedModule.
                it !is JalvoVoSection &&
                    it !is AllStoriesSection && it !is ShowShortcutModule && it !is UpdateAppModule &&
                    // "My events" entries are only shown to logged-in users
                    (if (it.matchesPosition(DrawerPosition.POSITION_MY_EVENTS)) isUserLoggedIn() else it is LinkedModule)
            }.map { it as LinkedModule })
    }

    private fun postShortcutModules(data: ContentPage) {
        shortcutModules.postValue(data.modules.filterIsInstance<ShowShortcutModule>())
    }

    private fun postWidgetModules(data: ContentPage) {
        updateModules.postValue(data.modules.filterIsInstance<AllStoriesSection>())
    }

    private fun loadContent() {
        scope.launch {
            handleResult(
                repository.fetchByCategory(contentType)
            )
        }
    }

    fun refresh() {
        // With no page yet, a category fetch starts alongside the id fetch below. Both post
        // through handleResult, so whichever finishes last decides what is shown.
        if (content.value == null) loadContent()
        val application = ArtBaselApplication.requireInstance()
        if (application != null && application.isInitialized) {
            scope.launch {
                loading.postValue(true)
                handleResult(
                    repository.fetchById(contentType)
                )
            }
        } else {
            // Before the application is initialized no id fetch runs, and loading is just cleared.
            loading.postValue(false)
        }
    }

    fun reloadUpdateModules() {
        // Does nothing until a non-onboarding page has arrived.
        lastResult?.let { postUpdateModules(it) }
    }

    fun setContentType(contentType: String) {
        this.contentType = contentType
    }


    /**
     * Compares ordinals, so a null menuItem or any module that is not a MenuSection never matches.
     */
    private fun ContentModule.matchesPosition(position: DrawerPosition) =
        this is MenuSection && this.menuItem?.ordinal == position.ordinal
}
