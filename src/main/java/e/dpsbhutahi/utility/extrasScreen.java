package e.dpsbhutahi.utility;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.TreeSet;

/**
 * A screen the app opens whose own work is not part of this app: it shows its layout, lists what
 * its caller handed it in the intent ("key : value" lines, a value's "#"-joined rows such as the
 * bills of an installment string one a line) and closes from its header's back control.
 */
public abstract class extrasScreen extends AppCompatActivity {

    private final int layout, back, info;

    protected extrasScreen(int layout, int back, int info) {
        this.layout = layout;
        this.back = back;
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        findViewById(back).setOnClickListener(v -> onBackPressed());
        StringBuilder handed = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                handed.append(key).append(" : ").append(String.valueOf(extras.get(key)).replace("#", "\n")).append('\n');
            }
        }
        ((TextView) findViewById(info)).setText(handed.toString().trim());
    }
}
