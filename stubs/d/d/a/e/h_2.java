// Stand-in for AndroidPicker's OptionPicker under its obfuscated name (A = the options, Q = selected option, T = select by index, U = set the label; the app never shows this picker).
package d.d.a.e;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class h_2 {
    protected final List<String> A;
    private int selectedIndex;

    public h_2(Activity activity, String[] items) {
        A = new ArrayList<>(Arrays.asList(items));
    }

    public String Q() {
        return selectedIndex < A.size() ? A.get(selectedIndex) : null;
    }

    public void T(int index) {
        selectedIndex = index;
    }

    public void U(String label) {
    }
}
