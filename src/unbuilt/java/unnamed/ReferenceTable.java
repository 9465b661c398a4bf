/*
 * Merges two metadata entry lists, scope entries first and log entries after them, into one table
 * with one slot per distinct key. The constructor treats both lists as one combined index space of
 * at most 28 entries. A non-repeatable key keeps the index of its last occurrence. A repeatable
 * key keeps its first index in the low five bits and marks each later index as a higher bit.
 * process walks the slots in first-seen order and hands the sink either a key's single value or an
 * iterator over its repeated values.
 */
package unnamed;

import java.util.Set;

public final class ReferenceTable extends MetadataProcessorBase {
   public final int[] entryIndices;
   public final int entryCount;
   public final MetadataEntries scopeEntries;
   public final MetadataEntries logEntries;

   public ReferenceTable(MetadataEntries scopeEntries, MetadataEntries logEntries) {
      this.scopeEntries = scopeEntries;
      this.logEntries = logEntries;
      int size = scopeEntries.size() + logEntries.size();
      boolean withinLimit;
      // At most 28 combined entries are allowed: the last index, 27, shifted up by 4 lands on bit
      // 31, the top bit of an int.
      if (size <= 28) {
         withinLimit = true;
      } else {
         withinLimit = false;
      }

      if (!withinLimit) {
         Errors.fail("metadata size too large");
         // Throwing here means the constructor never finishes with its fields unset, even if fail
         // returns.
         throw null;
      } else {
         this.entryIndices = new int[size];
         int count = 0;
         int index = 0;
         long seenMask = 0L;

         while (index < size) {
            MetadataEntryKey key = this.keyAt(index);
            long keyMask = key.bloomMask;
            boolean merged = false;
            // seenMask is the OR of the bloom masks of all earlier keys. A key that adds any new
            // bit is appended without scanning the slots.
            long combinedMask = seenMask | keyMask;
            // Only search earlier entries when the key's mask bits were all seen before.
            if (combinedMask == seenMask) {
               int match = 0;

               while (true) {
                  if (match >= count) {
                     match = -1;
                     break;
                  }

                  // Masks with 31 because a repeatable slot can carry extra index bits above its
                  // first index.
                  if (key.equals(this.keyAt(this.entryIndices[match] & 31))) {
                     break;
                  }

                  match++;
               }

               if (match != -1) {
                  if (key.repeatable) {
                     // Further indices of a repeatable key are kept as bits above the low five.
                     int[] indices = this.entryIndices;
                     // For example, a repeatable key first seen at index 2 and again at index 5
                     // stores 2 | 1 << 9 = 514.
                     indices[match] = 1 << index + 4 | indices[match];
                  } else {
                     // A later occurrence of a non-repeatable key overwrites the stored index, so
                     // the last value wins while the slot keeps its first-seen position.
                     this.entryIndices[match] = index;
                  }

                  merged = true;
               } else {
                  merged = false;
               }
            } else {
               merged = false;
            }

            index++;
            int newCount;
            if (merged) {
               newCount = count;
            } else {
               int[] indices = this.entryIndices;
               newCount = count + 1;
               // index has already been advanced, so index - 1 is the entry being processed.
               indices[count] = index - 1;
            }

            count = newCount;
            seenMask = combinedMask;
         }

         this.entryCount = count;
      }
   }

   @Override
   public final void process(MetadataSink sink, SinkContext context) {
      int position = 0;

      while (position < this.entryCount) {
         int entry = this.entryIndices[position];
         MetadataEntryKey key = this.keyAt(entry & 31);
         if (!key.repeatable) {
            MetadataEntries entries = this.scopeEntries;
            int scopeSize = entries.size();
            // Combined indices past the scope list are rebased into the log list. For example,
            // with 3 scope entries, index 4 reads log entry 1.
            if (entry >= scopeSize) {
               entries = this.logEntries;
               entry -= scopeSize;
            }

            Object value = entries.valueAt(entry);
            sink.handle(key, key.valueType.cast(value), context);
         } else {
            // The whole bit-packed entry is passed so the iterator can read every index of the
            // repeated key.
            sink.handleRepeated(key, new RepeatedValueIterator(this, key, entry), context);
         }

         position++;
      }
   }

   @Override
   public final int keyCount() {
      // Counts distinct keys, not raw entries.
      return this.entryCount;
   }

   @Override
   public final Set keySet() {
      return new KeySetView(7, this);
   }

   public final MetadataEntryKey keyAt(int index) {
      MetadataEntries entries = this.scopeEntries;
      int scopeSize = entries.size();
      if (index >= scopeSize) {
         return this.logEntries.keyAt(index - scopeSize);
      } else {
         return entries.keyAt(index);
      }
   }
}
