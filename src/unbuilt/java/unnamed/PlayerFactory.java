/*
 * Builds a w45 from a context, provider, info, flag, executor and listener, and may throw t45.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public interface PlayerFactory {
   w45 create(
      Context context,
      m21 provider,
      uk0 info,
      boolean enabled,
      Executor executor,
      v45 listener
   ) throws t45;
}
