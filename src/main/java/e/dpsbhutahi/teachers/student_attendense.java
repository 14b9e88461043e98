package e.dpsbhutahi.teachers;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Student Attendance: shows what its caller hands it.
 */
public class student_attendense extends extrasScreen {

    public student_attendense() {
        super(R.layout.activity_student_attendense, R.id.backsattendance, R.id.txtattenreport);
    }
}
