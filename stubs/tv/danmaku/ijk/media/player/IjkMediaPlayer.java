// Stand-in for ijkplayer's native media library, which can't be had: only the calls the app makes.
// No decoder here: a frame "converted" to JPG is written out as it came (the station stand-in sends a JPEG).
package tv.danmaku.ijk.media.player;

import java.io.File;
import java.io.FileOutputStream;

public class IjkMediaPlayer {

    public static String nativeGetVersion() {
        return "stand-in";
    }

    public static int nativeConvertH264ToJPGFile(byte[] frame, String path) {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(frame);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
