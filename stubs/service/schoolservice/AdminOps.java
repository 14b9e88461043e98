package schoolservice;

import static schoolservice.SchoolService.number;
import static schoolservice.SchoolService.table;
import static schoolservice.SchoolService.value;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Part of the stand-in school web service (see SchoolService). Operations of the admin screens:
 * the class-wise due list, the daily collection report, attendance.
 */
class AdminOps {

    /** A student of the dues type asked for: 2 hostel students only, 3 transport only, else all. */
    private static final String OF_TYPE = " CASE ? WHEN '2' THEN st.hostel WHEN '3' THEN st.transport ELSE 1 END = 1";

    static void register(SchoolService service) {
        service.add("GetInstallmentMonth", (db, a) -> table(db, "SELECT instmonth FROM installments ORDER BY instno"));
        service.add("DueList_ClassWise", (db, a) -> dueList(db, null, a[0]));
        service.add("DueList_ClassWise_Teacher", (db, a) -> dueList(db, a[0], a[1]));

        // RG_DailyCollectionReport(from, to), yyyy-MM-dd: the receipts dated in that range.
        service.add("RG_DailyCollectionReport", (db, a) -> table(db,
                "SELECT r.kind || '-' || r.sno AS \"Mno\", FORMATDATETIME(r.sdate, 'dd/MM/yyyy') AS \"MDate\","
                        + " st.studentname AS \"Student\", r.gross AS \"Gross\" FROM receipts r"
                        + " JOIN students st ON st.regno = r.regno WHERE r.sdate BETWEEN ? AND ? ORDER BY r.sdate, r.sno",
                Date.valueOf(a[0].trim()), Date.valueOf(a[1].trim())));

        // GetAttendance_Summary(empsno): today's present and absent counts per class and section (all of
        // them for the admin, the employee's own classes for a teacher), then one row for the employees.
        service.add("GetAttendance_Summary", (db, a) -> table(db,
                "SELECT \"CLASS\", \"SEC\", \"P\", \"A\", \"clscode\", \"seccode\", \"sqldate\", \"flg\", \"attentype\", \"empno\" FROM ("
                        + "SELECT c.classname AS \"CLASS\", sc.secname AS \"SEC\", SUM(at.present) AS \"P\","
                        + " COUNT(*) - SUM(at.present) AS \"A\", st.classcode AS \"clscode\", st.secno AS \"seccode\","
                        + " FORMATDATETIME(at.adate, 'yyyy-MM-dd') AS \"sqldate\", 'Std' AS \"flg\", '1' AS \"attentype\","
                        + " CAST(? AS VARCHAR) AS \"empno\", c.orderno * 10 + st.secno AS ord"
                        + " FROM attendance at JOIN students st ON st.regno = at.regno"
                        + " JOIN classes c ON c.classcode = st.classcode JOIN sections sc ON sc.secno = st.secno"
                        + " WHERE at.adate = CURRENT_DATE AND (EXISTS (SELECT 1 FROM users u WHERE u.empsno = ? AND u.userrole = 'ADMIN')"
                        + " OR EXISTS (SELECT 1 FROM teacher_classes t WHERE t.empsno = ? AND t.classcode = st.classcode AND t.secno = st.secno))"
                        + " GROUP BY c.classname, sc.secname, st.classcode, st.secno, at.adate, c.orderno"
                        + " UNION ALL SELECT 'Employees', '', SUM(present), COUNT(*) - SUM(present), 0, 0,"
                        + " FORMATDATETIME(adate, 'yyyy-MM-dd'), 'Emp', '', CAST(? AS VARCHAR), 1000000"
                        + " FROM emp_attendance WHERE adate = CURRENT_DATE GROUP BY adate) ORDER BY ord",
                a[0], number(a[0]), number(a[0]), a[0]));

        // GetAttendance_Slist(class@section@flag@date@attentype@empno): the students of that class and
        // section present (flag 1) or absent (0) that day.
        service.add("GetAttendance_Slist", (db, a) -> {
            String[] p = a[0].split("@");
            return table(db, "SELECT COALESCE(FORMATDATETIME(st.dob, 'dd/MM/yyyy'), '') AS \"dob\", c.classname AS \"class\","
                            + " sc.secname AS \"section\", st.routename, st.regno, st.studentname, st.fathername, st.mothername,"
                            + " st.localaddress, st.roll, st.lphone1, st.lphone2, st.pphone1, st.pphone2"
                            + " FROM attendance at JOIN students st ON st.regno = at.regno"
                            + " JOIN classes c ON c.classcode = st.classcode JOIN sections sc ON sc.secno = st.secno"
                            + " WHERE st.classcode = ? AND st.secno = ? AND at.present = ? AND at.adate = ? ORDER BY st.roll",
                    number(p[0]), number(p[1]), number(p[2]), Date.valueOf(p[3].trim()));
        });
    }

