/*
 * Declares each content-API call as a suspending Retrofit method, with paths relative to the base
 * URL that ApiModule sets. Calls answering with the ApiResponse envelope fit apiCall, which turns
 * a non-200 code or null data into a failure; the premium calls return their own types and fit
 * only plainCall. A @Body model with ParamField fields is sent as a form by ParamConverterFactory;
 * any other body goes to Gson as JSON.
 */
package vn.galvalix.vtvgo.api

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import vn.galvalix.vtvgo.domain.media.model.AppConfig
import vn.galvalix.vtvgo.domain.media.model.SafeModeConfig
import vn.galvalix.vtvgo.http.failover.model.GetStreamLiveParams
import vn.galvalix.vtvgo.http.premium.model.activate.ActivateCodeParams
import vn.galvalix.vtvgo.http.premium.model.activate.ActivateResponse
import vn.galvalix.vtvgo.http.premium.model.reactive.RequestReActiveParams
import vn.galvalix.vtvgo.http.premium.model.reactive.RequestReActiveResponse
import vn.galvalix.vtvgo.http.premium.model.reactive.VerifyReActiveParams
import vn.galvalix.vtvgo.http.premium.model.verify.VerifyCodeParams
import vn.galvalix.vtvgo.http.premium.model.verify.VerifyResponse
import vn.galvalix.vtvgo.model.VODRelated.param.VodRelatedParam
import vn.galvalix.vtvgo.model.channel.param.ChannelParamModel
import vn.galvalix.vtvgo.model.channel.service.Channel
import vn.galvalix.vtvgo.model.detailchanel.ChannelVideos
import vn.galvalix.vtvgo.model.detailchanel.param.DetailChanelParamModel
import vn.galvalix.vtvgo.model.detailchanel.param.DetailChanelParamModel2
import vn.galvalix.vtvgo.model.digitalchannel.CategoryDigitalParam
import vn.galvalix.vtvgo.model.digitalchannel.DigitalCategory
import vn.galvalix.vtvgo.model.digitalchannel.PlaylistDigitalParam
import vn.galvalix.vtvgo.model.digitalchannel.TabDetailParam
import vn.galvalix.vtvgo.model.digitalchannel.VideoInPlaylistParams
import vn.galvalix.vtvgo.model.epg.param.EpgHeaderModel
import vn.galvalix.vtvgo.model.home.HomeSection
import vn.galvalix.vtvgo.model.interact.RegisterParam
import vn.galvalix.vtvgo.model.interact.listvote.Data
import vn.galvalix.vtvgo.model.interact.listvote.GetListVoteParam
import vn.galvalix.vtvgo.model.interact.voting.VotingResponse
import vn.galvalix.vtvgo.model.search.param.SearchParamModel
import vn.galvalix.vtvgo.model.search.services.SearchResult
import vn.galvalix.vtvgo.model.tokenhls.GetTokenParams
import vn.galvalix.vtvgo.model.tokenhls.TokenHls
import vn.galvalix.vtvgo.model.url.stream.StreamUrl
import vn.galvalix.vtvgo.model.url.stream.param.UrlStreamParamModel
import vn.galvalix.vtvgo.model.v3info.param.InfoParamModel
import vn.galvalix.vtvgo.model.vod.services.Video
import account.Account
import entity.Playlist
import epg.EpgItem
import vodmodel.VodChannel
import vn.galvalix.vtvgo.model.digitalchannel.Channel as DigitalChannel

/** The content API; every path is named here once. Request models go as form bodies. */
interface ApiService {
    @GET("config/safe-mode")
    suspend fun getSafeMode(): ApiResponse<SafeModeConfig>

    /**
     * apiCall checks only that the TokenHls is present, so its token can still be null on success.
     */
    @POST("token/hls")
    suspend fun getTokenHls(@Body params: GetTokenParams): ApiResponse<TokenHls>

    @GET("config/version")
    suspend fun getVersion(): ApiResponse<AppConfig>

    @POST("content/info")
    suspend fun getInfo(@Body params: InfoParamModel): ApiResponse<Video>

