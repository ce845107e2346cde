package app.di4;

import retrofit2.Retrofit;

/**
 * The network component built by NetworkComponents: the parent of AppComponents, which asks it for
 * the Retrofit of the Dagger-style stack.
 */
public interface ViewUtils {
    Retrofit getRetrofit();
}
