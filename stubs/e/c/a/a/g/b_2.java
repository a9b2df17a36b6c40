// Stand-in for NewbieGuide's HighLight under its obfuscated name; nested a_2 is its Shape.
package e.c.a.a.g;

public class b_2 {

    public enum a_2 {
        CIRCLE
    }
}
