package e.dpsbhutahi.teachers;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Salary Received: shows what its caller hands it.
 */
public class salaryReceived extends extrasScreen {

    public salaryReceived() {
        super(R.layout.activity_salary_received, R.id.backsalary, R.id.salarycomp_name);
    }
}
