package unnamed;

/**
 * A {@link TimedSource} whose position can be set.
 */
public interface PositionSeekable extends TimedSource {

  /////////////////////// Methods ///////////////////////

  /**
   * Sets the position.
   *
   * @param positionUs the position, in microseconds.
   */
  void setPositionUs(long positionUs);
}
