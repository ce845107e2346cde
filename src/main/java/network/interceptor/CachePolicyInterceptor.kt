/*
 * Base for interceptors that look up a cache policy by request path prefix.
 */
package network.interceptor

import okhttp3.Interceptor

internal abstract class CachePolicyInterceptor(apiMethodCachePolicies: List<CachePolicy>) : Interceptor {
    /**
     * This is a private copy, so later changes to the caller's list have no effect.
     */
    private val policies: MutableList<CachePolicy> = ArrayList(apiMethodCachePolicies)

    /**
     * Returns the first policy, in list order, whose path is a prefix, or null. For example, with
     * /api listed before /api/events, /api/events/1 matches /api.
     */
    protected fun findPolicy(path: String): CachePolicy? {
        for (policy in policies) {
            if (path.startsWith(policy.path)) {
                return policy
            }
        }

        return null
    }
}
