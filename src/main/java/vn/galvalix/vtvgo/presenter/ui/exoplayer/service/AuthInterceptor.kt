/*
 * OkHttp interceptor used by the player's data source. It rewrites every outgoing request to carry
 * a fixed Referer and a bearer token.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer.service

import okhttp3.Interceptor
import okhttp3.Response

import wf.TokenManager

internal object AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // When no token is stored, the request is still sent with the Authorization header.
        val token = TokenManager.accessToken ?: ""
        val newRequest = request.newBuilder()
            .addHeader("Referer", "http://streaming.example/")
            .addHeader("Authorization", "Bearer $token")
            .build()
        return chain.proceed(newRequest)
    }
}
