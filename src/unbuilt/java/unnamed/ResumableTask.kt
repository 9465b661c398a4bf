/*
 * Runs one of three suspend routines on a StateController: a refresh, a loop that collects store
 * changes after readiness is awaited, or a load that short-circuits when the state is already
 * ready.
 */
package unnamed

internal class ResumableTask(
    private val owner: StateController,
    private val entryIndex: Int
) {
    // entryIndex selects which of the three coroutine bodies runs
    suspend fun run(): Any {
        return when (entryIndex) {
            0 -> {
                StateController.refresh(owner)
                Unit
            }
            1 -> {
                val ready = owner.ready
                (ready.content as Readiness).await()
                // Changes are buffered with capacity -1. collect suspends, so this branch returns
                // only when the flow ends.
                val commandChannel = Flows.buffer(
                    owner.store().changes(),
                    -1,
                )
                commandChannel.collect(ChangeCollector(2, owner))
                Unit
            }
            else -> {
                val task = owner.state
                // An existing ReadyState is returned as is, skipping prepare and load.
                if (task.current() is ReadyState) return task.current()
                try {
                    owner.prepare()
                } catch (error: Throwable) {
                    // A failure in prepare is returned as an ErrorResult value, not rethrown, and
                    // load is skipped.
                    return ErrorResult(error, -1)
                }
                StateController.load(owner, false)
            }
        }
    }
}
