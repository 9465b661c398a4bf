package vn.galvalix.vtvgo.presenter.ui.exoplayer.service

import de.d0_2
import de.w_2

import wf.TokenManager

internal object AuthInterceptor : w_2 {
    /**
     * Every request from the player's client gets both headers; a missing token still sends
     * Authorization.
     */
    override fun a(chain: w_2.a_2): d0_2 {
        val request = chain.b()
        val token = TokenManager.accessToken ?: ""
        val newRequest = request.h()
            .a("Referer", "http://streaming.example/")
            .a("Authorization", "Bearer $token")
            .b()
        return chain.c(newRequest)
    }
}
