package schoolservice;

import static schoolservice.SchoolService.number;
import static schoolservice.SchoolService.table;
import static schoolservice.SchoolService.update;
import static schoolservice.SchoolService.value;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Part of the stand-in school web service (see SchoolService). Operations of the parent screens:
 * the student dashboard, fee details and feedback.
 */
class ParentOps {

    static void register(SchoolService service) throws IOException, SQLException {
        service.runScript("parent.sql");

        // GetDashboardDetails(yyyy-MM-dd, regno): the four boxes in the screen's order; the first
        // two as "x@y": the first month still due @ its amount, all exams of the class @ those
        // from that day on; then that day's attendance and its homework count.
        service.add("GetDashboardDetails", (db, a) -> {
            String day = a[0].trim();
            int regno = number(a[1]);
            String dues = value(db, "SELECT i.instmonth || '@Rs. ' || CAST(SUM(d.dues) AS DECIMAL(12, 0)) FROM dues d"
                    + " JOIN installments i ON i.instno = d.instno WHERE d.regno = ? GROUP BY i.instno, i.instmonth"
                    + " ORDER BY i.instno LIMIT 1", regno);
            String exams = value(db, "SELECT 'Total : ' || COUNT(e.examdate) || '@Upcoming : '"
                    + " || COUNT(CASE WHEN e.examdate >= CAST(? AS DATE) THEN 1 END) FROM students s"
                    + " LEFT JOIN exams e ON e.classcode = s.classcode WHERE s.regno = ?", day, regno);
            String attendance = value(db, "SELECT CASE WHEN MAX(present) = 1 THEN 'Present' ELSE 'Absent' END"
                    + " FROM attendance WHERE regno = ? AND adate = CAST(? AS DATE) HAVING COUNT(*) > 0", regno, day);
            String homework = value(db, "SELECT COUNT(h.hdate) FROM students s LEFT JOIN homework h ON h.classcode = s.classcode"
                    + " AND h.secno = s.secno AND h.hdate = CAST(? AS DATE) WHERE s.regno = ?", day, regno);
            return table(db, "SELECT \"BoxType\", \"BoxValue\" FROM (VALUES (1, 'Next Installment', CAST(? AS VARCHAR)),"
                    + " (2, 'Exams', CAST(? AS VARCHAR)), (3, 'Attendance', CAST(? AS VARCHAR)), (4, 'Homework', CAST(? AS VARCHAR)))"
                    + " v(n, \"BoxType\", \"BoxValue\") ORDER BY n", dues == null ? "No Dues@Rs. 0" : dues, exams,
                    attendance == null ? "Not Marked" : attendance, homework);
        });

        service.add("GetDSlider", (db, a) -> table(db, "SELECT slider_pic, pic_title FROM dslider ORDER BY sno"));

        // loadnewsevents: the news published so far, latest first.
        service.add("loadnewsevents", (db, a) -> table(db,
                "SELECT n.news, FORMATDATETIME(n.ndate, 'dd/MM/yyyy') AS ndate FROM news n WHERE n.ndate <= CURRENT_DATE"
                        + " ORDER BY n.ndate DESC, n.sno DESC"));

        // smartattendance(date@class@section@year@month@day@regno): marks that student of that
        // class and section present on that day, unless the day is marked already; "1" when it
        // was recorded, "0" when not.
        service.add("smartattendance", (db, a) -> {
            String[] p = a[0].split("@");
            String day = p[3] + "-" + p[4] + "-" + p[5];
            return String.valueOf(update(db,
                    "INSERT INTO attendance (regno, adate, present) SELECT regno, CAST(? AS DATE), 1 FROM students"
                            + " WHERE regno = ? AND classcode = ? AND secno = ? AND NOT EXISTS (SELECT 1 FROM attendance"
                            + " WHERE regno = ? AND adate = CAST(? AS DATE))",
                    day, number(p[6]), number(p[1]), number(p[2]),
                    number(p[6]), day));
        });

        // GetStudentPaymentDetails(regno): the student's receipts; sno is the bare receipt number
        // that GetReceiptDetails takes.
        service.add("GetStudentPaymentDetails", (db, a) -> table(db,
                "SELECT CAST(r.sno AS VARCHAR) AS \"sno\", FORMATDATETIME(r.sdate, 'dd/MM/yyyy') AS \"sdate\", r.gross"
                        + " FROM receipts r WHERE r.regno = ? ORDER BY r.sdate, r.sno", number(a[0])));

        // GetStudentDuesDetails(regno): each unpaid fee head of each installment month.
        service.add("GetStudentDuesDetails", (db, a) -> table(db,
                "SELECT d.billno, d.instno, i.instmonth, ac.accname, d.accno, d.dues FROM dues d"
                        + " JOIN installments i ON i.instno = d.instno JOIN accounts ac ON ac.accno = d.accno"
                        + " WHERE d.regno = ? AND d.dues > 0 ORDER BY d.instno, d.accno", number(a[0])));

        // GetStudentDuesSummary(regno): PREVIOUS DUES (earlier sessions), one row per installment
        // month still due, then LATE FINE; each only when there is something to pay.
        service.add("GetStudentDuesSummary", (db, a) -> {
            int regno = number(a[0]);
            return table(db, "SELECT instno, instmonth, dues FROM ("
                    + " SELECT 0 AS n, 0 AS instno, 'PREVIOUS DUES' AS instmonth, SUM(amount) AS dues FROM olddues"
                    + " WHERE regno = ? HAVING SUM(amount) > 0"
                    + " UNION ALL SELECT 1, d.instno, i.instmonth, SUM(d.dues) FROM dues d JOIN installments i ON i.instno = d.instno"
                    + " WHERE d.regno = ? GROUP BY d.instno, i.instmonth HAVING SUM(d.dues) > 0"
                    + " UNION ALL SELECT 2, 0, 'LATE FINE', SUM(amount) FROM late_fines WHERE regno = ? HAVING SUM(amount) > 0"
                    + ") x ORDER BY n, instno", regno, regno, regno);
        });

        // GetFeedbackType: a first row (sno "0") asking to select, then the types.
        service.add("GetFeedbackType", (db, a) -> table(db,
                "SELECT sno, sname FROM (SELECT 0 AS sno, 'Select Feedback Type' AS sname"
                        + " UNION ALL SELECT sno, sname FROM feedback_types) t ORDER BY sno"));

        // SubmitFeedback(yyyy-MM-dd, regno, type, text): stores the feedback; "1" when stored.
        service.add("SubmitFeedback", (db, a) -> String.valueOf(update(db,
                "INSERT INTO feedbacks (fdate, regno, ftype, feedback) VALUES (CAST(? AS DATE), ?, ?, ?)",
                a[0].trim(), number(a[1]), number(a[2]), a[3])));
    }
}
