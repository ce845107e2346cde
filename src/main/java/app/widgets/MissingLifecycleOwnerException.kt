package app.widgets

/**
 * Thrown where a view or helper observes data with its context as the lifecycle owner, and the
 * context is not one (for example the application context).
 */
class MissingLifecycleOwnerException : IllegalStateException("The context is not a LifecycleOwner")
