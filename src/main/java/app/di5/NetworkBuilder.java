/*
 * Wraps a base OkHttpClientProvider in client decorators. withAuth() and withCache() each wrap the
 * current client, so the order of calls sets the nesting, and buildClient() adds an outermost
 * InterceptorClientDecorator.
 */
package app.di5;

import android.content.Context;

public final class NetworkBuilder {

    private  final Context context;

    private BaseClientDecorator client;

    public NetworkBuilder(Context context) {
        // Stores the application context rather than the caller's; a null context stays null and
        // is passed to the decorators.
        this.context = context != null ? context.getApplicationContext() : null;
        client = new BaseClientDecorator(new OkHttpClientProvider());
    }

    public final NetworkBuilder withAuth() {
        client = new ContextClientDecorator(context, client);
        return this;
    }

    public final NetworkBuilder withCache() {
        client = new CacheClientDecorator(context, client);
        return this;
    }

    public final NetworkBuilder build() {
        return this;
    }

    public final BaseClientDecorator buildClient() {
        return new InterceptorClientDecorator(client);
    }
}
