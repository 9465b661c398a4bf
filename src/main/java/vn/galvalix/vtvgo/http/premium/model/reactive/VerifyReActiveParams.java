/*
 * Pairs a premium code string with an int Otp, tagged with ParamField as PremiumCode and Otp. No
 * constructor is declared, so a new instance starts with a null code and an Otp of 0 until the
 * setters run.
 */
package vn.galvalix.vtvgo.http.premium.model.reactive;

import params.DataType;
import params.ParamField;

public class VerifyReActiveParams {

    @ParamField(originalName = "PremiumCode" ,dataType = DataType.STRING)
    private String PremiumCode;

    /**
     * Kept as a primitive int, so it can never be null, and leading zeros are not kept: a value of
     * 0123 is stored as 123.
     */
    @ParamField(originalName = "Otp" ,dataType = DataType.INT)
    private int Otp;

    public int getOtp() {
        return Otp;
    }

    public String getPremiumCode() {
        return PremiumCode;
    }

    public void setOtp(int otp) {
        Otp = otp;
    }

    public void setPremiumCode(String premiumCode) {
        PremiumCode = premiumCode;
    }
}
