/*
 * Builds, once per app, the HTTP client and the Retrofit ApiService on top of it; Hilt hands the
 * same ApiService to every injection point.
 */
package vn.galvalix.vtvgo.api

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import vn.galvalix.vtvgo.R
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/** The API client: its base URL is the setting `api_base_url`. */
@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    /**
     * A connect or read taking over 15 seconds fails with an IOException, which apiCall and
     * plainCall return as a failure.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Converter order matters: ParamConverterFactory declines bodies without ParamField fields, so
     * those fall through to Gson.
     */
    @Provides
    @Singleton
    fun provideApiService(@ApplicationContext context: Context, client: OkHttpClient): ApiService =
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .client(client)
            .addConverterFactory(ParamConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
