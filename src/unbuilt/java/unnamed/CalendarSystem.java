package unnamed;

/**
 * A calendar system chosen by its kind: 0 is the Gregorian calendar, any other value the Julian
 * calendar.
 */
public final class CalendarSystem extends CalendarSystemBase {

    public final int kind;

    public CalendarSystem(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final CalendarRules createChronology(RulesContext context)
    {
        switch (this.kind)
        {
            case 0:
                return new GregorianRules(4, context);
            default:
                return new JulianRules(4, context);
        }
    }

    @Override
    public final String toString()
    {
        switch (this.kind)
        {
            case 0:
                return "GREGORIAN";
            default:
                return "JULIAN";
        }
    }
}
