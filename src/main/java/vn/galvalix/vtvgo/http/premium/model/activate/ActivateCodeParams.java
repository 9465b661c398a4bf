/*
 * Carries one premium code, tagged with ParamField as the string key PremiumCode. The constructor
 * sets it and the setter can replace it, with no check for null or empty input.
 */
package vn.galvalix.vtvgo.http.premium.model.activate;

import params.DataType;
import params.ParamField;

public class ActivateCodeParams {
    @ParamField(originalName = "PremiumCode", dataType = DataType.STRING)
    private String PremiumCode;

    public ActivateCodeParams(String premiumCode) {
        PremiumCode = premiumCode;
    }

    public String getPremiumCode() {
        return PremiumCode;
    }

    public void setPremiumCode(String premiumCode) {
        PremiumCode = premiumCode;
    }
}
