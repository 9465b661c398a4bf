/*
 * Holds an event's title, description, start, end, duration and time zone, and presenceBits
 * records which setters have run. Each setter ORs in its own bit: title 1, description 2, start 4,
 * time zone 8, end 16 and duration 32, so setting only title and end gives 17. The static block
 * builds the shared default instance and hands it to np5.g, and both newBuilder and s start from
 * that instance.
 */
package unnamed;

public final class EventRecord extends np5 {
   private static final EventRecord DEFAULT_INSTANCE;
   private int presenceBits;
   private String title;
   private String description;
   private long startTimeMillis;
   private long endTimeMillis;
   private long durationMillis;
   private String timeZone;

   private EventRecord() {
      this.title = "";
      this.description = "";
      this.timeZone = "";
   }

   public static o46 newBuilder() {
      return (o46)DEFAULT_INSTANCE.o();
   }

   @Override
   public final Object s(int what) {
      // s switches on what minus one. A value of 1 gives the byte 1, 3 gives an rr5 over the
      // default instance, 4 a new empty record, 5 an o46 builder and 6 the default instance, and
      // anything else throws.
      switch(what - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] fieldNames = new Object[]{"", "", "", "", "", "", ""};
            return new rr5(DEFAULT_INSTANCE, 
               "", 
               fieldNames);
         case 3:
            return new EventRecord();
         case 4:
            return new o46(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }

   public final void setTitle(String value) {
      this.presenceBits |= 1;
      this.title = value;
   }

   public final void setDescription(String value) {
      value.getClass();
      this.presenceBits |= 2;
      this.description = value;
   }

   public final void setStartTimeMillis(long value) {
      this.presenceBits |= 4;
      this.startTimeMillis = value;
   }

   public final void setTimeZone(String value) {
      value.getClass();
      this.presenceBits |= 8;
      this.timeZone = value;
   }

   public final void setEndTimeMillis(long value) {
      this.presenceBits |= 16;
      this.endTimeMillis = value;
   }

   public final void setDurationMillis(long value) {
      this.presenceBits |= 32;
      this.durationMillis = value;
   }

   static {
      EventRecord defaultInstance = new EventRecord();
      DEFAULT_INSTANCE = defaultInstance;
      np5.g(EventRecord.class, defaultInstance);
   }
}
