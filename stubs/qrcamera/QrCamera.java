// Stand-in for the phone's camera as the QR scanner uses it (preview and decoder), for development
// and tests: there is no camera here, so a code is held in front of it with show(), and the open
// scanner receives it once as decoded text. Not a camera: just enough for the scanner screen.
package qrcamera;

public class QrCamera {

    public interface Decoder {
        void onDecoded(String text);
    }

    private static String shown;
    private static Decoder open;

    /** Holds a printed code in front of the camera; an open scanner decodes it at once. */
    public static void show(String code) {
        synchronized (QrCamera.class) {
            shown = code;
        }
        deliver();
    }

    /** Starts preview and decoding; the decoder gets the next code seen, then decoding stops. */
    public static void open(Decoder decoder) {
        synchronized (QrCamera.class) {
            open = decoder;
        }
        deliver();
    }

    public static synchronized void close() {
        open = null;
    }

    private static void deliver() {
        Decoder d;
        String code;
        synchronized (QrCamera.class) {
            if (open == null || shown == null) return;
            d = open;
            code = shown;
            open = null;
            shown = null;
        }
        d.onDecoded(code);
    }
}
