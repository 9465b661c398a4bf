/*
 * Declares two injection modes, AUTO and EXPLICIT_ONLY, as enum constants.
 */
package unnamed;

public enum InjectionMode {
  AUTO,
  EXPLICIT_ONLY,
}
