/*
 * Builds one int table per enum, once at class load, indexed by a constant's ordinal and holding
 * the case number that a switch over that enum jumps to. Each table is sized from values(), so a
 * constant with no assignment below keeps a slot of 0, which matches no case. Readers index a
 * table with ordinal() and switch on the result.
 */
package unnamed;

/** Ordinal-to-case tables used by switch statements over enums. */
public abstract class EnumSwitchMaps {
  public static final int[] $SwitchMap$unnamed$BusyStatus;
  public static final int[] $SwitchMap$unnamed$EventStatus;
  public static final int[] $SwitchMap$unnamed$RecurrenceFrequency;
  public static final int[] $SwitchMap$unnamed$RepeatFrequency;

  static {
    int[] busyStatusMap = new int[BusyStatus.values().length];
    // A constant absent from the enum at run time throws NoSuchFieldError. Catching it leaves that
    // slot at 0 instead of failing class initialization, and the same pattern repeats for every
    // entry below.
    try {
      busyStatusMap[BusyStatus.BUSY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      busyStatusMap[BusyStatus.FREE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      busyStatusMap[BusyStatus.TENTATIVE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$unnamed$BusyStatus = busyStatusMap;

    int[] eventStatusMap = new int[EventStatus.values().length];
    try {
      eventStatusMap[EventStatus.CONFIRMED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      eventStatusMap[EventStatus.TENTATIVE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      eventStatusMap[EventStatus.CANCELED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$unnamed$EventStatus = eventStatusMap;

    // Case numbers follow each table's own order, so YEARLY is 1 here but 4 in the RepeatFrequency
    // table, and the two tables are not interchangeable.
    int[] recurrenceFrequencyMap = new int[RecurrenceFrequency.values().length];
    try {
      recurrenceFrequencyMap[RecurrenceFrequency.YEARLY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      recurrenceFrequencyMap[RecurrenceFrequency.MONTHLY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      recurrenceFrequencyMap[RecurrenceFrequency.WEEKLY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      recurrenceFrequencyMap[RecurrenceFrequency.DAILY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$unnamed$RecurrenceFrequency = recurrenceFrequencyMap;

    int[] repeatFrequencyMap = new int[RepeatFrequency.values().length];
    try {
      repeatFrequencyMap[RepeatFrequency.DAILY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      repeatFrequencyMap[RepeatFrequency.WEEKLY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      repeatFrequencyMap[RepeatFrequency.MONTHLY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      repeatFrequencyMap[RepeatFrequency.YEARLY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$unnamed$RepeatFrequency = repeatFrequencyMap;
  }
}
