/*
 * Walks a parent from the first child's dashboard into the fee details screen, with a receipts
 * list, a dues list and pay buttons. It opens one receipt's dialog and shows that a receipt with a
 * blank amount ends in the error toast. It also opens one month's dues dialog, then ticks months,
 * previous dues and late fine to check the total and installment string handed to the UPI or
 * gateway payment screen. The other tests cover a screen whose data never loaded and a school with
 * payment switched off. The open helper stores the screen in fees, and row and tick depend on it.
 */
package e.dpsbhutahi.parents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import e.dpsbhutahi.AppTest;
import e.dpsbhutahi.R;

public class feedetailsnewTest extends AppTest {

    /**
     * Each month's fee heads are joined by # with @ between fields; paying sends the ticked months
     * as these strings joined by #.
     */
    static final String NOVEMBER = "501@8@1@1500.00@NOVEMBER@TUITION FEE#501@8@2@500.00@NOVEMBER@TRANSPORT FEE";
    static final String DECEMBER = "502@9@1@1500.00@DECEMBER@TUITION FEE#502@9@2@500.00@DECEMBER@TRANSPORT FEE"
            + "#502@9@4@250.00@DECEMBER@EXAM FEE";

    /**
     * Set by open, or directly in a test, so that row and tick search this screen's lists.
     */
    feedetailsnew fees;

    /** From 1001's dashboard to its fee details. */
    private View open() {
        StudentDashboard d = parentDashboard(0);
        d.findViewById(R.id.linearbox1).performClick();
        fees = next(d, feedetailsnew.class);
        return fees.getWindow().getDecorView();
    }

    private View row(int list, int position) {
        // findViewByPosition returns only rows already laid out, so the positions used must be on
        // screen.
        return ((RecyclerView) fees.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    /** Ticks the dues rows at these positions: PREVIOUS DUES, NOVEMBER, DECEMBER, JANUARY, LATE FINE. */
    private void tick(int... positions) {
        for (int position : positions) {
            // The check box is clicked, not the row, since a row click opens that month's dues
            // dialog.
            row(R.id.recyclerViewduesDetails, position).findViewById(R.id.chk_duesfee).performClick();
        }
    }

    @Test
    public void showsReceiptsAndDuesAndPaysTheTickedMonths() throws Exception {
        // Blanking oldfee on the first receipt makes its detail load fail, which row 0 shows
        // below.
        service.database().createStatement().execute("UPDATE receipts SET oldfee = NULL WHERE sno = 1");
        View v = open();
        assertEquals("14000", text(v, R.id.txttotalpay));
        row(R.id.recyclerViewFeeDetails, 1).performClick();
        idle();
        // The dialog's root view is reached through one of its own views, so later lookups stay
        // inside the receipt.
        View receipt = ShadowDialog.getLatestDialog().findViewById(R.id.mrtno).getRootView();
        assertEquals("Receipt No. : FRT-2", text(receipt, R.id.mrtno));
        assertEquals("Late Fine : 50.00", text(receipt, R.id.mrtlatefine));
        assertEquals(2, ((RecyclerView) receipt.findViewById(R.id.mrtrecyclerView)).getAdapter().getItemCount());
        // A receipt with an amount left blank is said to have failed.
        row(R.id.recyclerViewFeeDetails, 0).performClick();
        idle();
        assertEquals("!!! Sorry something went wrong please try after some time !!!", ShadowToast.getTextOfLatestToast());

        // The dues list holds five rows totalling 6600.
        assertEquals("6600", text(v, R.id.txttotaldues));
        assertEquals(5, ((RecyclerView) fees.findViewById(R.id.recyclerViewduesDetails)).getAdapter().getItemCount());
        // Row 2 is DECEMBER, whose three heads give 1500 + 500 + 250 = 2250.
        row(R.id.recyclerViewduesDetails, 2).performClick();
        Dialog month = ShadowDialog.getLatestDialog();
        assertEquals("Total Dues : 2250", text(month.getWindow().getDecorView(), R.id.fdtotaldues));
        assertEquals(3, ((RecyclerView) month.findViewById(R.id.dfrecyclerView)).getAdapter().getItemCount());
        month.findViewById(R.id.fdsbtnclose).performClick();

        fees.findViewById(R.id.btn_paynow).performClick();
        // With nothing ticked, paying is refused.
        assertEquals("Please select month !!!", ShadowToast.getTextOfLatestToast());

        // NOVEMBER and DECEMBER: 2000 + 2250 = 4250, passed as the string "4250.0".
        tick(1, 2);
        fees.findViewById(R.id.btn_paynow).performClick();
        feepayment upi = next(fees, feepayment.class);
        assertEquals("4250.0", upi.getIntent().getStringExtra("totalpayablefee"));
        assertEquals(NOVEMBER + "#" + DECEMBER, upi.getIntent().getStringExtra("istallment_detials"));
        assertEquals("istallment_detials : " + (NOVEMBER + "#" + DECEMBER).replace("#", "\n") + "\ntotalpayablefee : 4250.0",
                text(upi.getWindow().getDecorView(), R.id.txt_payablefee));

        // The late fine and the previous dues join the months ticked before them.
        tick(0, 4);
        // The gateway choice starts paymentstatus instead of feepayment.
        fees.findViewById(R.id.rdpgateway).performClick();
        fees.findViewById(R.id.btn_paynow).performClick();
        paymentstatus gateway = next(fees, paymentstatus.class);
        assertEquals("5100.0", gateway.getIntent().getStringExtra("totalpayablefee"));
        assertEquals("0@0@0@750.00@@PREVIOUS DUES#" + NOVEMBER + "#" + DECEMBER + "#0@0@0@100.00@@LATE FINE",
                gateway.getIntent().getStringExtra("istallment_detials"));
    }

    @Test
    public void withNothingLoadedPayNowPaysNothing() throws Exception {
        StudentDashboard d = parentDashboard(0);
        // Closing the database before the screen opens leaves the dues unloaded, so pay now starts
        // disabled, yet a click still reaches the month check.
        service.database().close();
        d.findViewById(R.id.linearbox1).performClick();
        fees = next(d, feedetailsnew.class);
        TextView pay = fees.findViewById(R.id.btn_paynow);
        assertFalse(pay.isEnabled());
        pay.performClick();
        assertEquals("Please select month !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesToPayWhenTheSchoolHasDisabledIt() throws Exception {
        // With payment_flag '0', paying a ticked month gives the disabled toast and starts no
        // screen.
        service.database().createStatement().execute("UPDATE school SET payment_flag = '0'");
        open();
        tick(1);
        fees.findViewById(R.id.btn_paynow).performClick();
        assertEquals("Online payment facility has been temporarily disabled from the school !!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fees).getNextStartedActivity());
    }
}
