/*
 * Measurement component that records the device's UTC offset in minutes and a lowercase
 * language-country tag. refresh computes both values, and each getter checks initialization before
 * it returns the stored value.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class DeviceLocaleInfo extends MeasurementComponent {
   public String localeTag;
   public long utcOffsetMinutes;

   public DeviceLocaleInfo(MeasurementRuntime runtime) {
      super(runtime);
   }

   public final String getLocaleTag() {
      this.checkInitialized();
      return this.localeTag;
   }

   public final long getUtcOffsetMinutes() {
      this.checkInitialized();
      return this.utcOffsetMinutes;
   }

   @Override
   public final boolean refresh() {
      // Calendar fields 15 and 16 are ZONE_OFFSET and DST_OFFSET. For example, 3,600,000 ms plus
      // 3,600,000 ms gives 120 minutes.
      Calendar calendar = Calendar.getInstance();
      // Zone offset plus DST offset, converted from milliseconds to minutes
      this.utcOffsetMinutes = (calendar.get(15) + calendar.get(16)) / 60000L;
      Locale locale = Locale.getDefault();
      String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);
      String country = locale.getCountry().toLowerCase(Locale.ENGLISH);
      int languageLength = String.valueOf(language).length();
      // English in the United States gives "en-us". A locale with no country still keeps the dash,
      // which gives "en-".
      StringBuilder tag = new StringBuilder(languageLength + 1 + String.valueOf(country).length());
      tag.append(language);
      tag.append("-");
      tag.append(country);
      this.localeTag = tag.toString();
      return false;
   }
}
