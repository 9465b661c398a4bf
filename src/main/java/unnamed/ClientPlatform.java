/*
 * Lists client platforms; each constant stores a fixed integer code in value.
 */
package unnamed;

public enum ClientPlatform {
   UNKNOWN(0),
   ANDROID_FIREBASE(23);

   private final int value;

   private ClientPlatform(int value) {
      this.value = value;
   }
}
