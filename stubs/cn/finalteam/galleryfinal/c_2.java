// Stand-in for GalleryFinal's FunctionConfig under its obfuscated name; Builder b_2 (F = setMutiSelectMaxSize, I = setSelected, q/build = build; the camera, edit and crop switches and sizes are accepted and not used).
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    final int maxSize;
    final List<cn.finalteam.galleryfinal.l.b_2> selected;

    c_2(int maxSize, List<cn.finalteam.galleryfinal.l.b_2> selected) {
        this.maxSize = maxSize;
        this.selected = selected;
    }

    public static class b_2 {
        private int maxSize = 1;
        private final List<cn.finalteam.galleryfinal.l.b_2> selected = new ArrayList<>();

        public b_2 F(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public b_2 I(List<? extends cn.finalteam.galleryfinal.l.b_2> photos) {
            selected.clear();
            selected.addAll(photos);
            return this;
        }

        /**
         * In this stub the boolean switches here and the sizes given to r and u are dropped, so
         * they change nothing about what the gallery returns.
         */
        public b_2 x(boolean enable) {
            return this;
        }

        public b_2 w(boolean enable) {
            return this;
        }

        public b_2 t(boolean enable) {
            return this;
        }

        public b_2 C(boolean enable) {
            return this;
        }

        public b_2 z(boolean enable) {
            return this;
        }

        public b_2 v(boolean enable) {
            return this;
        }

        public b_2 G(boolean enable) {
            return this;
        }

        public b_2 r(int width) {
            return this;
        }

        public b_2 u(int height) {
            return this;
        }

        public c_2 q() {
            return new c_2(maxSize, new ArrayList<>(selected));
        }

        public c_2 build() {
            return q();
        }
    }
}
