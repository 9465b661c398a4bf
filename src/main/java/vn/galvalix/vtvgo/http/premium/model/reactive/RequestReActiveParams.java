/*
 * Bundles a premium code, a customer id and a register type as three string request fields, each
 * tagged with ParamField under its own key name. The empty constructor leaves all three null for
 * the setters to fill. The three-argument constructor sets them all at once.
 */
package vn.galvalix.vtvgo.http.premium.model.reactive;

import params.DataType;
import params.ParamField;

public class RequestReActiveParams {
    @ParamField(originalName = "PremiumCode", dataType = DataType.STRING)
    private String PremiumCode;

    @ParamField(originalName = "CustomerId", dataType = DataType.STRING)
    private String CustomerId;

    @ParamField(originalName = "RegisterType", dataType = DataType.STRING)
    private String RegisterType;

    public RequestReActiveParams() {
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public String getPremiumCode() {
        return PremiumCode;
    }

    public String getRegisterType() {
        return RegisterType;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setPremiumCode(String premiumCode) {
        PremiumCode = premiumCode;
    }

    public void setRegisterType(String registerType) {
        RegisterType = registerType;
    }

    /**
     * Arguments go in the order premium code, customer id, register type. Because all three are
     * String, passing them in the wrong order compiles without any error.
     */
    public RequestReActiveParams(String premiumCode, String customerId, String registerType) {
        PremiumCode = premiumCode;
        CustomerId = customerId;
        RegisterType = registerType;
    }
}
