/*
 * Runs one of two SQLite jobs on the EventStore's database, chosen by taskId. Each job runs inside
 * a transaction that is marked successful only if its body finishes without throwing;
 * endTransaction runs in finally either way.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

// Task 0 loads the dropped-event metrics; any other task deletes events older than the configured age.
public final class DatabaseOperation implements DatabaseTask {
    public final int taskId;
    public final EventStore helper;

    public DatabaseOperation(EventStore helper, int taskId) {
        this.taskId = taskId;
        this.helper = helper;
    }

    @Override
    public final Object execute() {
        switch (taskId) {
            case 0: {
                int defaultValue = ClientMetrics.DEFAULT_VALUE;
                // The holder starts with an empty list and an empty string; QueryCallback fills it
                // and the map from the cursor rows.
                Holder builder = new Holder(4);
                builder.first = null;
                builder.second = new ArrayList<>();
                builder.third = null;
                builder.fourth = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = helper.getDatabase();
                database.beginTransaction();
                ClientMetrics metrics;
                try {
                    // tryWithCursor takes the query cursor and the callback, and whatever it
                    // returns becomes the metrics result.
                    metrics = (ClientMetrics) EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new QueryCallback(helper, map, builder, 15));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            default: {
                // Example: a clock time of 100000 and a max age of 30000 give a cutoff of 70000,
                // so events with timestamp_ms below 70000 are counted and then deleted.
                long cutoff = helper.clock.getTime() - helper.config.maxEventAgeMs;
                SQLiteDatabase database = helper.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counting happens before the delete in the same transaction, so each
                    // transport's recorded drop count matches the rows removed for it.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            helper.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    // Reuses the same args, so the delete and the count use one cutoff; the number
                    // of deleted rows is the result.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
        }
    }
}
