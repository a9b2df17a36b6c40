// Stand-in for PLDroidPlayer's AVOptions under its obfuscated name (used as a type only).
package e.n.a.a;

public class a_2 {
}
