// Stand-in for GalleryFinal's ThemeConfig under its obfuscated name; its Builder b_2 takes the colours (u = build). The stand-in shows no picker screen, so the colours are not used.
package cn.finalteam.galleryfinal;

public class j_2 {

    j_2() {
    }

    public static class b_2 {
        public b_2 M(int color) {
            return this;
        }

        public b_2 O(int color) {
            return this;
        }

        public b_2 N(int color) {
            return this;
        }

        public b_2 z(int color) {
            return this;
        }

        public b_2 A(int color) {
            return this;
        }

        public b_2 v(int color) {
            return this;
        }

        public b_2 w(int color) {
            return this;
        }

        public b_2 x(int color) {
            return this;
        }

        public j_2 u() {
            return new j_2();
        }
    }
}
