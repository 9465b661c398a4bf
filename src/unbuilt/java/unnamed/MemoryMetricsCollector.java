/*
 * Samples JVM heap usage on a single background scheduler thread. startCollecting records the
 * interval and schedules a sampler at a fixed rate, taking the first sample at once, and keeps the
 * returned future. buildMemoryMetric turns a timestamp into a reading of wall-clock microseconds
 * and used kilobytes.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MemoryMetricsCollector {
   public static final PerfLogger logger = PerfLogger.getInstance();
   public final ConcurrentLinkedQueue samples;
   public final ScheduledExecutorService executor;
   public final Runtime runtime;
   public ScheduledFuture collectionTask;
   public long collectionIntervalMs;

   public MemoryMetricsCollector() {
      ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
      Runtime currentRuntime = Runtime.getRuntime();
      this.collectionTask = null;
      // A value of -1 marks that no collection interval has been set yet.
      this.collectionIntervalMs = -1L;
      this.executor = service;
      this.samples = new ConcurrentLinkedQueue();
      this.runtime = currentRuntime;
   }

   public final MemoryReading buildMemoryMetric(Timestamp timestamp) {
      // A null timestamp gives null instead of a reading.
      if (timestamp == null) {
         return null;
      } else {
         // The reading's time is the timestamp's epoch start plus the microseconds that have
         // passed since then.
         long startMicros = timestamp.epochMicros;
         long elapsedMicros = timestamp.elapsedMicros();
         MetricBuilder builder = MemoryReading.newBuilder();
         // copyOnWrite runs before each setter so that the builder's instance can be changed.
         builder.copyOnWrite();
         MemoryReading.setTimestamp((MemoryReading) builder.instance, startMicros + elapsedMicros);
         StorageUnit unit = StorageUnit.BYTES;
         Runtime currentRuntime = this.runtime;
         long totalMemory = currentRuntime.totalMemory();
         // Used memory is the total heap minus the free heap. It is converted from bytes to
         // kilobytes and narrowed to an int by Saturation.toInt.
         int usedKilobytes = Saturation.toInt(unit.toKilobytes(totalMemory - currentRuntime.freeMemory()));
         builder.copyOnWrite();
         MemoryReading.setUsedMemory((MemoryReading) builder.instance, usedKilobytes);
         return (MemoryReading) builder.build();
      }
   }

   /**
    * The method is synchronized so the interval and the task are updated together. An initial
    * delay of 0 means the first sample is taken right away.
    */
   public final synchronized void startCollecting(long intervalMs, Timestamp timestamp) {
      this.collectionIntervalMs = intervalMs;

      try {
         this.collectionTask = this.executor.scheduleAtFixedRate(new MemorySampler(this, timestamp, 0), 0L, intervalMs, TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException e) {
         PerfLogger log = logger;
         StringBuilder message = new StringBuilder();
         message.append("Unable to start collecting Memory Metrics: ");
         message.append(e.getMessage());
         log.log(message.toString());
      }

   }
}
