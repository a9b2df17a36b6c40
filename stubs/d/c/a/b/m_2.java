// Stand-in for JPush's NotificationMessage under its obfuscated name (f title, d content); no push ever arrives.
package d.c.a.b;

public class m_2 {
    public String f;
    public String d;
}
