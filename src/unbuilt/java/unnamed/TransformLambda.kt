/*
 * Applies the transform to one value and emits the result downstream.
 */
package unnamed

suspend fun safeTransform(lambda: ValueTransform, flowCollector: ValueCollector, value: Any?) {
    flowCollector.emit(lambda.invoke(value))
}
