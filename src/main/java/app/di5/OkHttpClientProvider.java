/*
 * Base client source that returns a new default OkHttpClient on every call.
 */
package app.di5;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements OkHttpClientSource {
  @Override public OkHttpClient createClient() {
    return new OkHttpClient.Builder().build();
  }
}
