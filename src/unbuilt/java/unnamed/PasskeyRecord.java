/*
 * Defines a message type whose single shared default instance is registered with LiteMessage when
 * the class loads, and whose dynamicMethod answers LiteMessage requests by numeric code. Its
 * fields hold flags, counts, a timestamp and strings that start empty.
 */
package unnamed;

public final class PasskeyRecord extends LiteMessage implements LiteMessageMarker {
    private static final PasskeyRecord DEFAULT_INSTANCE = new PasskeyRecord();
    private int bitField0_;
    private int encryptionInterfaceVersion_;
    private int videoWidth_;
    private ProtoList whiteBalancePreset_;
    private boolean hasAuthenticated_;
    private int deviceBootCount_;
    private boolean backupEligible_;
    private boolean backupState_;
    private boolean userVerified_;
    private long createdAt_;
    private String id_ = "";
    private String userId_ = "";
    private String name_ = "";

    static {
        LiteMessage.registerDefaultInstance(PasskeyRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage message) {
        // The code is shifted down by one, so i=1 returns byte 1, i=3 the MessageInfo built from
        // the table and default instance, i=4 a new empty record, i=5 a RecordBuilder on the
        // default, and i=6 the default itself. Any other code, 2 included, returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", "", "", KeystorePasskeyManager.KIND_23, "", "", "", "", KeystorePasskeyManager.KIND_24, "", "", "", ""};
            PasskeyRecord defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance, "", objArr);
        }
        if (i2 == 3) {
            return new PasskeyRecord();
        }
        if (i2 == 4) {
            return new RecordBuilder(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
