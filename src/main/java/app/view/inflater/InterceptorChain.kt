package app.view.inflater

import inflation.Interceptor
import inflation.Request
import inflation.Response

/**
 * Implementation of interceptor chain. View inflation requests are interpreted as the
 * request object and interceptors are invoked step by step,
 * until last element of the chain is called.
 */
internal class InterceptorChain(private val interceptors: List<Interceptor>,
                                private val index: Int,
                                private val request: Request) : Interceptor.Chain {

    override fun proceed(request: Request): Response {
        // Reached when the last interceptor calls proceed instead of returning a response itself.
        if (index >= interceptors.size) throw AssertionError("no interceptors added to the chain")

        // call the next interceptor in the chain.
        val next = InterceptorChain(interceptors, index + 1, request)
        // The next link carries the request passed in here, so an interceptor can replace it for
        // the rest of the chain.
        val interceptor: Interceptor = interceptors[index]
        return interceptor.intercept(next)
    }

    override fun request(): Request = request
}
