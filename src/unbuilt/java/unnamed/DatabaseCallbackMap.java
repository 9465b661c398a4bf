/*
 * Maps each DatabaseCallbackType ordinal to a case number from 1 to 5, so code can switch on the
 * enum through its ordinal.
 */
package unnamed;

public abstract class DatabaseCallbackMap {
    public static final int[] $SwitchMap$unnamed$DatabaseCallbackType;

    static {
        // Sized from the enum at run time, so any constant not assigned below keeps the value 0.
        int[] is = new int[DatabaseCallbackType.values().length];
        // Each assignment is guarded on its own, so a constant absent from the enum at run time
        // leaves its slot at 0 instead of failing class setup.
        try {
            is[DatabaseCallbackType.ON_CONFIGURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DatabaseCallbackType.ON_CREATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DatabaseCallbackType.ON_UPGRADE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DatabaseCallbackType.ON_DOWNGRADE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DatabaseCallbackType.ON_OPEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DatabaseCallbackType = is;
    }
}
