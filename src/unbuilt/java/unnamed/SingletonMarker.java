/*
 * Supplies four distinct MarkerInterface instances, each created once at class load; with no
 * equals override they are told apart only by identity.
 */
package unnamed;

public final class SingletonMarker implements MarkerInterface {
  public static final SingletonMarker ONE;
  public static final SingletonMarker TWO;
  public static final SingletonMarker THREE;
  public static final SingletonMarker FOUR;

  static {
    ONE = new SingletonMarker();
    TWO = new SingletonMarker();
    THREE = new SingletonMarker();
    FOUR = new SingletonMarker();
  }
}
