/*
 * Owns an Inflater for headerless deflate data; close calls end to free its native memory.
 */
package unnamed;

import java.io.Closeable;
import java.util.zip.Inflater;

public final class InflaterHolder implements Closeable {
  public final Inflater inflater = new Inflater(/* nowrap= */ true);

  @Override
  public final void close() {
    inflater.end();
  }
}
