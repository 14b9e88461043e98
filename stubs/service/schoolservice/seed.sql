-- Stand-in school web service, seed data: a small school: one session, classes V and VI with
-- sections A and B, six students, a parent with two children, a teacher and the admin. Dates follow
-- the day the service starts.
INSERT INTO school VALUES ('Model Public School', 'http://localhost/images/', '1.0', '1');
INSERT INTO session VALUES (1, '2026-27', 1);
INSERT INTO classes VALUES (5, 'V', 5), (6, 'VI', 6), (7, 'VII', 7);
INSERT INTO sections VALUES (1, 'A'), (2, 'B');
INSERT INTO students VALUES
 (1001, 'AARAV KUMAR', 5, 1, 1, 1, DATEADD('YEAR', -10, CURRENT_DATE), 'RAJESH KUMAR', 'SEEMA DEVI', 'Ward 4, Bhutahi',
  '9800000001', '9800000001', '9811111111', '', 'ROUTE 1', 'BUS 1', 'RAMESH YADAV', '9822222222', '9822222222', '9822222223', 0, 1),
 (1002, 'DIYA KUMARI', 6, 2, 1, 3, DATE '2014-08-15', 'RAJESH KUMAR', 'SEEMA DEVI', 'Ward 4, Bhutahi',
  '9800000001', '9833333333', '', '9833333333', '', '', '', '', '', '', 1, 0),
 (1003, 'ROHAN SINGH', 5, 1, 1, 2, DATE '2015-02-11', 'AMIT SINGH', 'NEHA SINGH', 'Main Road, Bhutahi',
  '9844444444', '', '9855555555', '', 'ROUTE 1', 'BUS 1', 'RAMESH YADAV', '', '', '', 0, 1),
 (1004, 'PRIYA SHARMA', 5, 2, 1, 1, DATE '2015-06-30', 'VIKAS SHARMA', 'RITA SHARMA', 'Station Road, Bhutahi',
  '9866666666', '9866666667', '', '', '', '', '', '', '', '', 0, 0),
 (1005, 'KABIR DAS', 6, 1, 1, 4, DATE '2014-11-02', 'MOHAN DAS', 'GITA DAS', 'Bazar, Bhutahi',
  '', '', '', '', '', '', '', '', '', '', 1, 0),
 (1006, 'MEERA NAIR', 6, 2, 1, 2, DATE '2014-03-21', 'SURESH NAIR', 'LATA NAIR', 'College Road, Bhutahi',
  '9877777777', '', '9877777777', '9888888888', 'ROUTE 2', 'BUS 2', 'SHYAM PRASAD', '9899999999', '', '', 0, 1);
INSERT INTO employees VALUES (1, 'SUNITA VERMA', 'TEACHER', '9700000001'), (2, 'ANIL GUPTA', 'OFFICE ADMIN', '9700000002');
INSERT INTO users VALUES ('9800000001', '1234', 'PARENTS', NULL, 0), ('teacher', '1234', 'TEACHER', 1, 1), ('admin', '1234', 'ADMIN', 2, 1);
INSERT INTO teacher_classes VALUES (1, 5, 1), (1, 6, 2);
INSERT INTO installments VALUES (1, 'APRIL'), (2, 'MAY'), (3, 'JUNE'), (4, 'JULY'), (5, 'AUGUST'), (6, 'SEPTEMBER'),
 (7, 'OCTOBER'), (8, 'NOVEMBER'), (9, 'DECEMBER'), (10, 'JANUARY'), (11, 'FEBRUARY'), (12, 'MARCH');
INSERT INTO accounts VALUES (1, 'TUITION FEE'), (2, 'TRANSPORT FEE'), (3, 'HOSTEL FEE'), (4, 'EXAM FEE');
INSERT INTO dues VALUES
 (501, 1001, 8, 1, 1500), (501, 1001, 8, 2, 500), (502, 1001, 9, 1, 1500), (502, 1001, 9, 2, 500), (502, 1001, 9, 4, 250),
 (503, 1001, 10, 1, 1500),
 (504, 1002, 9, 1, 1600), (504, 1002, 9, 3, 3000),
 (505, 1003, 9, 1, 1500), (505, 1003, 9, 2, 500),
 (506, 1004, 8, 1, 1500), (507, 1004, 9, 1, 1500),
 (508, 1006, 9, 1, 1600), (508, 1006, 9, 2, 600);
INSERT INTO olddues VALUES (1001, 750), (1004, 1200);
INSERT INTO receipts VALUES
 (1, 'FRT', 1001, DATEADD('DAY', -200, CURRENT_DATE), 'APRIL-JULY', 0, 0, 0, 0, 8000, 0, ''),
 (2, 'FRT', 1001, DATEADD('DAY', -60, CURRENT_DATE), 'AUGUST-OCTOBER', 0, 100, 50, 150, 6000, 0, 'Paid at counter'),
 (3, 'FRT', 1002, DATEADD('DAY', -30, CURRENT_DATE), 'APRIL-NOVEMBER', 0, 0, 0, 0, 36800, 0, ''),
 (4, 'MRT', 1003, CURRENT_DATE, '', 0, 500, 0, 0, 500, 0, 'Uniform'),
 (5, 'FRT', 1005, CURRENT_DATE, 'DECEMBER', 0, 0, 0, 0, 4600, 0, ''),
 (6, 'FRT', 1006, DATEADD('DAY', -1, CURRENT_DATE), 'NOVEMBER', 0, 0, 0, 0, 2200, 2200, '');
INSERT INTO receipt_heads VALUES
 (1, 1, 1, 6000), (1, 1, 2, 2000), (2, 5, 1, 4500), (2, 5, 2, 1500), (3, 1, 1, 12800), (3, 1, 3, 24000),
 (5, 9, 1, 1600), (5, 9, 3, 3000), (6, 8, 1, 1600), (6, 8, 2, 600);
INSERT INTO attendance VALUES
 (1001, CURRENT_DATE, 1), (1003, CURRENT_DATE, 0), (1004, CURRENT_DATE, 1),
 (1002, CURRENT_DATE, 0), (1005, CURRENT_DATE, 1), (1006, CURRENT_DATE, 1);
INSERT INTO emp_attendance VALUES (1, CURRENT_DATE, 1), (2, CURRENT_DATE, 0);
