/*
 * Records library module names once each and appends each new one to a comma-separated string that
 * starts with media3.common. Registration is synchronized, so the set and the string stay in step.
 */
package unnamed;

import java.util.HashSet;

public abstract class ModuleRegistry {
   public static final HashSet registeredModules = new HashSet();
   public static String moduleNames = "media3.common";

   public static synchronized void registerModule(String name) {
      if (registeredModules.add(name)) {
         moduleNames = moduleNames + ", " + name;
      }
   }
}
