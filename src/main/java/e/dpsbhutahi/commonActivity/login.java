/*
 * Signs a user in against the school web service and routes by role. The button handler checks the
 * trimmed id and password, copies the service settings from ModClass and runs UserLogin. That task
 * calls the "UserLogin" method in the background and, on a non-empty reply, stores the first
 * "Table1" row's profile fields and the credentials in ModClass static fields that later screens
 * read. A "PARENTS" role opens studentList with the mobile number and password as extras; any
 * other role opens TeacherDashboard.
 */
package e.dpsbhutahi.commonActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import e.dpsbhutahi.R;
import e.dpsbhutahi.teachers.TeacherDashboard;
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.webservices.eSmsWebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start: the service checks the user id and password and tells the role. Parents go on to
 * choose a student; teachers and the admin go to the teacher dashboard.
 */
public class login extends AppCompatActivity {

    EditText txt_userid, txt_password;
    Button btn_login;
    /**
     * userid and password are set by the click handler before the task starts, then read by
     * doInBackground and onPostExecute.
     */
    String School_ServiceNamespace = "", School_ServiceUrl = "", userid = "", password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        txt_userid = findViewById(R.id.txt_userid);
        txt_password = findViewById(R.id.txt_password);
        btn_login = findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty, and " 98 " is sent as "98".
                userid = txt_userid.getText().toString().trim();
                password = txt_password.getText().toString().trim();
                if (userid.equals("")) {
                    Toast.makeText(login.this, "Please Enter User ID !!!", Toast.LENGTH_SHORT).show();
                    txt_userid.requestFocus();
                } else if (password.equals("")) {
                    Toast.makeText(login.this, "Please Enter Password !!!", Toast.LENGTH_SHORT).show();
                    txt_password.requestFocus();
                } else {
                    // Read on each tap, so values set in ModClass after onCreate are still used.
                    School_ServiceNamespace = ModClass.ServiceNamespace;
                    School_ServiceUrl = ModClass.ServiceUrl;
                    new UserLogin().execute();
                }
            }
        });
    }

    private class UserLogin extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(login.this);
            pDialog.setMessage("Checking Login ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Blocking network call on the worker thread; an empty string is the failure signal
            // checked in onPostExecute.
            return eSmsWebService.StudentDashboard(School_ServiceNamespace, School_ServiceUrl, "UserLogin", userid, password);
        }

        @Override
        protected void onPostExecute(String result) {
            if (pDialog.isShowing())
                pDialog.dismiss();
            if (result.equals("")) {
                Toast.makeText(login.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONArray jsonArray = new JSONObject(result).getJSONArray("Table1");
                // An empty table means the credentials were rejected; no ModClass field is changed
                // in that case.
                if (jsonArray.length() == 0) {
                    Toast.makeText(login.this, "Invalid User ID or Password !!!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the first row is used when the service returns several.
                JSONObject user = jsonArray.getJSONObject(0);
                ModClass.UserRole = user.getString("UserRole");
                ModClass.UserID = userid;
                ModClass.Password = password;
                ModClass.empsno = user.getString("empsno");
                ModClass.empname = user.getString("empname");
                ModClass.CompanyName = user.getString("CompanyName");
                ModClass.Base_Image_Url = user.getString("Base_Image_Url");
                ModClass.ServerAppVer = user.getString("ServerAppVer");
                ModClass.payment_flag = user.getString("payment_flag");
                // getInt throws when the value is not numeric; the fields set above stay stored,
                // but no screen is opened.
                ModClass.access_enq_teacher = user.getInt("access_enq_teacher");

                Intent intent;
                // Exact, case-sensitive match; a role of "parents" would go to the teacher
                // dashboard.
                if (ModClass.UserRole.equals("PARENTS")) {
                    intent = new Intent(login.this, studentList.class);
                    intent.putExtra("MobileNo", userid);
                    intent.putExtra("pass", password);
                    intent.putExtra("UserRole", ModClass.UserRole);
                } else {
                    intent = new Intent(login.this, TeacherDashboard.class);
                }
                // The password box is cleared before leaving, so it is empty on return while the
                // user id stays.
                txt_password.setText("");
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
