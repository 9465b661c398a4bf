/*
 * Holds one picture entry of media metadata: picture type, MIME type, description, width, height,
 * depth, colour count and the raw image bytes. read parses these fields in a fixed order from a
 * DataReader. populateMediaMetadata hands only the type and the bytes to a builder. equals and
 * hashCode cover every field and compare the byte array by its contents.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PictureFrame implements MediaMetadataProvider {
   public final int pictureType;
   public final String mimeType;
   public final String description;
   public final int width;
   public final int height;
   public final int depth;
   public final int colors;
   public final byte[] pictureData;

   public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int depth, int colors, byte[] pictureData) {
      this.pictureType = pictureType;
      this.mimeType = mimeType;
      this.description = description;
      this.width = width;
      this.height = height;
      this.depth = depth;
      this.colors = colors;
      this.pictureData = pictureData;
   }

   /**
    * Each string is preceded by its length, read as an int. The MIME type is decoded as US-ASCII
    * and passed through stripNulls, while the description is decoded as UTF-8. The picture bytes
    * come last.
    */
   public static PictureFrame read(DataReader data) {
      int pictureType = data.readInt();
      String mimeType = StringUtils2.stripNulls(data.readString(data.readInt(), StandardCharsets.US_ASCII));
      String description = data.readString(data.readInt(), StandardCharsets.UTF_8);
      int width = data.readInt();
      int height = data.readInt();
      int depth = data.readInt();
      int colors = data.readInt();
      int pictureBytesLength = data.readInt();
      byte[] dst = readPictureData(data, pictureBytesLength);
      return new PictureFrame(pictureType, mimeType, description, width, height, depth, colors, dst);
   }

   /**
    * Fills the buffer in growing chunks rather than allocating length bytes at once. The first
    * allocation is capped at 65536, so a large declared length only costs memory as reads succeed.
    * Example: a length of 200000 reads 65536 bytes, grows to 131072 and reads again, then grows to
    * 200000 and reads the last 68928 bytes. A length of 0 returns an empty array.
    */
   private static byte[] readPictureData(DataReader data, int length) {
      byte[] buffer = new byte[Math.min(length, 65536)];
      int filled = 0;
      while (filled < length) {
         if (filled == buffer.length) {
            // The long cast keeps the doubling from overflowing int before it is capped at length.
            buffer = Arrays.copyOf(buffer, (int) Math.min((long) buffer.length * 2, length));
         }
         int count = buffer.length - filled;
         data.readFully(buffer, filled, count);
         filled += count;
      }
      return buffer;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other != null) {
            Class otherClass = other.getClass();
            // Requires the exact class, not a subclass.
            if (PictureFrame.class == otherClass) {
               PictureFrame frame = (PictureFrame)other;
               if (this.pictureType == frame.pictureType && this.mimeType.equals(frame.mimeType) && this.description.equals(frame.description) && this.width == frame.width && this.height == frame.height && this.depth == frame.depth && this.colors == frame.colors && Arrays.equals(this.pictureData, frame.pictureData)) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The hash starts at 527, which is 17 times 31. Each later field is folded in by multiplying
      // by 31 and adding the field's value or hash.
      int hash = 527 + this.pictureType;
      byte[] data = this.pictureData;
      return ((((ErrorMessages.combineHash(ErrorMessages.combineHash(hash * 31, 31, this.mimeType), 31, this.description) + this.width) * 31 + this.height) * 31 + this.depth) * 31 + this.colors) * 31 + Arrays.hashCode(data);
   }

   @Override
   public final void populateMediaMetadata(MediaMetadataBuilder builder) {
      byte[] data = this.pictureData;
      builder.setPicture(this.pictureType, data);
   }

   @Override
   public final String toString() {
      String mimeType = this.mimeType;
      String description = this.description;
      // Only the MIME type and description appear in the text; the picture's dimensions and bytes
      // are left out.
      return (new StringBuilder(mimeType.length() + 27 + description.length())).append("Picture: mimeType=").append(mimeType).append(", description=").append(description).toString();
   }
}
