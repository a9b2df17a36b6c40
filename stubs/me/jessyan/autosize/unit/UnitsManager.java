// Stand-in for AutoSize's UnitsManager: keeps the unit settings; no screen adaption is done.
package me.jessyan.autosize.unit;

public class UnitsManager {
    private boolean supportDP;
    private boolean supportSP;
    private Subunits supportSubunits;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits subunits) {
        this.supportSubunits = subunits;
        return this;
    }
}
