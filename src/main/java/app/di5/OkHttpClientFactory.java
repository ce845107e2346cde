package app.di5;

import okhttp3.OkHttpClient;

import nh.a_2;
import zf.b_2;

public final class OkHttpClientFactory implements a_2 {
  /**
   * Holds the decorator itself, not a provider, so every get() reuses this one chain.
   */
  private final BaseClientDecorator client;

  public OkHttpClientFactory(BaseClientDecorator client) {
    this.client = client;
  }

  public static OkHttpClientFactory create(BaseClientDecorator client) {
    return new OkHttpClientFactory(client);
  }

  public static OkHttpClient provideOkHttpClient(BaseClientDecorator client) {
    return b_2.e(client.createClient());
  }

  /**
   * Asks the same decorator chain on every call; this factory stores no client.
   */
  @Override public OkHttpClient get() {
    return provideOkHttpClient(client);
  }
}
