/*
 * Coroutine state machine that reads a data store's current value, runs any queued initialisation
 * tasks against it, sets a done flag under a lock and returns the value with its hash and the
 * coordinator's version. label records where to resume; before each suspending call the live
 * locals are saved in the spilled fields, and the matching branch of invokeSuspend restores them.
 * The step variable then carries control through the remaining phases in order, so a resumed call
 * skips phases already finished. invoke creates a new instance per call with the given
 * continuation.
 */
package unnamed

import java.io.Serializable
import kotlin.jvm.internal.Ref

class InitDataLambda(
    val store: DataStoreCore,
    val initTasks: InitTasksHolder,
    completion: SuspendContinuation?
) : SuspendLambdaBase(1, completion), Function1<Any?, Any?> {

    /**
     * Kept across suspension so that resuming at label 2 continues with the next task instead of
     * restarting the list.
     */
    var pendingTasks: Iterator<*>? = null
    /**
     * The read value's hash is saved here before the version call because locals do not survive a
     * suspension.
     */
    var resultHash: Int = 0
    var label: Int = 0
    /**
     * The four spilled slots hold different objects depending on label: for labels 1 and 2 they
     * are lock, flag, reference, then the read reference or the scope; for label 3 they are flag,
     * reference, lock; for label 4 only the value in the first slot is used.
     */
    var spilledFirst: Any? = null
    var spilledSecond: Serializable? = null
    var spilledThird: Any? = null
    var spilledFourth: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val tasksHolder = initTasks
        val core = store
        var hash = 0
        var value: Any? = null
        lateinit var lock: SuspendLock
        lateinit var ref: Ref.ObjectRef<Any?>
        lateinit var flag: BooleanHolder
        lateinit var scope: InitializerScope
        lateinit var iterator: Iterator<*>
        lateinit var readRef: Ref.ObjectRef<Any?>
        // 1: keep the read data, 2: run the init tasks, 3: take the lock, 4: finish and read the version, 5: build the result
        var step: Int
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(outcome)
                lock = SuspendLockImpl()
                flag = BooleanHolder()
                readRef = Ref.ObjectRef()
                spilledFirst = lock
                spilledSecond = flag
                spilledThird = readRef
                spilledFourth = readRef
                label = 1
                // label is set to 1 before the call, so a later resume enters branch 1 with the
                // read result as outcome.
                outcome = DataStoreCore.readData(core, true, this)
                if (outcome === suspended) {
                    return suspended
                }
                // readRef and ref are the same object, so the value stored through readRef is what
                // the scope and the final step see.
                ref = readRef
                step = 1
            }
            1 -> {
                readRef = spilledFourth as Ref.ObjectRef<Any?>
                ref = spilledThird as Ref.ObjectRef<Any?>
                flag = spilledSecond as BooleanHolder
                lock = spilledFirst as SuspendLock
                ResultChecks.throwOnFailure(outcome)
                step = 1
            }
            2 -> {
                iterator = pendingTasks!!
                scope = spilledFourth as InitializerScope
                ref = spilledThird as Ref.ObjectRef<Any?>
                flag = spilledSecond as BooleanHolder
                lock = spilledFirst as SuspendLock
                ResultChecks.throwOnFailure(outcome)
                step = 2
            }
            3 -> {
                lock = spilledThird as SuspendLock
                ref = spilledSecond as Ref.ObjectRef<Any?>
                flag = spilledFirst as BooleanHolder
                ResultChecks.throwOnFailure(outcome)
                step = 4
            }
            4 -> {
                hash = resultHash
                value = spilledFirst
                ResultChecks.throwOnFailure(outcome)
                step = 5
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (step == 1) {
            readRef.element = (outcome as VersionedData).value
            // The scope gets the same reference that step 4 reads back, so whatever it holds after
            // the tasks run becomes the returned value.
            scope = InitializerScope(lock, flag, ref, core)
            // The list is set to null after the loop below, so a later run finds null and goes
            // straight to taking the lock.
            val taskList = tasksHolder.tasks as List<*>?
            if (taskList == null) {
                step = 3
            } else {
                iterator = taskList.iterator()
                step = 2
            }
        }
        if (step == 2) {
            while (iterator.hasNext()) {
                val task = iterator.next() as Function2<Any?, Any?, Any?>
                spilledFirst = lock
                spilledSecond = flag
                spilledThird = ref
                spilledFourth = scope
                pendingTasks = iterator
                label = 2
                // A task that suspends returns the marker; resuming enters label 2, which restores
                // the iterator and resumes the loop at the next task.
                if (task.invoke(scope, this) === suspended) {
                    return suspended
                }
            }
            step = 3
        }
        if (step == 3) {
            // Clearing the list means the queued tasks run only once for this holder.
            tasksHolder.tasks = null
            spilledFirst = flag
            spilledSecond = ref
            // The spill order here differs from labels 1 and 2 and matches the restore in branch
            // 3.
            spilledThird = lock
            spilledFourth = null
            pendingTasks = null
            label = 3
            val mutex = lock as SuspendLockImpl
            lock = mutex
            if (mutex.acquire(this) === suspended) {
                return suspended
            }
            step = 4
        }
        if (step == 4) {
            // The flag is set while the lock is held, and finally releases the lock even if that
            // throws.
            try {
                flag.value = true
            } finally {
                (lock as SuspendLockImpl).release(null)
            }
            value = ref.element
            // A null value hashes to 0; for example, the String "a" gives 97.
            if (value != null) {
                hash = value.hashCode()
            } else {
                hash = 0
            }
            val coordinator = core.coordinator()
            spilledFirst = value
            spilledSecond = null
            spilledThird = null
            resultHash = hash
            label = 4
            val version = coordinator.getVersion(this)
            if (version === suspended) {
                return suspended
            }
            outcome = version
        }
        // The version comes either straight from getVersion or, after a suspension, as the resume
        // value in branch 4; in both cases it must be a Number.
        val intValue = (outcome as Number).toInt()
        return VersionedData(hash, intValue, value)
    }

    override fun invoke(p1: Any?): Any? {
        val continuation = p1 as SuspendContinuation
        return InitDataLambda(store, initTasks, continuation).invokeSuspend(UnitValue.INSTANCE)
    }
}
