package account

import com.google.gson.annotations.SerializedName

/** A signed-in account: the token the calls send for it, and who it is. */
class Account(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("full_name") val fullName: String?
)
