/*
 * Carries a premium code and a premium token, both string fields tagged with ParamField under
 * those key names.
 */
package vn.galvalix.vtvgo.http.premium.model.verify;

import params.DataType;
import params.ParamField;

public class VerifyCodeParams {
    @ParamField(originalName = "PremiumCode" ,dataType = DataType.STRING)
    private String PremiumCode;

    @ParamField(originalName = "PremiumToken" ,dataType = DataType.STRING)
    private String PremiumToken;

    /**
     * Leaves both fields null; the setters must be called before the object carries any values.
     */
    public VerifyCodeParams() {
    }

    public String getPremiumCode() {
        return PremiumCode;
    }

    public String getPremiumToken() {
        return PremiumToken;
    }

    public void setPremiumCode(String premiumCode) {
        PremiumCode = premiumCode;
    }

    public void setPremiumToken(String premiumToken) {
        PremiumToken = premiumToken;
    }

    /**
     * The code comes first and the token second. Both are String, so passing them in the wrong
     * order still compiles.
     */
    public VerifyCodeParams(String premiumCode, String premiumToken) {
        PremiumCode = premiumCode;
        PremiumToken = premiumToken;
    }
}