    /**
     * A present StreamUrl passes apiCall even when its streamUrl list is null or empty; the links
     * need their own check.
     */
    @POST("content/stream")
    suspend fun getStreamUrl(@Body params: UrlStreamParamModel): ApiResponse<StreamUrl>

    /**
     * The envelope's data is the bare list of links; an empty list still counts as success.
     */
    @POST("failover/streams")
    suspend fun getFailOverStreams(@Body params: GetStreamLiveParams): ApiResponse<List<String>>

    /**
     * No envelope here: the VerifyResponse carries its own status, which plainCall leaves to the
     * caller; verifyReActive answers with the same type.
     */
    @POST("premium/verify")
    suspend fun verifyCode(@Body params: VerifyCodeParams): VerifyResponse

    @POST("premium/activate")
    suspend fun activateCode(@Body params: ActivateCodeParams): ActivateResponse

    @POST("premium/reactive/request")
    suspend fun requestReActive(@Body params: RequestReActiveParams): RequestReActiveResponse

    @POST("premium/reactive/verify")
    suspend fun verifyReActive(@Body params: VerifyReActiveParams): VerifyResponse

    @FormUrlEncoded
    @POST("home")
    suspend fun getHomePage(@Field("page") page: Int): ApiResponse<List<HomeSection>>

    /**
     * Answers groups of channels, each a Channel with its Value items.
     */
    @POST("live/channels")
    suspend fun getChannels(@Body params: ChannelParamModel): ApiResponse<List<Channel>>

    @POST("live/epg")
    suspend fun getEpg(@Body params: EpgHeaderModel): ApiResponse<List<EpgItem>>

    @POST("vod/channels")
    suspend fun getVodChannels(@Body params: DetailChanelParamModel2): ApiResponse<List<VodChannel>>

    /**
     * As with getStreamUrl, a ChannelVideos whose vod list is null still passes apiCall.
     */
    @POST("vod/videos")
    suspend fun getChannelVideos(@Body params: DetailChanelParamModel): ApiResponse<ChannelVideos>

    @POST("vod/related")
    suspend fun getRelated(@Body params: VodRelatedParam): ApiResponse<List<Video>>

    @POST("vote/list")
    suspend fun getVotes(@Body params: GetListVoteParam): ApiResponse<List<Data>>

    /**
     * Form fields vod_id and uid; the envelope's data is VotingResponse.Data itself, so the lucky
     * code sits one level down in it.
     */
    @FormUrlEncoded
    @POST("vote")
    suspend fun vote(@Field("vod_id") videoId: Long, @Field("uid") uid: String): ApiResponse<VotingResponse.Data>

    @POST("digital/channels")
    suspend fun getDigitalChannels(@Body params: TabDetailParam): ApiResponse<List<DigitalChannel>>

    /**
     * Answers one DigitalCategory, not a list: the tabs and the channel's own item.
     */
    @POST("digital/categories")
    suspend fun getDigitalCategories(@Body params: CategoryDigitalParam): ApiResponse<DigitalCategory>

    @POST("digital/playlists")
    suspend fun getDigitalPlaylists(@Body params: PlaylistDigitalParam): ApiResponse<List<Playlist>>

    @POST("digital/videos")
    suspend fun getPlaylistVideos(@Body params: VideoInPlaylistParams): ApiResponse<List<Video>>

    @POST("search")
    suspend fun search(@Body params: SearchParamModel): ApiResponse<List<SearchResult>>

    /**
     * Form fields code and token; the envelope's data is a plain string.
     */
    @FormUrlEncoded
    @POST("tv/login")
    suspend fun loginByCode(@Field("code") code: String, @Field("token") token: String): ApiResponse<String>

    /**
     * Form fields phone and password; under apiCall, a code other than 200 makes msg the
     * ApiException's message.
     */
    @FormUrlEncoded
    @POST("account/login")
    suspend fun login(@Field("phone") phone: String, @Field("password") password: String): ApiResponse<Account>

    @POST("account/register")
    suspend fun register(@Body params: RegisterParam): ApiResponse<Account>

    /**
     * Form field token; the answer's data is a plain string.
     */
    @FormUrlEncoded
    @POST("account/logout")
    suspend fun logout(@Field("token") token: String): ApiResponse<String>
}
