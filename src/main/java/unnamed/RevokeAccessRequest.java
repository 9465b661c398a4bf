package unnamed;

import java.util.List;

/**
 * Data object with the inputs for revoking access to an account.
 */
public final class RevokeAccessRequest {

  public final /* @NotNull */ String accountEmail;
  public final /* @NotNull */ List scopes;

  /** Constructor that takes in all fields as arguments. */
  public RevokeAccessRequest(
      /* @NotNull */ String accountEmail,
      /* @NotNull */ List scopes) {
    this.accountEmail = accountEmail;
    this.scopes = scopes;
  }

  @Override
  public boolean equals(/* @Nullable */ Object other) {

    // Short-circuit for invalid object type.
    if (!(other instanceof RevokeAccessRequest))
      return false;

    // Short-circuit for self.
    if (this == other)
      return true;

    // Check for matching types and fields.
    List stringList0 = java.util.Arrays.asList(accountEmail, scopes);
    RevokeAccessRequest revokeAccessRequestOther = (RevokeAccessRequest) other;
    List stringList1 =
        java.util.Arrays.asList(
            revokeAccessRequestOther.accountEmail,
            revokeAccessRequestOther.scopes);

    return DeepEquality.deepEquals(stringList0, stringList1);
  }

  /** Returns the hash code of the list of all fields. */
  @Override
  public int hashCode() {
    List stringList = java.util.Arrays.asList(accountEmail, scopes);
    return stringList.hashCode();
  }

  /**
   * Returns a human readable form of this instance of {@link RevokeAccessRequest}, including all
   * its fields in name-value pairs.
   */
  @Override
  public /* @NotNull */ String toString() {
    return "PlatformRevokeAccessRequest(accountEmail="
        + this.accountEmail
        + ", scopes="
        + this.scopes
        + ")";
  }
}
