package unnamed;

/**
 * Checks whether a number stands for a value of one of several enums.
 */
public final class ValueTag {

  public ValueTag(int value) {
    this.value = value;
  }

  /////////////////////// Checked values ///////////////////////

  public static final ValueTag APPLICATION_STATE = new ValueTag(0);
  public static final ValueTag CLIENT_ERROR_REASON = new ValueTag(1);
  public static final ValueTag NETWORK_CLIENT_ERROR_REASON = new ValueTag(2);
  public static final ValueTag SESSION_VERBOSITY = new ValueTag(3);
  public static final ValueTag SOURCE_KIND = new ValueTag(4);

  public final int value;

  /////////////////////// Methods ///////////////////////

  /**
   * Verifies whether a given value is a valid for this {@link ValueTag}
   *
   * @param value A possible state
   * @return true if the state is in the range of values this {@link ValueTag} is validating the
   *     states for
   */
  public boolean isValid(int value) {
    switch (this.value) {
      case 0: // APPLICATION_STATE
        return getApplicationProcessState(value) != null;
      case 1: // CLIENT_ERROR_REASON
        return ClientErrorReason.forNumber(value) != null;
      default: // SOURCE_KIND
        return getSourceType(value) != null;
      case 2: // NETWORK_CLIENT_ERROR_REASON
        return getNetworkClientErrorReason(value) != null;
      case 3: // SESSION_VERBOSITY
        return getSessionVerbosity(value) != null;
    }
  }

  private ApplicationProcessState getApplicationProcessState(int value) {
    switch (value) {
      case 0:
        return ApplicationProcessState.APPLICATION_PROCESS_STATE_UNKNOWN;
      case 1:
        return ApplicationProcessState.FOREGROUND;
      case 2:
        return ApplicationProcessState.BACKGROUND;
      case 3:
        return ApplicationProcessState.FOREGROUND_BACKGROUND;
      default:
        return null;
    }
  }

  private SessionVerbosity getSessionVerbosity(int value) {
    switch (value) {
      case 0:
        return SessionVerbosity.SESSION_VERBOSITY_NONE;
      case 1:
        return SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS;
      default:
        return null;
    }
  }

  private SourceType getSourceType(int value) {
    switch (value) {
      case 0:
        return SourceType.SOURCE_UNKNOWN;
      case 1:
        return SourceType.FL_LEGACY_V1;
      default:
        return null;
    }
  }

  private NetworkClientErrorReason getNetworkClientErrorReason(
      int value) {
    switch (value) {
      case 0:
        return NetworkClientErrorReason.NETWORK_CLIENT_ERROR_REASON_UNKNOWN;
      case 1:
        return NetworkClientErrorReason.GENERIC_CLIENT_ERROR;
      default:
        return null;
    }
  }
}
