-- Stand-in school web service, the teacher area: exam types, the co-scholastic areas each exam type
-- assesses, their grades, the grade entries (tables named and filled by the SQL the co-scholastic
-- screen sends) and a teacher who may not see the enquiry and due-list rows.
CREATE TABLE exam_types (examcode INT PRIMARY KEY, examname VARCHAR(40));
CREATE TABLE cosch_areas (sno INT PRIMARY KEY, nam VARCHAR(60), examcode INT);
CREATE TABLE cosch_grades (acgrade VARCHAR(5), orderno INT);
-- An entry: a class, section and exam type; its lines: a student's grade in one area (gradeskillno).
CREATE TABLE AchivegradeEntry (sno INT PRIMARY KEY, sdate DATE, classcode INT, sectioncode INT, examtp INT);
CREATE TABLE AchievegradeEntryDetail (sno INT, regno INT, gradeskillno INT, gradeno VARCHAR(5));
INSERT INTO exam_types VALUES (1, 'HALF YEARLY'), (2, 'ANNUAL');
INSERT INTO cosch_areas VALUES (1, 'WORK EDUCATION', 1), (2, 'ART EDUCATION', 1), (3, 'WORK EDUCATION', 2),
 (4, 'HEALTH AND PHYSICAL EDUCATION', 2);
INSERT INTO cosch_grades VALUES ('A', 1), ('B', 2), ('C', 3);
INSERT INTO employees VALUES (3, 'MANOJ JHA', 'TEACHER', '9700000003');
INSERT INTO users VALUES ('teacher2', '1234', 'TEACHER', 3, 0);
