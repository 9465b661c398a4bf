package vn.galvalix.vtvgo.model.tokenhls;

import ri.m_2;
import ri.r0_2;

/**
 * All four fields are final and set only by the constructor, with no setters. A different value
 * needs a new instance.
 */
public class GetTokenParams {

    @r0_2(dataType = m_2.STRING, originalName = "r")
    final String r;
    @r0_2(dataType = m_2.STRING, originalName = "secret")
    final String secret;
    /**
     * stime and etime are plain strings. Nothing here checks their format or their order.
     */
    @r0_2(dataType = m_2.STRING, originalName = "stime")
    final String stime;
    @r0_2(dataType = m_2.STRING, originalName = "etime")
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
