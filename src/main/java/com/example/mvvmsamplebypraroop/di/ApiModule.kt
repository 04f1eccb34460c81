/*
 * Gives Dagger three Retrofit APIs that differ only in base URL and share one interceptor. Each
 * provide call builds a new Retrofit and a new OkHttpClient, so nothing is cached between
 * injections. Stored credentials and tokens are read while each request runs, so a change applies
 * from the next request on.
 */
package com.example.mvvmsamplebypraroop.di

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.lanmevik.app153025.Mvvm.services.AmsApi
import com.lanmevik.app153025.Mvvm.services.PortalAmsApi
import com.lanmevik.app153025.Mvvm.services.PortalSocialApi
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Utils.Const
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit APIs. The system property app.server.url, when set, takes the place of
 * API_HOST in every request URL; the selected store's client id and secret go with every request,
 * the portal token with the portal API's, the customer's token with the store API's.
 */
@Module
class ApiModule {

    @Provides
    fun provideAmsApi(): AmsApi = retrofit(BASE_URL).create(AmsApi::class.java)

    @Provides
    fun providePortalAmsApi(): PortalAmsApi = retrofit(PORTAL_BASE_URL).create(PortalAmsApi::class.java)

    @Provides
    fun providePortalSocialApi(): PortalSocialApi = retrofit(SOCIAL_BASE_URL).create(PortalSocialApi::class.java)

    /**
     * Gson converts request and response bodies, and the RxJava 2 adapter lets the interface
     * methods return Rx types.
     */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * A property initialiser runs in the constructor, so this exists before any provide method
     * reaches retrofit().
     */
    private val interceptor = Interceptor { chain ->
        val request = chain.request()
        val builder = request.newBuilder()
        val server = System.getProperty(SERVER_URL_PROPERTY)
        // Taken before any rewrite, so the token choice below still matches the original prefixes
        // when the host is swapped.
        val url = request.url().toString()
        if (!server.isNullOrEmpty() && url.startsWith(API_HOST)) {
            builder.url(server.trimEnd('/') + url.substring(API_HOST.length))
        }
        val prefs = NewSharedPreference.getInstance()
        builder.header("X-Client-Id", prefs.getString(Constants.AMS_CLIENT_ID))
        builder.header("X-Client-Secret", prefs.getString(Constants.AMS_CLIENT_SECRET))
        // The social API matches neither prefix, so its requests get no token.
        val token = when {
            url.startsWith(PORTAL_BASE_URL) -> prefs.getString(Constants.PORTAL_TOKEN)
            url.startsWith(BASE_URL) -> prefs.getString(Const.ACCESS_TOKEN)
            else -> ""
        }
        if (token.isNotEmpty()) builder.header("Authorization", "Bearer $token")
        chain.proceed(builder.build())
    }

    /**
     * Each base URL ends in '/', which Retrofit requires of a base URL.
     */
    companion object {
        const val SERVER_URL_PROPERTY = "app.server.url"
        const val API_HOST = "https://api.storebackend.example"
        const val BASE_URL = "$API_HOST/api/wc/"
        const val PORTAL_BASE_URL = "$API_HOST/api/portal/"
        const val SOCIAL_BASE_URL = "$API_HOST/api/social/"
    }
}
