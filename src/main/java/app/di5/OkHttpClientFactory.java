/*
 * Turns a BaseClientDecorator chain into an OkHttpClient by calling createClient() on it. get()
 * repeats that call on every request, and a null client throws NullPointerException.
 */
package app.di5;

import okhttp3.OkHttpClient;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class OkHttpClientFactory implements Provider {
  private final BaseClientDecorator client;

  public OkHttpClientFactory(BaseClientDecorator client) {
    this.client = client;
  }

  public static OkHttpClientFactory create(BaseClientDecorator client) {
    return new OkHttpClientFactory(client);
  }

  public static OkHttpClient provideOkHttpClient(BaseClientDecorator client) {
    return Preconditions.checkNotNullFromProvides(client.createClient());
  }

  @Override public OkHttpClient get() {
    return provideOkHttpClient(client);
  }
}
