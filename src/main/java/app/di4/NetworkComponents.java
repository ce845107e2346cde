/*
 * Produces the parent component whose single job is to hand out Retrofit instances. The Builder
 * collects the Gson and Retrofit-builder modules and a required client decorator. On every call,
 * Impl's getRetrofit combines a Retrofit builder, an OkHttp client and Gson through the modules'
 * static provide methods, and keeps none of them.
 */
package app.di4;

import retrofit2.Retrofit;
import app.di5.BaseClientDecorator;
import app.di5.ConfigProviderFactory;
import app.di5.GsonRetrofitModule;
import app.di5.RetrofitBuilderFactory;
import app.di5.RetrofitBuilderModule;
import app.di5.RetrofitFactory;
import app.di5.RetrofitServiceFactory;
import app.di5.OkHttpClientFactory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

/**
 * Builds the ViewUtils that AppComponents takes as its parent. The Gson and Retrofit-builder
 * modules fall back to defaults. The client decorator has no default and goes through Preconditions.checkBuilderRequirement.
 */
public abstract class NetworkComponents {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private GsonRetrofitModule gsonRetrofitModule;
        private RetrofitBuilderModule retrofitBuilderModule;
        private BaseClientDecorator clientDecorator;

        private Builder() {
        }

        /**
         * Each of the three setters null-checks its argument and returns this for chaining; the
         * decorator is the only one that must be set before build().
         */
        public Builder setRetrofitBuilderModule(RetrofitBuilderModule module) {
            this.retrofitBuilderModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setClientDecorator(BaseClientDecorator module) {
            this.clientDecorator = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setGsonRetrofitModule(GsonRetrofitModule module) {
            this.gsonRetrofitModule = Preconditions.checkNotNull(module);
            return this;
        }

        public ViewUtils build() {
            if (gsonRetrofitModule == null) {
                gsonRetrofitModule = new GsonRetrofitModule();
            }
            if (retrofitBuilderModule == null) {
                retrofitBuilderModule = new RetrofitBuilderModule();
            }
            // Throws IllegalStateException naming BaseClientDecorator when no decorator was set;
            // the two defaults are already assigned before this check.
            Preconditions.checkBuilderRequirement(clientDecorator, BaseClientDecorator.class);
            return new Impl(gsonRetrofitModule, retrofitBuilderModule, clientDecorator);
        }
    }

    private static final class Impl implements ViewUtils {
        private final GsonRetrofitModule gsonRetrofitModule;
        private final RetrofitBuilderModule retrofitBuilderModule;
        private final BaseClientDecorator clientDecorator;
        private final Impl self = this;

        private Gson newGson() {
            // Combines the Gson module with a Gson builder taken from the Retrofit-builder module.
            return RetrofitServiceFactory.provideGson(gsonRetrofitModule, ConfigProviderFactory.provideGsonBuilder(retrofitBuilderModule));
        }

        @Override
        public Retrofit getRetrofit() {
            // AppComponents calls this through RetrofitProvider, getRetrofit, newCityDataSource
            // and newMessagingService, so each of those calls runs this whole assembly again.
            return RetrofitFactory.provideRetrofit(gsonRetrofitModule, RetrofitBuilderFactory.provideRetrofitBuilder(retrofitBuilderModule), OkHttpClientFactory.provideOkHttpClient(clientDecorator), newGson());
        }

        /**
         * Only stores the three modules; all assembly happens in getRetrofit.
         */
        private Impl(GsonRetrofitModule gsonRetrofitModule, RetrofitBuilderModule retrofitBuilderModule, BaseClientDecorator clientDecorator) {

            this.gsonRetrofitModule = gsonRetrofitModule;
            this.retrofitBuilderModule = retrofitBuilderModule;
            this.clientDecorator = clientDecorator;
        }
    }
}
