/*
 * Holds an activated premium package as Gson reads it from JSON; the fields have no setters, so
 * Gson fills them by reflection and callers only read them.
 */
package vn.galvalix.vtvgo.http.premium.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The premium package of an activated code: its token and the account it was registered for.
 * Times are in seconds.
 */
public class PremiumData {

    @SerializedName("pack_name")
    @Expose
    private String packName;
    /**
     * A time absent from the JSON stays 0, so a zero active or expired time means none was sent.
     */
    @SerializedName("active_time")
    @Expose
    private long activeTime;
    @SerializedName("expired_time")
    @Expose
    private long expiredTime;
    @SerializedName("register_type")
    @Expose
    private String registerType;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * Null when the answer has no premium_token.
     */
    @SerializedName("premium_token")
    @Expose
    private String premiumToken;

    public String getPackName() {
        return packName;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getPremiumToken() {
        return premiumToken;
    }
}
