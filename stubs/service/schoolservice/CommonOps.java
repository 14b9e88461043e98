package schoolservice;

import static schoolservice.SchoolService.number;
import static schoolservice.SchoolService.table;

/**
 * Part of the stand-in school web service (see SchoolService). Operations of the start and those
 * several areas share.
 */
class CommonOps {

    static void register(SchoolService service) {
        // UserLogin(userid, password): the user's role and the fields the app keeps for the
        // session; no row for a wrong pair.
        service.add("UserLogin", (db, a) -> table(db,
                "SELECT u.userrole AS \"UserRole\", COALESCE(CAST(u.empsno AS VARCHAR), '') AS \"empsno\","
                        + " COALESCE(e.empname, '') AS \"empname\", s.companyname AS \"CompanyName\","
                        + " s.base_image_url AS \"Base_Image_Url\", s.app_version AS \"ServerAppVer\","
                        + " s.payment_flag AS \"payment_flag\", u.access_enq_teacher AS \"access_enq_teacher\""
                        + " FROM users u CROSS JOIN school s LEFT JOIN employees e ON e.empsno = u.empsno"
                        + " WHERE u.userid = ? AND u.password = ?", a[0], a[1]));

        // GetStudentList(mobile, password): the students whose first local phone is that parent
        // login's mobile number.
        service.add("GetStudentList", (db, a) -> table(db,
                "SELECT st.regno, st.studentname, st.classcode, c.classname AS \"class\", st.secno,"
                        + " sc.secname AS \"section\", ss.sessname AS \"session\", st.regno || '.jpg' AS \"spic\","
                        + " COALESCE(FORMATDATETIME(st.dob, 'dd/MM/yyyy'), '') AS \"dob\", st.lphone1 AS \"phone\","
                        + " st.busname, st.drivername, st.driverph1, st.driverph2, st.driverph3"
                        + " FROM students st JOIN classes c ON c.classcode = st.classcode"
                        + " JOIN sections sc ON sc.secno = st.secno JOIN session ss ON ss.sesscode = st.sesscode"
                        + " WHERE st.lphone1 = ? AND EXISTS (SELECT 1 FROM users u WHERE u.userid = st.lphone1"
                        + " AND u.password = ? AND u.userrole = 'PARENTS') ORDER BY st.regno", a[0], a[1]));

        // GetReceiptDetails(receipt number): one row per fee head of the receipt (one row with an
        // empty accname when it has none), each carrying the receipt's header fields.
        service.add("GetReceiptDetails", (db, a) -> table(db,
                "SELECT r.kind || '-' || r.sno AS \"sno\", FORMATDATETIME(r.sdate, 'dd/MM/yyyy') AS \"sdate\","
                        + " r.instmonth, r.remarks, r.oldfee, r.otherchg, r.latefee, r.discount, r.gross, r.curbalance,"
                        + " COALESCE(i.instmonth, '') AS \"inst_mnt\", COALESCE(ac.accname, '') AS \"accname\","
                        + " COALESCE(CAST(h.amt AS VARCHAR), '') AS \"amt\""
                        + " FROM receipts r LEFT JOIN receipt_heads h ON h.sno = r.sno"
                        + " LEFT JOIN accounts ac ON ac.accno = h.accno LEFT JOIN installments i ON i.instno = h.instno"
                        + " WHERE r.sno = ? ORDER BY h.instno, h.accno", number(a[0])));
    }
}
