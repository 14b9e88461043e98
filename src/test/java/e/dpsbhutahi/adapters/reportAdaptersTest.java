/*
 * Each test builds an adapter from hand-made rows and lays it out in a 1080 by 1920 pixel
 * RecyclerView. It then reads text from the row at a given position. The checkbox tests also click
 * a row and rebind the same holder to another position, to show that each row's state comes from
 * its model and not from the recycled view.
 */
package e.dpsbhutahi.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import e.dpsbhutahi.R;
import e.dpsbhutahi.models.duesfeemodel;
import e.dpsbhutahi.models.studentlistModel;
import e.dpsbhutahi.parents.adapters.DuesDetailsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The report adapters that no screen of this app uses yet, each showing rows given to it. */
@RunWith(RobolectricTestRunner.class)
public class reportAdaptersTest {

    /**
     * Robolectric's application serves as the context for the list and every row view.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * RecyclerView creates holders only during a layout pass. Without this measure and layout,
     * findViewHolderForAdapterPosition would find nothing.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Only positions laid out within the 1920-pixel height have a holder, so the tests read small
     * positions only.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Pairs keys[i] with row[i] for each values array. For example, keys {"CR", "AMOUNT"} with
     * {"FEES", "9000"} gives {CR=FEES, AMOUNT=9000}. A row shorter than keys throws, and the extra
     * cells of a longer row are ignored.
     */
    private static ArrayList<HashMap<String, String>> rows(String[] keys, String[]... values) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (String[] row : values) {
            HashMap<String, String> map = new HashMap<>();
            for (int i = 0; i < keys.length; i++) {
                map.put(keys[i], row[i]);
            }
            rows.add(map);
        }
        return rows;
    }

    @Test
    public void cashBookDrawsItsFirstRowAsTheHeader() {
        String[] keys = {"Date", "Particular", "No", "Debit", "Credit", "Balance", "Narration"};
        // Passing keys again as the first row gives the header row, whose cells are the column
        // names. The second row's "FEE &amp; FINE" and "<b>cash</b>" are expected on screen as
        // "FEE & FINE" and "cash", so this adapter renders its cells as HTML.
        adminCashBookAdp adapter = new adminCashBookAdp(context, rows(keys,
                keys, new String[]{"01/12/2026", "FEE &amp; FINE", "7", "0", "500", "500", "<b>cash</b>"}));
        RecyclerView list = show(adapter);
        assertEquals("Particular", text(list, 0, R.id.txtparticular));
        assertEquals("FEE & FINE", text(list, 1, R.id.txtparticular));
        assertEquals("cash", text(list, 1, R.id.txt_narration));

        RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
        TextView date = header.itemView.findViewById(R.id.txtdate);
        assertEquals(R.drawable.table_header_cell_bg_yl, shadowOf(date.getBackground()).getCreatedFromResId());
        // The header's views, recycled for a transaction, get the content background back.
        adapter.onBindViewHolder((adminCashBookAdp.ViewHolder) header, 1);
        assertEquals(R.drawable.table_content_cell_bg, shadowOf(date.getBackground()).getCreatedFromResId());
        assertEquals("01/12/2026", date.getText().toString());
    }

    @Test
    public void balanceSheetPairsCreditAndDebit() {
        // One map carries both sides of a balance-sheet line, so a single row shows a credit with
        // its amount next to a debit with its amount.
        RecyclerView list = show(new balancesheetApp(context, rows(new String[]{"CR", "AMOUNT", "DR", "AMT"},
                new String[]{"FEES", "9000", "SALARY", "4000"})));
        assertEquals("FEES", text(list, 0, R.id.cr));
        assertEquals("9000", text(list, 0, R.id.amtcr));
        assertEquals("SALARY", text(list, 0, R.id.dr));
        assertEquals("4000", text(list, 0, R.id.amtdr));
    }

    @Test
    public void batchStockShowsItsItems() {
        RecyclerView list = show(new batchstocklistAdp(context, rows(new String[]{"itemname", "itemcode", "forclass", "qty"},
                new String[]{"A<B NOTEBOOK", "NB1", "V", "40"})));
        // "A<B NOTEBOOK" comes back unchanged, so unlike the cash book this adapter shows its text
        // literally.
        assertEquals("A<B NOTEBOOK", text(list, 0, R.id.Bitemname));
        assertEquals("NB1", text(list, 0, R.id.Bitemcode));
        assertEquals("V", text(list, 0, R.id.Bclass));
        assertEquals("40", text(list, 0, R.id.Bqty));
    }

    @Test
    public void expenseRegisterShowsItsVouchers() {
        RecyclerView list = show(new dExpAdapter(context, rows(new String[]{"Date", "Particular", "No", "amount", "Narration"},
                new String[]{"02/12/2026", "STATIONERY", "12", "350", "chalk"})));
        assertEquals("STATIONERY", text(list, 0, R.id.vhraccname));
        assertEquals("350", text(list, 0, R.id.vhramt));
        assertEquals("chalk", text(list, 0, R.id.vhrnarration));
    }

    @Test
    public void bulkSmsKeepsEachStudentsSelection() {
        List<studentlistModel> students = new ArrayList<>();
        for (String name : Arrays.asList("AARAV", "ROHAN")) {
            studentlistModel student = new studentlistModel();
            // Both names have five letters, so both students get regNo "105". The assertions tell
            // the rows apart only by position.
            student.setRegNo("10" + name.length());
            student.setStudenName(name);
            student.setSec("A");
            student.setRoll("1");
            students.add(student);
        }
        bulksmsAdp adapter = new bulksmsAdp(students);
        RecyclerView list = show(adapter);
        assertEquals("ROHAN", text(list, 1, R.id.smsname));

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        CheckBox select = row.itemView.findViewById(R.id.chk_smsselect);
        // The click ticks only row 1, and the model assertions show that only that student's
        // present flag changed.
        select.performClick();
        assertTrue(adapter.getStudentist().get(1).getPresent());
        assertFalse(adapter.getStudentist().get(0).getPresent());
        // Recycled for the unselected row and back: each shows its own selection.
        adapter.onBindViewHolder((bulksmsAdp.ViewHolder) row, 0);
        assertFalse(select.isChecked());
        adapter.onBindViewHolder((bulksmsAdp.ViewHolder) row, 1);
        assertTrue(select.isChecked());
    }

    @Test
    public void duesDetailsKeepTheTickedHeads() {
        List<duesfeemodel> dues = new ArrayList<>();
        for (String amount : Arrays.asList("1500.0", "1234.56")) {
            duesfeemodel due = new duesfeemodel();
            due.setinstmonth("DECEMBER");
            due.setFeehead("TUITION FEE");
            due.setFeeamt(amount);
            dues.add(due);
        }
        DuesDetailsAdapter adapter = new DuesDetailsAdapter(dues);
        RecyclerView list = show(adapter);
        // The assertions expect "1500.0" shown as "1500" and "1234.56" as "1234.6": at most one
        // decimal, with a trailing zero dropped.
        assertEquals("1500", text(list, 0, R.id.txtamount));
        assertEquals("1234.6", text(list, 1, R.id.txtamount));
        assertEquals("TUITION FEE", text(list, 0, R.id.txtfeehead));

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        CheckBox tick = row.itemView.findViewById(R.id.chk_duesfee);
        tick.performClick();
        assertTrue(adapter.getfee_dueslist().get(0).getIspaid());
        // Rebinding the ticked holder to the other row shows it unticked and leaves that row's
        // model unpaid, so the tick does not carry over through recycling.
        adapter.onBindViewHolder((DuesDetailsAdapter.ViewHolder) row, 1);
        assertFalse(tick.isChecked());
        assertFalse(adapter.getfee_dueslist().get(1).getIspaid());
    }
}
