/*
 * Immutable two-dimensional point holding double x and y coordinates.
 */
package unnamed;

public final class Point {
  public final double x;
  public final double y;

  public Point(double x, double y) {
    this.x = x;
    this.y = y;
  }
}
