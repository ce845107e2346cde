package app.view.inflater

import inflation.Interceptor
import inflation.Response

/**
 * View inflation interceptor which creates the view with the request's [inflation.ViewInflater]
 * and wraps the outcome in a [Response].
 */
internal class ViewInflaterInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        request.apply {
            val view = request.inflater.onCreateView(parent, name, context, attrs)

            return Response(
                view = view,
                name = view?.javaClass?.name ?: name,
                context = context,
                attrs = attrs
            )
        }
    }
}
