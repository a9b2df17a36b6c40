// Stand-in for JPush's JPushMessage under its obfuscated name; no push ever arrives.
package d.c.a.b;

public class j_2 {
}
