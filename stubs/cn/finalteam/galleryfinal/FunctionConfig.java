// Stand-in for GalleryFinal's FunctionConfig under its real name (the same class as the obfuscated c_2).
package cn.finalteam.galleryfinal;

import java.util.List;

public class FunctionConfig extends c_2 {

    FunctionConfig(int maxSize, List<cn.finalteam.galleryfinal.l.b_2> selected) {
        super(maxSize, selected);
    }

    public static class Builder extends c_2.b_2 {
    }
}
