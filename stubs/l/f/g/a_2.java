// Stand-in for wysaid gpuimage-plus FileUtil under its obfuscated name (a = storage folder, e = save text, d = read text).
package l.f.g;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class a_2 {

    public static String a() {
        File dir = new File(Environment.getExternalStorageDirectory(), "cge");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean e(String text, String filename) {
        try {
            Files.write(new File(filename).toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String d(String filename) {
        try {
            return new String(Files.readAllBytes(new File(filename).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
