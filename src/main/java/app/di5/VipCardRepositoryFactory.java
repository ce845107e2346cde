package app.di5;

import android.content.Context;

import app.vipcard.VipCardRepository;

import com.garlator.artbasel.feature.vipcard.data.VipCardRemoteDataSource;

import nh.a_2;
import zf.b_2;

public final class VipCardRepositoryFactory implements a_2 {
  private final VipCardModule module;

  private final a_2 context;

  private final a_2 source;

  /**
   * Both providers are untyped, so nothing checks at construction that they yield a Context and a
   * VipCardRemoteDataSource.
   */
  public VipCardRepositoryFactory(VipCardModule module, a_2 context, a_2 source) {
    this.module = module;
    this.context = context;
    this.source = source;
  }

  public static VipCardRepositoryFactory create(VipCardModule module, a_2  context, a_2  source) {
    return new VipCardRepositoryFactory(module, context, source);
  }

  public static VipCardRepository provideVipCardRepository(VipCardModule instance, Context context,
      VipCardRemoteDataSource source) {
    return b_2.e(instance.provideVipCardService(context, source));
  }

  @Override public VipCardRepository get() {
    // Context is resolved before the data source; a wrong type from either fails at its cast.
    return provideVipCardRepository(module, (Context) context.get(), (VipCardRemoteDataSource) source.get());
  }
}
