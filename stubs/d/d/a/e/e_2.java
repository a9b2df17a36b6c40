// Stand-in for AndroidPicker's DatePicker under its obfuscated name (g0 = year range, i0 = selected date, f0 = set listener, q = show): offers the dates in Android's DatePickerDialog and reports the pick.
package d.d.a.e;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;

public class e_2 {

    /** OnYearMonthDayPickListener */
    public interface h_2 {
        void b(String year, String month, String day);
    }

    private final Activity activity;
    private int startYear = 1900;
    private int endYear = 2100;
    private int year = 2000;
    private int month = 1;
    private int day = 1;
    private h_2 listener;

    /**
     * The mode argument is ignored, so this stub always asks for year, month and day, while
     * AndroidPicker's DatePicker uses the mode to choose which of those columns it shows.
     */
    public e_2(Activity activity, int mode) {
        this.activity = activity;
    }

    public void g0(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void i0(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void f0(h_2 listener) {
        this.listener = listener;
    }

    public void q() {
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, y, m, d) -> {
            if (listener != null) {
                listener.b(String.valueOf(y), String.valueOf(m + 1), String.valueOf(d));
            }
        }, year, month - 1, day);
        Calendar bound = Calendar.getInstance();
        bound.clear();
        bound.set(startYear, Calendar.JANUARY, 1);
        dialog.getDatePicker().setMinDate(bound.getTimeInMillis());
        bound.set(endYear, Calendar.DECEMBER, 31);
        dialog.getDatePicker().setMaxDate(bound.getTimeInMillis());
        dialog.show();
    }
}
