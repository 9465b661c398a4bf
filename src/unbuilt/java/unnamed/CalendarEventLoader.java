/*
 * Turns rows of an event cursor into CalendarEvent objects, then fills in each event's attendees
 * and reminders. invoke makes a fresh copy through f, which carries every field over and ignores
 * its second argument, and then runs h on that copy. h works in two passes. The first appends one
 * event per cursor row to the shared events list. The second walks that whole list, including any
 * events the caller put there beforehand, and queries attendees through CalendarRepository and
 * reminders through the content resolver.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CalendarEventLoader extends ln4 implements Function2 {
   public final Cursor eventCursor;
   public final CalendarRepository repository;
   public final String accountName;
   /**
    * Receives the parsed events and is filled in place; it is the only output of h, which returns
    * ty4.a.
    */
   public final ArrayList events;
   public final CalendarAccount account;
   public final ContentResolver contentResolver;

   public CalendarEventLoader(
         Cursor cursor,
         CalendarRepository repository,
         String accountName,
         ArrayList events,
         CalendarAccount account,
         ContentResolver contentResolver,
         rr0 completion
   ) {
      super(2, completion);
      this.eventCursor = cursor;
      this.repository = repository;
      this.accountName = accountName;
      this.events = events;
      this.account = account;
      this.contentResolver = contentResolver;
   }

   @Override
   public final rr0 f(rr0 completion, Object object) {
      CalendarAccount account = this.account;
      ContentResolver contentResolver2 = this.contentResolver;
      return new CalendarEventLoader(
            this.eventCursor, this.repository, this.accountName, this.events, account, contentResolver2, completion
      );
   }

   @Override
   public final Object h(Object object) {
      y06.b(object);
      Cursor cursor = this.eventCursor;
      ArrayList arrayList = this.events;
      // With a null cursor no rows are added, but the second pass still runs over whatever the
      // list already holds.
      if (cursor != null) {
         while (cursor.moveToNext()) {
            // Column 0 becomes the event's string id, which later keys both the attendee lookup
            // and the reminder selection; columns 5 and 6 are not read.
            long calendarId = cursor.getLong(0);
            String eventTitle = cursor.getString(1);
            String description = cursor.getString(2);
            long beginTime = cursor.getLong(3);
            long endTime = cursor.getLong(4);
            String rrule = cursor.getString(7);
            // Any positive value in column 8 marks an all-day event; zero or a negative value
            // means a timed one.
            boolean isAllDay = cursor.getInt(8) > 0;
            String tzId = cursor.getString(9);
            String duration = cursor.getString(10);
            String location = cursor.getString(11);
            String attendee = cursor.getString(12);

            int availabilityCode = cursor.getInt(13);
            AvailabilityStatus availability;
            // Availability codes map 0 to BUSY, 1 to FREE and 2 to TENTATIVE; any other code, such
            // as 3, leaves availability null.
            if (availabilityCode != 0) {
               if (availabilityCode != 1) {
                  if (availabilityCode != 2) {
                     availability = null;
                  } else {
                     availability = AvailabilityStatus.TENTATIVE;
                  }
               } else {
                  availability = AvailabilityStatus.FREE;
               }
            } else {
               availability = AvailabilityStatus.BUSY;
            }

            int statusCode = cursor.getInt(14);
            BookingStatus status;
            // Status codes map differently: 0 is TENTATIVE, 1 is CONFIRMED and 2 is CANCELED, and
            // any other value leaves status null.
            if (statusCode != 0) {
               if (statusCode != 1) {
                  if (statusCode != 2) {
                     status = null;
                  } else {
                     status = BookingStatus.CANCELED;
                  }
               } else {
                  status = BookingStatus.CONFIRMED;
               }
            } else {
               status = BookingStatus.TENTATIVE;
            }

            CalendarEvent event = new CalendarEvent();
            // A row with a null title still yields an event, titled "New Event".
            if (eventTitle == null) {
               eventTitle = "New Event";
            }

            event.title = eventTitle;
            event.id = String.valueOf(calendarId);
            event.description = description;
            event.beginTime = beginTime;
            event.endTime = endTime;
            event.allDay = isAllDay;
            event.timeZone = tzId;
            event.duration = duration;
            Recurrence recurrence;
            // Without a rule string the event has no recurrence. Otherwise the string is parsed
            // into a Recurrence whose period comes from the rule's frequency, and any frequency
            // other than yearly, monthly, weekly or daily gives a null period.
            if (rrule == null) {
               recurrence = null;
            } else {
               cx3 rule = new cx3(rrule);
               yz1 frequency = rule.a();
               SchedulePeriod period;
               if (frequency == null) {
                  period = null;
               } else {
                  switch (frequency) {
                     case YEARLY:
                        period = SchedulePeriod.YEARLY;
                        break;
                     case MONTHLY:
                        period = SchedulePeriod.MONTHLY;
                        break;
                     case WEEKLY:
                        period = SchedulePeriod.WEEKLY;
                        break;
                     case DAILY:
                        period = SchedulePeriod.DAILY;
                        break;
                     default:
                        period = null;
                  }
               }

               Recurrence parsed = new Recurrence(period);
               xw3 countPart = xw3.COUNT;
               EnumMap parts = rule.b;
               // COUNT is copied only when present, so an absent count leaves the Recurrence's own
               // value untouched.
               if (parts.get(countPart) != null) {
                  parsed.count = (Integer)parts.get(countPart);
               }

               Integer interval = (Integer)parts.get(xw3.INTERVAL);
               // INTERVAL defaults to 1, so a rule with no INTERVAL part stores 1, while one whose
               // INTERVAL part holds 3 stores 3.
               int intervalValue = 1;
               if (interval != null) {
                  intervalValue = interval.intValue();
               }

               parsed.interval = intervalValue;
               if (parts.get(xw3.UNTIL) != null) {
                  parsed.until = ((g21)parts.get(xw3.UNTIL)).a();
               }

               // Weekday lists only apply to yearly, monthly and weekly rules
               yz1 byDayFrequency = rule.a();
               if (byDayFrequency == yz1.YEARLY || byDayFrequency == yz1.MONTHLY || byDayFrequency == yz1.WEEKLY) {
                  List byDayParts = (List)parts.get(xw3.BYDAY);
                  ArrayList days;
                  if (byDayParts != null) {
                     ArrayList matchedDays = new ArrayList<>();
                     Iterator partIterator = byDayParts.iterator();

                     while (true) {
                        if (!partIterator.hasNext()) {
                           days = new ArrayList<>(matchedDays);
                           break;
                        }

                        // Each weekday entry is matched to the RecurrenceDay whose ordinal equals
                        // the ordinal of its b field. Entries with no match are dropped, so the
                        // result can be shorter than the rule's BYDAY list.
                        bx3 weekdayNum = (bx3)partIterator.next();
                        RecurrenceDay[] allDays = RecurrenceDay.values();
                        int dayCount = allDays.length;
                        int index = 0;
                        RecurrenceDay matchedDay = null;

                        while (index < dayCount) {
                           RecurrenceDay candidate = allDays[index];
                           if (candidate.ordinal() == weekdayNum.b.ordinal()) {
                              matchedDay = candidate;
                              break;
                           }

                           ++index;
                        }

                        if (matchedDay != null) {
                           matchedDays.add(matchedDay);
                        }
                     }
                  } else {
                     // A frequency that allows weekdays but has no BYDAY part gives a null list,
                     // not an empty one.
                     days = null;
                  }

                  parsed.byDay = days;
               } else {
                  parsed.byDay = null;
               }

               String ruleText = rule.toString();
               // Set position, month day and month are read from the rule's text form through
               // parseRuleValue rather than from the parts map, and only for monthly and yearly
               // rules.
               if (rule.a() == yz1.MONTHLY || rule.a() == yz1.YEARLY) {
                  Integer setPosition = CalendarRepository.parseRuleValue(ruleText, "BYSETPOS");
                  parsed.bySetPosition = setPosition;
                  // When BYSETPOS is absent but BYDAY is present, the set position falls back to
                  // field a of the bx3 that nk0.r returns from the BYDAY list.
                  if (setPosition == null) {
                     xw3 byDayPart = xw3.BYDAY;
                     if (parts.get(byDayPart) != null) {
                        List byDayList = (List)parts.get(byDayPart);
                        parsed.bySetPosition = ((bx3)nk0.r(byDayList)).a;
                     }
                  }

                  parsed.byMonthDay = CalendarRepository.parseRuleValue(ruleText, "BYMONTHDAY");
                  // BYMONTH is read only for yearly rules; monthly rules leave byMonth as it was.
                  if (rule.a() == yz1.YEARLY) {
                     parsed.byMonth = CalendarRepository.parseRuleValue(ruleText, "BYMONTH");
                  }
               }

               recurrence = parsed;
            }

            event.recurrence = recurrence;
            event.location = location;
            event.attendee = attendee;
            event.availability = availability;
            event.status = status;
            arrayList.add(event);
         }
      }

      // Each event in the list costs one queryAttendees call and one reminders query, and both
      // depend on the ids set in the first pass.
      Iterator eventIterator = arrayList.iterator();

      while (eventIterator.hasNext()) {
         CalendarEvent calendarEvent = (CalendarEvent)eventIterator.next();
         String eventId = calendarEvent.id;
         CalendarRepository repository = this.repository;
         CalendarAccount account = this.account;
         ContentResolver contentResolver = this.contentResolver;
         ArrayList attendees = CalendarRepository.queryAttendees(repository, account, eventId, contentResolver);
         Iterator attendeeIterator = attendees.iterator();

         Object found;
         while (true) {
            // Finds the first attendee whose isOrganizer flag is TRUE; a null flag counts as not
            // an organizer, and with no match the result is null.
            if (attendeeIterator.hasNext()) {
               Object candidate = attendeeIterator.next();
               Boolean organizer = ((EventAttendee)candidate).isOrganizer;
               if (organizer == null || !organizer.booleanValue()) {
                  continue;
               }

               found = candidate;
               break;
            }

            found = null;
            break;
         }

         EventAttendee organizerAttendee = (EventAttendee)found;
         calendarEvent.attendees = attendees;
         String reminderEventId = calendarEvent.id;
         ArrayList reminders = new ArrayList<>();
         // The selection filters reminders by the event's id, so an event with id 42 gives the
         // selection (event_id = 42).
         String selection = "(event_id = " + reminderEventId + ")";
         Cursor reminderCursor;
         // Without a content resolver no query runs, and the event gets an empty reminder list
         // rather than null.
         if (contentResolver != null) {
            reminderCursor = contentResolver.query(CalendarContract.Reminders.CONTENT_URI, CalendarProjections.REMINDERS, selection, (String[])null, (String)null);
         } else {
            reminderCursor = null;
         }

         try {
            if (reminderCursor != null && reminderCursor.moveToFirst()) {
               do {
                  reminders.add(new EventReminder(reminderCursor.getInt(1)));
               } while (reminderCursor.moveToNext());
            }
         } catch (Throwable error) {
            // On a failure the cursor and the error both go to q26.a before the error propagates;
            // on success q26.a gets the cursor with null.
            try {
               throw error;
            } finally {
               q26.a(reminderCursor, error);
            }
         }

         q26.a(reminderCursor, null);
         calendarEvent.reminders = reminders;
      }

      return ty4.a;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      // The first argument is cast to xs0 only to pass it to f, which ignores it; the result of h
      // is discarded and ty4.a is returned.
      xs0 scope = (xs0)object;
      CalendarEventLoader loader = (CalendarEventLoader)this.f((rr0)object2, scope);
      ty4 unit = ty4.a;
      loader.h(unit);
      return unit;
   }
}
