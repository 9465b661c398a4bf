/*
 * Pairs a Firebase-authenticated token with the new password for a password reset, and both are
 * STRING fields annotated for ParamField.
 */
package vn.galvalix.vtvgo.model.interact;

import params.DataType;
import params.ParamField;

public class ResetPasswordParam {
    @ParamField(originalName = "firebaseAuthenticatedToken", dataType = DataType.STRING)
    private String firebaseAuthenticatedToken;
    /**
     * The Java field is named password but its ParamField key is newPassword, so renaming the
     * field or its accessors leaves the external key unchanged.
     */
    @ParamField(originalName = "newPassword", dataType = DataType.STRING)
    private String password;

    public ResetPasswordParam(String firebaseAuthenticatedToken, String password) {
        this.firebaseAuthenticatedToken = firebaseAuthenticatedToken;
        this.password = password;
    }

    public String getFirebaseAuthenticatedToken() {
        return firebaseAuthenticatedToken;
    }

    public String getPassword() {
        return password;
    }

    public void setFirebaseAuthenticatedToken(String firebaseAuthenticatedToken) {
        this.firebaseAuthenticatedToken = firebaseAuthenticatedToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
