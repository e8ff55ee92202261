/*
 * Message type holding kind, selectable, value and label, with one DEFAULT_INSTANCE registered
 * with e1_2 when the class loads. F serves the generic operations, and getKind normalizes the raw
 * kind.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

public final class Settings2 extends e1_2 implements N1_2 {
    static final Settings2 DEFAULT_INSTANCE = new Settings2();
    private int bitField0;
    private int kind_;
    private boolean selectable_;
    /**
     * Starts at 2; F returns this value until a later call stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String value_ = "";
    private String label_ = "";

    static {
        e1_2.z(Settings2.class, DEFAULT_INSTANCE);
    }

    private Settings2() {
    }

    public static Settings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the message-lite operations selected by methodId.
    @Override
    protected final Object F(int methodId, Object obj, Object obj2) {
        Object[] objArr;
        int initializedFlag = 1;
        // methodId is shifted down by one, so methodId 1 reads the cached byte and methodId 6
        // returns DEFAULT_INSTANCE.
        switch (methodId - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                objArr = new Object[]{"", "", "", AmountCondition.instance, "", ""};
                return e1_2.w(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new Settings2();
            case 4:
                return new Settings2Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        // Other ids end here: a non-null obj stores 1, a null obj stores 0, and null is returned.
        if (obj == null) {
            initializedFlag = 0;
        }
        this.memoizedIsInitialized = (byte) initializedFlag;
        return null;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final String getValue() {
        return this.value_;
    }

    public final int getKind() {
        // A zero from Teaser.fromNumber becomes 1, so getKind never returns 0.
        int mode = Teaser.fromNumber(this.kind_);

        if (mode == 0) {
            return 1;
        }

        return mode;
    }
}
