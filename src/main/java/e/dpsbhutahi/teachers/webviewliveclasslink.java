/*
 * Loads the address passed in the intent into a WebView with JavaScript on, under a header that
 * shows the school name and a back control. Tapping the back control behaves like the system back
 * key.
 */
package e.dpsbhutahi.teachers;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.ModClass;

/**
 * A page of the school's site (live class, syllabus) in a web view: the "liveclassurl" extra.
 */
public class webviewliveclasslink extends AppCompatActivity {

    WebView webview;
    RelativeLayout backwv1;
    TextView wv1compname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewliveclasslink);

        backwv1 = findViewById(R.id.backwv1);
        backwv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        wv1compname = findViewById(R.id.wv1compname);
        // CompanyName is filled at login. Before login it is "", and the header then shows only
        // the arrow.
        wv1compname.setText("<  " + ModClass.CompanyName);

        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed inside the page load in this view rather than
        // being handed to a browser app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("liveclassurl"));
    }
}
