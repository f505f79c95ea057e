/* Stand-in for the promotion SDK's error code enum (the SDK is not available): only the codes the app uses. */
package com.bririlor.promotion.sdk.thrift.model;

/**
 * Result code of a promotion reply, sent as its i32 value.
 */
public enum ErrorCode {
    SUCCESS(0),
    PARAM_ERROR(1);

    private final int value;

    private ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for an unknown value.
     */
    public static ErrorCode findByValue(int value) {
        for (ErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }
}
