// Stand-in for the GDT ad service (com.qq.e): an error answer with a code and a message.
package com.qq.e.comm.util;

public class AdError {
    /** The stand-in's only error: an empty slot id gets no ad. */
    public static final int NO_AD = 100;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noAd(String posId) {
        return new AdError(NO_AD, "no ad for posId '" + posId + "'");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
