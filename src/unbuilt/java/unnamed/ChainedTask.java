package unnamed;

/**
 * A task that is composed of two underlying tasks. When closed, it closes the first task and then
 * the second, even if closing the first one throws.
 */
public final class ChainedTask extends Task {

  public final Task first;
  public final Task second;

  public ChainedTask(Task first, Task second) {
    this.first = first;
    this.second = second;
  }

  @Override public final void close() {
    try {
      first.close();
    } finally {
      second.close();
    }
  }
}
