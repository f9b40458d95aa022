// Stand-in for the fingers on a date picker: turns the wheels of the date dialog on the screen to a
// date (YYYY-MM-DD); its OK button is then tapped as usual.
package stubs.host;

import android.app.DatePickerDialog;
import android.app.Dialog;

import org.robolectric.shadows.ShadowDialog;

public class DatePick {

    public static void set(Phone phone, String date) throws Exception {
        String[] ymd = date.split("-");
        DatePickerDialog picker = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DatePickerDialog && d.isShowing()) {
                picker = (DatePickerDialog) d;
            }
        }
        if (picker == null) {
            throw new IllegalArgumentException("no date picker on the screen");
        }
        picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        phone.settle();
    }
}
