/*
 * Gender picker built on the h_2 base class, which starts with an empty option array.
 * addGenderOptions fills A with the localized male and female labels, and toGenderCode maps a
 * chosen label back to a fixed code.
 */
package com.simple.tok.ui.view;

import android.app.Activity;

import com.simple.tok.R;
import com.simple.tok.utils.ViewUtils;

public class GenderOptionPicker extends d.d.a.e.h_2 {


    public GenderOptionPicker(Activity activity) {
        super(activity, new String[0]);
    }

    @Override
    public String Q() {
        return super.Q();
    }

    @Override
    public void T(int position) {
        super.T(position);
    }

    /**
     * Any string other than the localized male label, including null, yields "female".
     */
    public String toGenderCode(String gender) {
        if (ViewUtils.getString(R.string.male).equals(gender)) {
            return "male";
        } else {
            return "female";
        }

    }

    public void addGenderOptions() {
        A.add(ViewUtils.getString(R.string.male));
        A.add(ViewUtils.getString(R.string.female));
    }

    public void setNumber(int number) {
        U(String.valueOf(number));
    }
}
