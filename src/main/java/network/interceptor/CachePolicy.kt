/*
 * Pairs a URL path prefix with a cache lifetime in seconds.
 */
package network.interceptor

internal class CachePolicy(val path: String, val maxAge: Int)
