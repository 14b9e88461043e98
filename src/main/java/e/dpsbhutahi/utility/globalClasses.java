/*
 * The application object, created before any screen. When it starts, it copies two manifest
 * meta-data strings into ModClass, so every web-service call has a namespace and an address. The
 * remaining fields describe the student currently chosen. Screens write them through the setters
 * and read them back through the getters, and the values last as long as the process does.
 */
package e.dpsbhutahi.utility;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The application object. It holds the student chosen in the student list and points ModClass at
 * the school web service named in the manifest.
 */
public class globalClasses extends Application {

    /**
     * All of these start as "" so that reading them before a student is chosen gives an empty
     * string, not null.
     */
    private String regno = "", classcode = "", classname = "", secno = "", session = "";
    /**
     * dob starts as "N/A", the same value its getter documents for a missing date.
     */
    private String studentname = "", sPic = "", dob = "N/A", phone = "";
    private String busName = "", driverName = "", driverph1 = "", driverph2 = "", driverph3 = "";

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The GET_META_DATA flag is needed, because without it info.metaData is not filled.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle settings = info.metaData;
            // Bundle.getString returns null for a key the manifest lacks, and that null replaces
            // the "" default in ModClass.
            ModClass.ServiceNamespace = settings.getString("ServiceNamespace");
            ModClass.ServiceUrl = settings.getString("ServiceUrl");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getRegno() { return regno; }
    public void setRegno(String regno) { this.regno = regno; }

    public String getClasscode() { return classcode; }
    public void setClasscode(String classcode) { this.classcode = classcode; }

    public String getClassname() { return classname; }
    public void setClassname(String classname) { this.classname = classname; }

    public String getSecno() { return secno; }
    public void setSecno(String secno) { this.secno = secno; }

    public String getSession() { return session; }
    public void setSession(String session) { this.session = session; }

    public String getStudentname() { return studentname; }
    public void setStudentname(String studentname) { this.studentname = studentname; }

    public String getsPic() { return sPic; }
    public void setsPic(String sPic) { this.sPic = sPic; }

    /** dd/MM/yyyy, or "N/A" when the school has none. */
    public String getDob() { return dob; }
    /**
     * The value is stored exactly as given; nothing here checks the dd/MM/yyyy form.
     */
    public void setDob(String dob) { this.dob = dob; }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }

    public String getBusName() { return busName; }
    public void setBusName(String busName) { this.busName = busName; }

    public String getDriverName() { return driverName; }
    public void setDriverName(String driverName) { this.driverName = driverName; }

    /**
     * The three driver numbers are separate slots, and any of them may stay "".
     */
    public String getDriverph1() { return driverph1; }
    public void setDriverph1(String driverph1) { this.driverph1 = driverph1; }

    public String getDriverph2() { return driverph2; }
    public void setDriverph2(String driverph2) { this.driverph2 = driverph2; }

    public String getDriverph3() { return driverph3; }
    public void setDriverph3(String driverph3) { this.driverph3 = driverph3; }
}
