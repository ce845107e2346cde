/*
 * Creates the VIP card remote data source from Retrofit and combines it with a Context into a
 * VipCardRepository. The second method takes the first one's output.
 */
package app.di5

import android.content.Context
import app.vipcard.VipCardRepository
import com.garlator.artbasel.feature.vipcard.data.VipCardRemoteDataSource
import retrofit2.Retrofit

class VipCardModule {

    fun provideVipCardDataSource(retrofit: Retrofit): VipCardRemoteDataSource {
        return retrofit.create(VipCardRemoteDataSource::class.java)
    }

    fun provideVipCardService(context: Context,
                              remoteDataSource: VipCardRemoteDataSource): VipCardRepository {
        return VipCardRepository(context, remoteDataSource)
    }

}
