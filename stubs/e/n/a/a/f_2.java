// Stand-in for PLDroidPlayer's PLOnCompletionListener under its obfuscated name (c = onCompletion).
package e.n.a.a;

public interface f_2 {
    void c();
}
