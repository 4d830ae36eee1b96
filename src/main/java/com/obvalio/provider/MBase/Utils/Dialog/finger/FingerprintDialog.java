/*
 * Wraps FingerprintManagerCompat in a modal dialog. Listening starts in the private constructor,
 * which only Builder.build() calls, and the single cancellationSignal ties the cancel button to
 * that one authentication. Success and error dismiss the dialog before they notify the callback; a
 * mismatch leaves it up. A null callback only silences the notifications.
 */
package com.obvalio.provider.MBase.Utils.Dialog.finger;

import android.app.Activity;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.View;

import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog;
import com.obvalio.provider.R;

/**
 * Fingerprint prompt: the sensor listens from build() on, and show() puts up a "touch the sensor"
 * window whose cancel button stops listening. The outcome goes to the FingerprintCallback.
 */
public class FingerprintDialog extends BaseCommonDialog {

    /** Sent when listening is cancelled, by this prompt or by a newer one. */
    private static final int ERROR_CANCELED = 5;

    /**
     * A CancellationSignal stays cancelled once cancelled, so listening again needs a new dialog
     * from the Builder.
     */
    private final CancellationSignal cancellationSignal = new CancellationSignal();
    private final FingerprintCallback callback;

    private FingerprintDialog(Activity activity, FingerprintCallback callback) {
        super(activity);
        this.callback = callback;
        setContentView(R.layout.dialog_fingerprint);
        // Back and outside taps can't close the window while the sensor still listens; the cancel
        // button is the only way out.
        setCancelable(false);
        findViewById(R.id.finger_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the sensor before dismissing; the cancel error this causes is dropped in
                // onAuthenticationError.
                cancellationSignal.cancel();
                dismiss();
                if (FingerprintDialog.this.callback != null) FingerprintDialog.this.callback.onCancel();
            }
        });
        FingerprintManagerCompat.from(activity).authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                dismiss();
                if (FingerprintDialog.this.callback != null) FingerprintDialog.this.callback.onSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                // Doesn't dismiss, so the user can try another finger in the same prompt.
                if (FingerprintDialog.this.callback != null) FingerprintDialog.this.callback.onMismatch();
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Without this check, pressing cancel would also report onError after onCancel.
                if (errMsgId == ERROR_CANCELED) return;
                dismiss();
                if (FingerprintDialog.this.callback != null) FingerprintDialog.this.callback.onError();
            }
        }, null);
    }

    public static class Builder {
        private final Activity activity;
        private FingerprintCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCallback(FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        public FingerprintDialog build() {
            return new FingerprintDialog(activity, callback);
        }
    }
}
