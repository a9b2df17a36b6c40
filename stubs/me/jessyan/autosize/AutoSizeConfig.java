// Stand-in for AutoSize's AutoSizeConfig: keeps the settings; screens keep their own density.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public class AutoSizeConfig {
    private static final AutoSizeConfig instance = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();
    private boolean customFragment;

    public static AutoSizeConfig getInstance() {
        return instance;
    }

    /**
     * Only stored in this stub; in AutoSize, true makes fragments get their own density adaption
     * as well.
     */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
