/*
 * Supplies a VipCardRepository that VipCardModule.provideVipCardService builds from a Context and
 * a VipCardRemoteDataSource. get() resolves the context first and then the data source, casts
 * both, and passes them to the static provideVipCardRepository, which throws NullPointerException
 * on a null repository.
 */
package app.di5;

import android.content.Context;

import app.vipcard.VipCardRepository;

import com.garlator.artbasel.feature.vipcard.data.VipCardRemoteDataSource;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class VipCardRepositoryFactory implements Provider {
  private final VipCardModule module;

  /**
   * Both providers are raw, in the fields and in the constructor, so nothing checks their types
   * until the casts in get() throw ClassCastException.
   */
  private final Provider context;

  private final Provider source;

  public VipCardRepositoryFactory(VipCardModule module, Provider context, Provider source) {
    this.module = module;
    this.context = context;
    this.source = source;
  }

  public static VipCardRepositoryFactory create(VipCardModule module, Provider  context, Provider  source) {
    return new VipCardRepositoryFactory(module, context, source);
  }

  public static VipCardRepository provideVipCardRepository(VipCardModule instance, Context context,
      VipCardRemoteDataSource source) {
    return Preconditions.checkNotNullFromProvides(instance.provideVipCardService(context, source));
  }

  @Override public VipCardRepository get() {
    return provideVipCardRepository(module, (Context) context.get(), (VipCardRemoteDataSource) source.get());
  }
}
