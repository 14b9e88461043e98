/*
 * Drives the collection report screen as an admin. It first checks the default view of today's
 * receipts, then a picked date range with its gross and count. It also opens a receipt dialog from
 * one row and searches a range with no receipts. The second test covers the toasts that block a
 * search when a date is blank or not in dd/mm/yyyy form. The pick helper sets each date field
 * through its own DatePickerDialog instead of typing, and assertRows reads the recycler rows as
 * triples of receipt number, student name and amount.
 */
package e.dpsbhutahi.admin;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import e.dpsbhutahi.R;

public class dcrTest extends AdminTest {

    @Test
    public void theAdminSeesTodaysCollectionARangeAndAReceipt() {
        // Before any date is chosen the screen loads today's receipts, so the heading and rows
        // come from today alone.
        dcr screen = collectionReport();
        assertEquals("Today's Collection", text(screen, R.id.dcrrporthead));
        assertRows(screen, "MRT-4", "ROHAN SINGH", "500.00", "FRT-5", "KABIR DAS", "4600.00");
        // The gross is the row amounts summed and shown without decimals: 500 + 4600 = 5100.
        assertEquals("5100", text(screen, R.id.txtdcrgross));
        assertEquals("Total : 2", text(screen, R.id.dcrnoitem));

        // From is sixty days back and To is yesterday, so today's two receipts fall outside the
        // range; pick returns the field text that the new heading must echo.
        String from = pick(screen, R.id.dcrfromdate, -60), to = pick(screen, R.id.dcrtodate, -1);
        screen.findViewById(R.id.btndcr).performClick();
        // Idling lets the reload posted by the button run before the heading and rows are read.
        idle();
        assertEquals("Daily Collection Report From " + from + " To " + to, text(screen, R.id.dcrrporthead));
        assertRows(screen, "FRT-2", "AARAV KUMAR", "6000.00", "FRT-3", "DIYA KUMARI", "36800.00", "FRT-6", "MEERA NAIR", "2200.00");
        // 6000 + 36800 + 2200 = 45000.
        assertEquals("45000", text(screen, R.id.txtdcrgross));
        assertEquals("Total : 3", text(screen, R.id.dcrnoitem));

        // Position 1 is the second row, so the dialog must show that row's receipt and not the
        // first.
        row(screen, R.id.recyclerviewdcr, 1).performClick();
        idle();
        // The receipt lives in the latest dialog's window, not in the report screen's views.
        View receipt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Receipt No. : FRT-3", text(receipt, R.id.mrtno));
        assertEquals("Paid Amount : 36800.00", text(receipt, R.id.mrtpaidamt));

        // A range lying wholly in the future brings no rows: the empty message shows, the header
        // row hides and the count falls to zero.
        pick(screen, R.id.dcrfromdate, 1);
        pick(screen, R.id.dcrtodate, 2);
        screen.findViewById(R.id.btndcr).performClick();
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_no_dcr).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.top_layout_dcr).getVisibility());
        assertEquals("Total : 0", text(screen, R.id.dcrnoitem));
    }

    @Test
    public void aBlankOrUnreadableDateSendsNothing() {
        dcr screen = collectionReport();
        EditText from = screen.findViewById(R.id.dcrfromdate), to = screen.findViewById(R.id.dcrtodate);
        // With both fields empty the From check comes first, so its toast is the one seen.
        screen.findViewById(R.id.btndcr).performClick();
        assertEquals("From Date is required !!!", ShadowToast.getTextOfLatestToast());
        from.setText("01/04/2026");
        screen.findViewById(R.id.btndcr).performClick();
        assertEquals("To Date is required !!!", ShadowToast.getTextOfLatestToast());
        // A lone space counts as blank, so the From check still fails even though To is now
        // filled.
        from.setText(" ");
        to.setText("01/04/2026");
        screen.findViewById(R.id.btndcr).performClick();
        assertEquals("From Date is required !!!", ShadowToast.getTextOfLatestToast());
        // Text that passes both blank checks but is not dd/mm/yyyy is caught by the format check.
        from.setText("1 April 2026");
        screen.findViewById(R.id.btndcr).performClick();
        assertEquals("Please enter the dates as dd/mm/yyyy !!!", ShadowToast.getTextOfLatestToast());
        // After idling, the heading and today's two rows must be unchanged, showing that none of
        // the refused clicks started a reload.
        idle();
        assertEquals("Today's Collection", text(screen, R.id.dcrrporthead));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerviewdcr)).getAdapter().getItemCount());
    }

    /** Picks the day so many days from today in the field's date picker; returns the field's text. */
    private static String pick(dcr screen, int field, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // Clicking the field opens its date picker; the text is never typed.
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Only the positive button writes the picked day back into the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The field must hold the day as dd/MM/yyyy, two-digit day and month and a four-digit
        // year.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()), text(screen, field));
        return text(screen, field);
    }

    /**
     * Cells come three per row (receipt number, student name, amount), so the adapter must hold
     * cells.length / 3 rows, each matched in order.
     */
    private static void assertRows(dcr screen, String... cells) {
        assertEquals(cells.length / 3, ((RecyclerView) screen.findViewById(R.id.recyclerviewdcr)).getAdapter().getItemCount());
        for (int i = 0; i < cells.length / 3; i++) {
            View row = row(screen, R.id.recyclerviewdcr, i);
            assertEquals(cells[3 * i], text(row, R.id.mno));
            assertEquals(cells[3 * i + 1], text(row, R.id.mstdname));
            assertEquals(cells[3 * i + 2], text(row, R.id.mgross));
        }
    }
}