    /**
     * The dues per class (the admin's) or per class and section of the teacher's classes, for a lone
     * month (from the first installment month to it) or from@to@opbal@type (opbal 1 adds the dues
     * before the range); then an "Old Dues" row with classcode "0".
     */
    private static String dueList(Connection db, String empsno, String filter) throws SQLException {
        String[] f = filter.split("@");
        boolean packed = f.length == 4;
        int to = month(db, f[packed ? 1 : 0]);
        int from = packed && !f[2].equals("1") ? month(db, f[0]) : 1;
        String type = packed ? f[3] : "1";
        if (empsno == null) {
            return table(db, "SELECT \"classcode\", \"classname\", \"amount\" FROM ("
                    + "SELECT CAST(c.classcode AS VARCHAR) AS \"classcode\", c.classname AS \"classname\", SUM(d.dues) AS \"amount\", c.orderno AS ord"
                    + " FROM dues d JOIN students st ON st.regno = d.regno JOIN classes c ON c.classcode = st.classcode"
                    + " WHERE d.instno BETWEEN ? AND ? AND" + OF_TYPE + " GROUP BY c.classcode, c.classname, c.orderno"
                    + " UNION ALL SELECT '0', 'Old Dues', SUM(o.amount), 1000 FROM olddues o JOIN students st ON st.regno = o.regno"
                    + " WHERE" + OF_TYPE + " HAVING SUM(o.amount) > 0) ORDER BY ord", from, to, type, type);
        }
        if (value(db, "SELECT COUNT(*) FROM teacher_classes WHERE empsno = ?", number(empsno)).equals("0")) {
            return "";
        }
        String mine = " EXISTS (SELECT 1 FROM teacher_classes t WHERE t.empsno = ? AND t.classcode = st.classcode AND t.secno = st.secno)";
        return table(db, "SELECT \"classcode\", \"classname\", \"seccode\", \"secname\", \"amount\" FROM ("
                + "SELECT CAST(c.classcode AS VARCHAR) AS \"classcode\", c.classname AS \"classname\", CAST(sc.secno AS VARCHAR) AS \"seccode\","
                + " sc.secname AS \"secname\", SUM(d.dues) AS \"amount\", c.orderno * 10 + sc.secno AS ord"
                + " FROM dues d JOIN students st ON st.regno = d.regno JOIN classes c ON c.classcode = st.classcode"
                + " JOIN sections sc ON sc.secno = st.secno WHERE d.instno BETWEEN ? AND ? AND" + OF_TYPE + " AND" + mine
                + " GROUP BY c.classcode, c.classname, sc.secno, sc.secname, c.orderno"
                + " UNION ALL SELECT '0', 'Old Dues', '', '', SUM(o.amount), 1000 FROM olddues o JOIN students st ON st.regno = o.regno"
                + " WHERE" + OF_TYPE + " AND" + mine + " HAVING SUM(o.amount) > 0) ORDER BY ord",
                from, to, type, number(empsno), type, number(empsno));
    }

    private static int month(Connection db, String name) throws SQLException {
        return Integer.parseInt(value(db, "SELECT instno FROM installments WHERE instmonth = UPPER(?)", name.trim()));
    }
}
