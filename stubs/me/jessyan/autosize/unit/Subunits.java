// Stand-in for AutoSize's Subunits: the unit the app picks.
package me.jessyan.autosize.unit;

public enum Subunits {
    PT
}
