// Stand-in for GalleryFinal under its real name (the same class as the obfuscated d_2, whose static methods it shares).
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal extends d_2 {

    GalleryFinal() {
    }

    public interface OnHanlderResultCallback extends d_2.b_2 {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);

        /** The stand-in hands out PhotoInfo objects only, so the list holds PhotoInfo. */
        @SuppressWarnings("unchecked")
        @Override
        default void a(int requestCode, List<cn.finalteam.galleryfinal.l.b_2> resultList) {
            onHanlderSuccess(requestCode, (List<PhotoInfo>) (List<?>) resultList);
        }

        @Override
        default void b(int requestCode, String errorMsg) {
            onHanlderFailure(requestCode, errorMsg);
        }
    }
}
