/*
 * Reads a boolean from a token stream, taking a null token as null and parsing a string token, and
 * writes values back as Boolean.
 */
package unnamed;

import java.io.IOException;

public final class BooleanTypeAdapter
    extends ValueAdapter {

  /////////////////////// Methods ///////////////////////

  @Override
  public final Object read(
      TokenReader reader) {
    int jsonToken = reader.peek();
    Boolean result;
    if (jsonToken == 9) { // null token
      reader.nextNull();
      result = null;
      return result;
    }
    if (jsonToken == 6) { // string token
      String booleanString = reader.nextString();
      // parseBoolean ignores case and gives false for any text other than "true".
      result = Boolean.parseBoolean(booleanString);
      return result;
    }

    boolean booleanValue = reader.nextBoolean();
    result = booleanValue;
    return result;
  }

  @Override
  public final void write(
      TokenWriter writer, Object value) throws IOException {
    writer.value((Boolean) value);
  }
}
