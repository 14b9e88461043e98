package e.dpsbhutahi.parents;

import android.os.Bundle;
import android.widget.TextView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Fee Payment: shows what its caller hands it, the installment string one bill row a line.
 */
public class feepayment extends extrasScreen {

    public feepayment() {
        super(R.layout.activity_feepayment, R.id.img_back_feepay, R.id.txt_payablefee);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView handed = (TextView) findViewById(R.id.txt_payablefee);
        handed.setText(handed.getText().toString().replace("#", "\n"));
    }
}
