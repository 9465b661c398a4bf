/*
 * Three sound kinds, each tied to a fixed encoded string; fromEncodedName returns the constant
 * whose string matches exactly and case-sensitively.
 */
package unnamed;

public enum SystemSoundType {
  CLICK("SystemSoundType.click"),
  TICK("SystemSoundType.tick"),
  ALERT("SystemSoundType.alert");

  private final String encodedName;

  SystemSoundType(String encodedName) {
    this.encodedName = encodedName;
  }

  public static SystemSoundType fromEncodedName(String encodedName) throws NoSuchFieldException {
    for (SystemSoundType type : values()) {
      if (type.encodedName.equals(encodedName)) {
        return type;
      }
    }

    // Reached for null or any unlisted string.
    throw new NoSuchFieldException(
        "No such SoundType: " + encodedName);
  }
}
