/*
 * Marks a Kotlin Function type, adding no methods, for use as callbacks.
 */
package unnamed;

import kotlin.Function;

public interface Callback extends Function {}
