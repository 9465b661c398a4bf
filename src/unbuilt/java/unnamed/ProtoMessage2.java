/*
 * Protocol-buffer-style message class. It holds a single shared default instance and answers
 * numbered requests through m.
 */
package unnamed;

public final class ProtoMessage2 extends bk6 implements pp6 {
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int bitField0;
    private int mode;
    private e97 payload;
    private r67 state;
    private a77 options;
    static {
        // Runs when the class loads, passing the class and its default instance to bk6.h.
        bk6.h(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    /**
     * Dispatches on i - 1. For example, i = 4 gives index 3 and a fresh instance. Index 0 returns
     * byte 1, 2 returns a yq6, 4 returns a ca7, 5 returns the default instance, and 1 or any other
     * index returns null.
     */
    @Override
    public final Object m(int i, bk6 bk) {
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ca7(15, DEFAULT_INSTANCE);
                }
                return new ProtoMessage2();
            }
            Object[] objects;
            objects = new Object[]{"", "", vt5.r, "", "", ""};
            ProtoMessage2 DEFAULT_INSTANCE = ProtoMessage2.DEFAULT_INSTANCE;
            return new yq6(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
