package content.ui

/**
 * What an activity hosting a [ContentModuleFragment] provides: the factory of the content rows,
 * and the news that a page has loaded.
 */
interface ModuleFragmentCallback {
    fun provideContentViewFactory(): ContentViewFactory = ContentItemFactory()

    fun onContentLoaded() {}

    fun onContentIdChanged(contentId: String) {}
}
