package callbacks

/**
 * Marks a screen (VipCardFragment) that shows the errors of its own requests on its own page,
 * with a retry, instead of leaving them to its host.
 */
interface ErrorMessageResolver
