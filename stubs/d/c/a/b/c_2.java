// Stand-in for JPush's CmdMessage under its obfuscated name; no push ever arrives.
package d.c.a.b;

public class c_2 {
}
