/*
 * Holds public mutable counters for byte totals and for allocation, free and reset counts.
 */
package unnamed;

public final class MemoryStats {
  public long totalBytes;
  public long usedBytes;
  public long peakBytes;
  public long freeBytes;
  public long resetCount;
  public long allocCount;
  public long freeCount;

}
