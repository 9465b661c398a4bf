/*
 * Immutable bundle of four strings, r, secret, stime and etime, each tagged with @ParamField under
 * its own name. The constructor fixes all values, and they are exposed only through getters.
 */
package vn.galvalix.vtvgo.model.tokenhls;

import params.DataType;
import params.ParamField;

public class GetTokenParams {

    /**
     * The fields are final and package-private, so code in this package can read them directly,
     * but nothing can reassign them after construction.
     */
    @ParamField(dataType = DataType.STRING, originalName = "r")
    final String r;
    @ParamField(dataType = DataType.STRING, originalName = "secret")
    final String secret;
    @ParamField(dataType = DataType.STRING, originalName = "stime")
    final String stime;
    @ParamField(dataType = DataType.STRING, originalName = "etime")
    final String etime;

    public GetTokenParams(String r, String secret, String stime, String etime) {
        this.r = r;
        this.secret = secret;
        this.stime = stime;
        this.etime = etime;
    }

    public String getEtime() {
        return etime;
    }

    public String getR() {
        return r;
    }

    public String getSecret() {
        return secret;
    }

    public String getStime() {
        return stime;
    }

}
