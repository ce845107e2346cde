package app.di5;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public final class RetrofitBuilderFactory implements a_2 {
  private final RetrofitBuilderModule module;

  public RetrofitBuilderFactory(RetrofitBuilderModule module) {
    this.module = module;
  }

  public static RetrofitBuilderFactory create(RetrofitBuilderModule module) {
    return new RetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder provideRetrofitBuilder(RetrofitBuilderModule instance) {
    return b_2.e(instance.provideRetrofitBuilder());
  }

  /**
   * Each call goes back to the module, so whether callers share one builder depends on what the
   * module returns.
   */
  @Override public Retrofit.Builder get() {
    return provideRetrofitBuilder(module);
  }
}
