/*
 * Immutable value holding a required response code and an optional purchase token; equality,
 * hashing and the text form all use both fields.
 */
package unnamed;

import java.util.Objects;

public final class InAppMessageResult {
  public final ResponseCode responseCode;
  public final String purchaseToken;

  public InAppMessageResult(
      /* @NotNull */ ResponseCode responseCode, /* @Nullable */ String purchaseToken) {
    this.responseCode = Objects.requireNonNull(responseCode);
    this.purchaseToken = purchaseToken;
  }

  @Override
  public boolean equals(/* @Nullable */ Object other) {
    // The exact runtime class must match, so null and any other type return false before the
    // fields are compared.
    if (other != null && other.getClass().equals(InAppMessageResult.class)) {
      if (this == other) return true;
      else {
        InAppMessageResult otherInAppMessageResult = (InAppMessageResult) other;
        return ObjectUtils.areEqual(this.responseCode, otherInAppMessageResult.responseCode)
          && ObjectUtils.areEqual(this.purchaseToken, otherInAppMessageResult.purchaseToken);
      }
    } else return false;
  }

  @Override
  public int hashCode() {
    // Starting from the class hash and folding in each field with 31 ties the hash to both fields,
    // which keeps it consistent with equals.
    int result = InAppMessageResult.class.hashCode();
    result = result * 31 + ObjectUtils.hashOf(this.responseCode);
    result = result * 31 + ObjectUtils.hashOf(this.purchaseToken);
    return result;
  }

  /* @NotNull */
  @Override
  public String toString() {
    return "PlatformInAppMessageResult(responseCode="
      + this.responseCode
      + ", purchaseToken="
      + this.purchaseToken
      + ")";
  }
}
