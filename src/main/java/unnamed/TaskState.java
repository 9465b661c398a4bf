package unnamed;

/** Task states. */
public enum TaskState {
    /** The task was not running. */
    IDLE,
    /** The task is being queued. */
    QUEUING,
    /** The task is queued. */
    QUEUED,
    /** The task is running. */
    RUNNING
}
