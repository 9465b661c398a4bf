/*
 * Collects one signal value into the message held by the shared builder. It first writes a
 * placeholder value. It then invokes a reflectively resolved static method with the context and
 * keeps the String result per package name. Last, it writes the Base64 form of that string's
 * bytes. The cache is static, so every task instance for the same package shares one
 * AtomicReference and the method is invoked at most once per package once it has returned a
 * non-null value.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class AppSignatureHashTask extends ReflectiveSignalTask {
   public static final PackageValueCache valueCache = new PackageValueCache();
   public final Context context;

   public AppSignatureHashTask(SignalEnvironment environment, SignalMessageBuilder signalBuilder, int index, Context context) {
      // Passes the environment, two opaque strings, the builder, the index and a fixed 29 to the
      // reflective base task.
      super(
         environment,
         "00Zqkn2vthPYFLR6iH1rsdxNkw6KyQ/MlAMxaONveqkDgXIjpGg039P2HSigYq2Q",
         "KTJvuGh/PMe9EapQHUkRl8FZKF5qWyAzLDZ/DWV/log=",
         signalBuilder,
         index,
         29
      );
      this.context = context;
   }

   @Override
   public final void collect() throws IllegalAccessException, InvocationTargetException {
      MessageBuilder builder = this.builder;
      // The placeholder is written before the invocation, so the message still holds a value if
      // the reflective call throws.
      builder.prepareForWrite();
      ((SignalMessage)builder.instance).setSignalValue("E");
      Context appContext = this.context;
      AtomicReference reference = valueCache.forPackage(appContext.getPackageName());
      // The reflective lookup runs once per package; later calls reuse the cached value.
      if (reference.get() == null) {
         synchronized (reference) {
            if (reference.get() == null) {
               // The second check under the lock stops two threads that both saw null from both
               // invoking the target. Null as receiver means the target is called as a static
               // method.
               reference.set((String)targetMethod.invoke(null, appContext));
            }
         }
      }

      String value = (String)reference.get();
      MessageBuilder resultBuilder = this.builder;
      synchronized (resultBuilder) {
         // A null result from the target is never stored, so later calls retry the invocation, and
         // getBytes here throws NullPointerException on it.
         byte[] bytes = value.getBytes();
         // Flag 11 is NO_PADDING | NO_WRAP | URL_SAFE (1 + 2 + 8), giving an unpadded,
         // single-line, URL-safe string.
         String encoded = Base64.encodeToString(bytes, 11);
         resultBuilder.prepareForWrite();
         ((SignalMessage)resultBuilder.instance).setSignalValue(encoded);
      }
   }
}
