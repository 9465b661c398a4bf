/*
 * Static helpers with no mutable state. getDeviceFlags combines the emulator, root and debugger
 * checks into one bit set, and isRooted reuses isEmulator. sha1Hash digests a string and hands the
 * bytes to toHexString, which indexes HEX_DIGITS by nibble. getBooleanResource relies on
 * getResourceId to resolve a name to an id. The remaining helpers read memory, read a stream,
 * close resources while logging failures, and bind four message channels to one api.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Scanner;

public abstract class CrashlyticsUtils {
  public static final char[] HEX_DIGITS = {};
  public static final char[] EMPTY_CHARS = {};

  /**
   * Returns device state flags: 1 if running on an emulator, 2 if rooted, 4 if a debugger is attached.
   */
  public static int getDeviceFlags() {
    // Flags combine by OR: an emulator with a debugger attached gives 1 | 4 = 5, and a rooted
    // non-emulator without a debugger gives 2.
    int deviceFlags = isEmulator()?1:0;

    if(isRooted()) {
      deviceFlags |= 0x2;
    }
    // Counts both an attached debugger and a process paused while it waits for one.
    if(Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
      deviceFlags |= 0x4;
    }
    return deviceFlags;
  }

  public static String sha1Hash(String forString) {
    // getBytes uses the platform default charset, so non-ASCII text can hash differently on
    // devices with different default charsets.
    byte[] bytes = forString.getBytes();
    MessageDigest messageDigest;
    try {
      messageDigest = MessageDigest.getInstance("SHA-1");
    } catch(NoSuchAlgorithmException algorithmException) {
      Log.e("FirebaseCrashlytics", "Could not create hashing algorithm: SHA-1, returning empty string.", algorithmException);
      return "";
    }
    messageDigest.update(bytes);
    return toHexString(messageDigest.digest());
  }

  public static boolean isEmulator() {
    return Build.PRODUCT.contains("sdk") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
  }

  public static boolean isRooted() {
    boolean isEmulator = isEmulator();
    String buildTags = Build.TAGS;

    // The test-keys build tag counts as root only when the device is not an emulator.
    if(!isEmulator && buildTags != null && buildTags.contains("test-keys")) {
      return true;
    }

    // Superuser.apk counts on any device, so an emulator can still report flag 2.
    if(new File("/system/app/Superuser.apk").exists()) {
      return true;
    }
    File file = new File("/system/xbin/su");
    // The su binary is ignored on an emulator.
    return !isEmulator && file.exists();
  }
  public static final int hexDigitValue(char hexDigit) {
    // Ranges are ASCII codes: 48-57 are '0'-'9', 97-102 'a'-'f', 65-70 'A'-'F'. For example 'c'
    // (99) gives 99 - 97 + 10 = 12, and any other character, such as 'g', throws.
    if(48 <= hexDigit && hexDigit < 58) {
      return hexDigit - 48;
    } else if(97 <= hexDigit && hexDigit < 103) {
      return hexDigit - 97 + 10;
    } else if(65 <= hexDigit && hexDigit < 71) {
      return hexDigit - 65 + 10;
    } else {
      throw new IllegalArgumentException("Unexpected hex digit: " + hexDigit);
    }
  }

  public static void closeOrLog(Closeable closeable, String message) {
    // A null closeable is skipped, and an IOException is logged under the given message instead of
    // thrown. Unchecked exceptions still propagate.
    if(closeable != null) {
      try{
        closeable.close();
      }catch(IOException exception) {
        Log.e("FirebaseCrashlytics", message, exception);
      }
    }
  }

  public static int getResourceId(Context context, String name, String resourceType) {
    Resources resources = context.getResources();
    int resId =  context.getApplicationContext().getApplicationInfo().icon;

    String packageName;

    // The package comes from the app icon's resource. An icon owned by the framework's android
    // package, a failed lookup or no icon (id 0) falls back to the context's own package.
    if(resId > 0) {
      try {
        packageName = context.getResources().getResourcePackageName(resId);
        if("android".equals(packageName)) {
          packageName = context.getPackageName();
        }
      }catch(Resources.NotFoundException str) {
        packageName = context.getPackageName();
      }
    } else {
      packageName = context.getPackageName();
    }

    // getIdentifier returns 0 when nothing matches, which callers test with > 0.
    return resources.getIdentifier(name, resourceType, packageName);
  }

  public static boolean getBooleanResource(Context context, String key, boolean defaultValue){
    if(context != null) {
      Resources resources = context.getResources();
      if(resources != null) {
        int resId = getResourceId(context, key, "bool");
        if(resId > 0) {
          return resources.getBoolean(resId);
        } else {
          // A string resource is the fallback. Boolean.parseBoolean is true only for "true" in any
          // case, so a found string such as "yes" returns false, not defaultValue.
          int resId2 = getResourceId(context, key, "string");
          if(resId2 > 0) {
            String resVal = context.getString(resId2);
            return Boolean.parseBoolean(resVal);
          }
        }
      }
    }
    // Reached when the context or its resources are null, or when neither a bool nor a string
    // resource exists.
    return defaultValue;
  }

  /**
   * The class-level lock makes concurrent callers run one at a time; totalMem is the device's
   * total RAM in bytes.
   */
  public static synchronized long getTotalMemory(Context context) {
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
    return memoryInfo.totalMem;
  }

  public static String toHexString(byte[] bytes) {
    // Two output chars per byte: the high nibble first, then the low.
    char[] hex = new char[bytes.length * 2];
    for(int i = 0; i < bytes.length; i++) {
      // Masking with 255 maps the signed byte to 0-255, so -1 becomes 255 and yields indices 15
      // and 15 rather than a negative index.
      char value = (char)(bytes[i] & 255);
      hex[i * 2] = HEX_DIGITS[value >>> 4];
      hex[i * 2 + 1] = HEX_DIGITS[value  & 0xF];
    }
    return new String(hex);
  }

  public static String readStreamToString(FileInputStream inputStream) {
    Scanner scanner = null;

    try {
      // The pattern \A matches only at the start of input, so the single token is the whole
      // stream. An empty stream takes the "" branch.
      scanner = new Scanner(inputStream).useDelimiter("\\A");
      String text = scanner.hasNext()?scanner.next():"";
      return text;
    } finally {
      // Closing the Scanner also closes the stream it wraps.
      if(scanner != null) {
        scanner.close();
      }
    }
  }
  public static void setUpSslCertificateDName(BufferMessenger binaryMessenger, SslCertificateDNameApi api) {
    ChannelCodec codec;
    // The codec comes from the api's registrar when both exist, otherwise a new
    // DefaultChannelCodec(1). All four channels share it.
    if (api != null) {
      ApiRegistrar registrar = api.registrar;
      codec = (registrar != null) ? registrar.createCodec() : new DefaultChannelCodec(1);
    } else {
      codec = new DefaultChannelCodec(1);
    }
    MessageChannel cNameChannel = new MessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getCName", codec, null);
    // A null api clears the handler on each channel. Otherwise each channel gets a DNameHandler
    // whose second argument, 0 to 3, follows the order getCName, getDName, getOName, getUName.
    if (api != null) {
      cNameChannel.setHandler( new DNameHandler(api, 0));
    } else {
      cNameChannel.setHandler( null);
    }
    MessageChannel dNameChannel = new MessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getDName", codec, null);
    if (api != null) {
      dNameChannel.setHandler(new DNameHandler(api, 1));
    } else {
      dNameChannel.setHandler(null);
    }
    MessageChannel oNameChannel = new MessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getOName", codec, null);
    if (api != null) {
      oNameChannel.setHandler(new DNameHandler(api, 2));
    } else {
      oNameChannel.setHandler(null);
    }
    MessageChannel uNameChannel = new MessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getUName", codec, null);
    if (api != null) {
      uNameChannel.setHandler(new DNameHandler(api, 3));
    } else {
      uNameChannel.setHandler(null);
    }
  }
}
