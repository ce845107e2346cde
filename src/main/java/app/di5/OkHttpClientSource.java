/*
 * Contract for any source that can produce an OkHttpClient on request.
 */
package app.di5;

import okhttp3.OkHttpClient;

public interface OkHttpClientSource {
  OkHttpClient createClient();
}
