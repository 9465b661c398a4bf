/*
 * Describes a named range of cached data with its offset, length, size and optional backing file.
 * Entries order by name and then by offset, so they can be sorted or kept in ordered collections.
 */
package unnamed;

import java.io.File;

public abstract class CacheEntry implements Comparable {
    public final boolean hasFile;
    public final File file;
    public final long length;
    public final String name;
    public final long offset;
    public final long size;

    public CacheEntry(String str, long j, long j2, long j3, File file) {
        this.name = str;
        this.offset = j;
        this.length = j2;
        // hasFile mirrors whether a file was supplied, so a null file marks an entry with no
        // backing file.
        this.hasFile = file != null;
        this.file = file;
        this.size = j3;
    }

    public final int compareEntries(CacheEntry cacheEntry) {
        String str = cacheEntry.name;
        if (!this.name.equals(str)) {
            return this.name.compareTo(cacheEntry.name);
        }
        // For equal names, only the sign of the offset difference is returned: offsets 10 against
        // 4 give 6 and return 1.
        long j = this.offset - cacheEntry.offset;
        if (j == 0) {
            return 0;
        }
        return j < 0 ? -1 : 1;
    }

    @Override
    public final int compareTo(Object obj) {
        return compareEntries((CacheEntry) obj);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append(this.offset);
        sb.append(", ");
        return StringFormat.format(sb, this.length, "]");
    }
}
