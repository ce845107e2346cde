package app.search2

/** The search fragment of a SearchActivity: it is handed each query once typing pauses. */
interface Searchable {
    fun onQueryChanged(query: CharSequence?)
}
