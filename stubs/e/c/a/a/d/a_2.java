// Stand-in for NewbieGuide's Builder under its obfuscated name (f = setLabel, b = alwaysShow, a = addGuidePage, j = show): a no-op, no guide is shown.
package e.c.a.a.d;

public class a_2 {

    public a_2 f(String label) {
        return this;
    }

    public a_2 b(boolean alwaysShow) {
        return this;
    }

    public a_2 a(e.c.a.a.g.a_2 page) {
        return this;
    }

    public void j() {
    }
}
