// Stand-in for GalleryFinal's CoreConfig under its obfuscated name; Builder b_3 (m = setFunctionConfig, p = setTakePhotoFolder, l = setEditPhotoCacheFolder, j = build). The stand-in needs none of these settings.
package cn.finalteam.galleryfinal;

import android.content.Context;

import java.io.File;

public class b_2 {

    b_2() {
    }

    public static class b_3 {
        public b_3(Context context, ImageLoader imageLoader, j_2 theme) {
        }

        public b_3 m(c_2 functionConfig) {
            return this;
        }

        public b_3 p(File takePhotoFolder) {
            return this;
        }

        public b_3 l(File editPhotoCacheFolder) {
            return this;
        }

        public b_2 j() {
            return new b_2();
        }
    }
}
