// Stand-in for the payment service the app hands a cloud storage order to (a PayPal checkout), for
// development and tests. No one pays here: each checkout answers unpaid, unless a test's own payer
// pays the order (for instance through the server stand-in's markOrderPaid) and says so.
package billingstub;

import android.app.Activity;

public class Checkout {

    /** Pays an order the app hands over; true when it was paid. */
    public interface Payer {
        boolean pay(String orderNo, String paymentId);
    }

    public interface Callback {
        void onResult(boolean paid);
    }

    /** Set by a test to pay the checkouts; null leaves every checkout unpaid. */
    public static volatile Payer payer;

    /** Takes the order's payment and answers, on the activity's thread, whether it was paid. */
    public static void start(Activity activity, String orderNo, String paymentId, Callback callback) {
        Payer p = payer;
        boolean paid = p != null && p.pay(orderNo, paymentId);
        activity.runOnUiThread(() -> callback.onResult(paid));
    }
}
