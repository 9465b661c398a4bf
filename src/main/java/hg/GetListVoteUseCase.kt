package hg

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.Session
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.model.interact.listvote.Data
import vn.galvalix.vtvgo.model.interact.listvote.GetListVoteParam
import javax.inject.Inject

/** The votes of the videos whose ids [ids] lists (comma-separated), as this user sees them. */
class GetListVoteUseCase @Inject constructor(private val api: ApiService, private val session: Session) {
    suspend fun execute(ids: String): Result2<List<Data>> =
        apiCall { api.getVotes(GetListVoteParam(ids, session.userToken())) }
}
