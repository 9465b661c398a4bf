/*
 * Maps a JSON reply with keys msg, code and data onto fields through Gson's SerializedName. Expose
 * marks every field, so all three still map when Gson is built to skip unexposed fields. code is a
 * boxed Integer, so a missing key leaves it null rather than zero, and a missing data key leaves
 * data null.
 */
package vn.galvalix.vtvgo.http.premium.model.activate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.galvalix.vtvgo.http.premium.model.PremiumData;

public class ActivateResponse {
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private PremiumData data;

    public Integer getCode() {
        return code;
    }

    public PremiumData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(PremiumData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
