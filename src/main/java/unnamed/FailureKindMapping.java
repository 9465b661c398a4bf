/*
 * An abstract base type with only a public no-argument constructor and no members.
 */
package unnamed;

public abstract class FailureKindMapping {
   public FailureKindMapping() {
   }
}
