// Stand-in for JPush's CustomMessage under its obfuscated name; no push ever arrives.
package d.c.a.b;

public class d_2 {
}
