// Stand-in for PLDroidPlayer's PLOnInfoListener under its obfuscated name (w1 = onInfo).
package e.n.a.a;

public interface i_2 {
    void w1(int what, int extra);
}
