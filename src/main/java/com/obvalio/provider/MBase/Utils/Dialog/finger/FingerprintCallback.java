package com.obvalio.provider.MBase.Utils.Dialog.finger;

/**
 * Outcome of a fingerprint prompt.
 */
public interface FingerprintCallback {
    /** The user closed the prompt. */
    void onCancel();

    /** An enrolled finger was recognised. */
    void onSuccess();

    /** The sensor gave up (too many attempts, or it is unavailable). */
    void onError();

    /** A finger was read but not recognised; the sensor keeps listening. */
    void onMismatch();
}
