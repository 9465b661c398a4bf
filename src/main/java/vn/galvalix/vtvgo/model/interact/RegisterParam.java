/*
 * Bundles the three text values sent for account registration: a Firebase-authenticated token, a
 * full name and a password. ParamField maps each one to a key of the same spelling with STRING
 * type. All fields are plain mutable strings set by the constructor, and nothing here checks them
 * for null or emptiness, so any validation has to happen before one is built.
 */
package vn.galvalix.vtvgo.model.interact;

import params.DataType;
import params.ParamField;

public class RegisterParam {
    @ParamField(originalName = "firebaseAuthenticatedToken", dataType = DataType.STRING)
    private String firebaseAuthenticatedToken;
    @ParamField(originalName = "fullName", dataType = DataType.STRING)
    private String fullName;
    @ParamField(originalName = "password", dataType = DataType.STRING)
    private String password;

    public RegisterParam(String firebaseAuthenticatedToken, String fullName, String password) {
        this.firebaseAuthenticatedToken = firebaseAuthenticatedToken;
        this.fullName = fullName;
        this.password = password;
    }

    public String getFirebaseAuthenticatedToken() {
        return firebaseAuthenticatedToken;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPassword() {
        return password;
    }

    public void setFirebaseAuthenticatedToken(String firebaseAuthenticatedToken) {
        this.firebaseAuthenticatedToken = firebaseAuthenticatedToken;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
