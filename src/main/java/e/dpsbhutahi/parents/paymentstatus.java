package e.dpsbhutahi.parents;

import android.os.Bundle;
import android.widget.TextView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Payment Status: shows what its caller hands it, the installment string one bill row a line.
 */
public class paymentstatus extends extrasScreen {

    public paymentstatus() {
        super(R.layout.activity_paymentstatus, R.id.backsb, R.id.sbptamt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView handed = (TextView) findViewById(R.id.sbptamt);
        handed.setText(handed.getText().toString().replace("#", "\n"));
    }
}
