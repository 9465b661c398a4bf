package hg

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.Session
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.model.interact.voting.VotingResponse
import javax.inject.Inject

/** Votes for a video as this user; the answer may carry a lucky code. */
class VotingUseCase @Inject constructor(private val api: ApiService, private val session: Session) {
    suspend fun execute(videoId: Long): Result2<VotingResponse> =
        when (val result = apiCall { api.vote(videoId, session.userToken()) }) {
            is Result2.Success -> Result2.Success(VotingResponse(result.value))
            is Result2.Failure -> result
        }
}
