package schoolservice;

import static schoolservice.SchoolService.number;
import static schoolservice.SchoolService.table;
import static schoolservice.SchoolService.update;
import static schoolservice.SchoolService.value;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * Part of the stand-in school web service (see SchoolService). Operations of the teacher area:
 * the co-scholastic entry's masters, students and grade entries.
 */
class TeacherOps {

    /** The lines of an entry (class, section, exam type) in one area for the students of a session. */
    private static final String ENTRY_LINES = " FROM AchivegradeEntry e JOIN AchievegradeEntryDetail d ON d.sno = e.sno"
            + " JOIN students st ON st.regno = d.regno WHERE e.classcode = ? AND e.sectioncode = ? AND e.examtp = ?"
            + " AND d.gradeskillno = ? AND st.sesscode = ?";

    static void register(SchoolService service) throws IOException, SQLException {
        service.runScript("teacher.sql");

        // Sessions, the current one first.
        service.add("Getsesionmaster", (db, a) -> table(db,
                "SELECT sesscode, sessname FROM session ORDER BY iscurrent DESC, sesscode DESC"));
        // Classes and sections: all of them, or (GetResult_*(empsno)) those the teacher teaches.
        service.add("Getclassmaster", (db, a) -> table(db,
                "SELECT classcode, classname AS \"class\" FROM classes ORDER BY orderno"));
        service.add("GetResult_classmaster", (db, a) -> table(db,
                "SELECT classcode, classname AS \"class\" FROM classes WHERE classcode IN"
                        + " (SELECT classcode FROM teacher_classes WHERE empsno = ?) ORDER BY orderno", number(a[0])));
        service.add("Getsectionmaster", (db, a) -> table(db,
                "SELECT secno AS \"SNO\", secname AS \"SECTION\" FROM sections ORDER BY secno"));
        service.add("GetResult_sectionmaster", (db, a) -> table(db,
                "SELECT secno AS \"SNO\", secname AS \"SECTION\" FROM sections WHERE secno IN"
                        + " (SELECT secno FROM teacher_classes WHERE empsno = ?) ORDER BY secno", number(a[0])));
        // Exam types and (GetCoschoList(exam)) the areas that exam type assesses, each after a row
        // "0" asking to select.
        service.add("GetExamType", (db, a) -> table(db,
                "SELECT * FROM (SELECT 0 AS \"ExamCode\", '-- Select Exam Type --' AS \"ExamName\""
                        + " UNION ALL SELECT examcode, examname FROM exam_types) ORDER BY \"ExamCode\""));
        service.add("GetCoschoList", (db, a) -> table(db,
                "SELECT * FROM (SELECT 0 AS sno, '-- Select Co-Scholastic --' AS nam"
                        + " UNION ALL SELECT sno, nam FROM cosch_areas WHERE examcode = ?) ORDER BY sno", number(a[0])));
        service.add("GetCoSchoolGrade", (db, a) -> table(db, "SELECT acgrade FROM cosch_grades ORDER BY orderno"));

        // bind_CoSchool_student(class@section@session@exam@area@order@count): the class's students
        // with no grade yet in that exam type and area, in the order asked, at most count of them
        // (or ALL); "0" when there is none.
        service.add("bind_CoSchool_student", (db, a) -> {
            String[] p = a[0].split("@", -1);
            String rows = table(db, "SELECT st.regno, st.studentname, st.roll FROM students st"
                    + " WHERE st.classcode = ? AND st.secno = ? AND st.sesscode = ? AND NOT EXISTS (SELECT 1"
                    + " FROM AchivegradeEntry e JOIN AchievegradeEntryDetail d ON d.sno = e.sno WHERE e.classcode = st.classcode"
                    + " AND e.sectioncode = st.secno AND e.examtp = ? AND d.gradeskillno = ? AND d.regno = st.regno)"
                    + orderBy(p[5]) + " LIMIT ?", number(p[0]), number(p[1]), number(p[2]), number(p[3]), number(p[4]),
                    p[6].equals("ALL") ? Integer.MAX_VALUE : number(p[6]));
            return rows.equals("{\"Table1\":[]}") ? "0" : rows;
        });

        // GetCoSchoolData(class,section,exam,area,session; order): the grades stored for it.
        service.add("GetCoSchoolData", (db, a) -> {
            String[] p = a[0].split(",");
            return table(db, "SELECT st.regno, st.studentname, st.roll, d.gradeno" + ENTRY_LINES + orderBy(a[1]),
                    number(p[0]), number(p[1]), number(p[2]), number(p[3]), number(p[4]));
        });

        // SCoScholaticSync(type@role, class,section,exam,area,empsno,session,date; sql): ACCEPT runs
        // the app's SQL (statements one a line, each with its values after it, a tab before each)
        // with "@" as a new entry number; MODIFY removes the entry's lines in that area and runs it
        // with the entry's own number; DELETE only removes them. Entries left with no line go too.
        // The rows written or removed; -1 for another role.
        service.add("SCoScholaticSync", (db, a) -> {
            String[] type = a[0].split("@", -1);
            if (!type[1].equals("TEACHER") && !type[1].equals("ADMIN")) {
                return "-1";
            }
            String[] p = a[1].split(",");
            Object[] entry = {number(p[0]), number(p[1]), number(p[2]), number(p[3]), number(p[5])};
            String sno = type[0].equals("MODIFY") ? value(db, "SELECT MIN(e.sno)" + ENTRY_LINES, entry) : null;
            if (sno == null) {
                sno = value(db, "SELECT COALESCE(MAX(sno), 0) + 1 FROM AchivegradeEntry");
            }
            int rows = 0;
            if (!type[0].equals("ACCEPT")) {
                rows = update(db, "DELETE FROM AchievegradeEntryDetail WHERE gradeskillno = ?"
                        + " AND regno IN (SELECT regno FROM students WHERE sesscode = ?) AND sno IN (SELECT sno"
                        + " FROM AchivegradeEntry WHERE classcode = ? AND sectioncode = ? AND examtp = ?)",
                        entry[3], entry[4], entry[0], entry[1], entry[2]);
                rows += update(db, "DELETE FROM AchivegradeEntry e WHERE classcode = ? AND sectioncode = ? AND examtp = ?"
                        + " AND NOT EXISTS (SELECT 1 FROM AchievegradeEntryDetail d WHERE d.sno = e.sno)",
                        entry[0], entry[1], entry[2]);
            }
            if (type[0].equals("DELETE")) {
                return String.valueOf(rows);
            }
            return String.valueOf(run(db, a[2], sno));
        });
    }

    /**
     * Runs SQL the app sent, a statement a line with "@" as the entry number and its values, tab
     * separated, as parameters; the rows it wrote.
     */
    private static int run(Connection db, String sql, String sno) throws SQLException {
        int rows = 0;
        for (String line : sql.split("\n")) {
            if (!line.isBlank()) {
                String[] parts = line.split("\t", -1);
                rows += update(db, parts[0].replace("@", sno), (Object[]) Arrays.copyOfRange(parts, 1, parts.length));
            }
        }
        return rows;
    }

    private static String orderBy(String order) {
        return order.endsWith("ROLL") ? " ORDER BY st.roll, st.studentname" : " ORDER BY st.studentname";
    }
}
