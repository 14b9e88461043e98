-- Stand-in school web service, the parent screens' own data: exams, homework, news, the dashboard
-- slider, late fines and feedback. Dates follow the day the service starts.
CREATE TABLE exams (classcode INT, examname VARCHAR(40), subject VARCHAR(40), examdate DATE);
CREATE TABLE homework (classcode INT, secno INT, hdate DATE, subject VARCHAR(40), work VARCHAR(200));
CREATE TABLE news (sno INT PRIMARY KEY, ndate DATE, news VARCHAR(200));
CREATE TABLE dslider (sno INT PRIMARY KEY, slider_pic VARCHAR(100), pic_title VARCHAR(60));
-- Late fines charged to a student and still unpaid.
CREATE TABLE late_fines (regno INT, amount DECIMAL(10, 2));
CREATE TABLE feedback_types (sno INT PRIMARY KEY, sname VARCHAR(40));
CREATE TABLE feedbacks (fdate DATE, regno INT, ftype INT, feedback VARCHAR(1000));
INSERT INTO exams VALUES
 (5, 'UNIT TEST 1', 'MATHEMATICS', DATEADD('DAY', -20, CURRENT_DATE)),
 (5, 'HALF YEARLY', 'ENGLISH', DATEADD('DAY', 5, CURRENT_DATE)),
 (5, 'HALF YEARLY', 'SCIENCE', DATEADD('DAY', 7, CURRENT_DATE)),
 (6, 'HALF YEARLY', 'HINDI', DATEADD('DAY', 6, CURRENT_DATE));
INSERT INTO homework VALUES
 (5, 1, CURRENT_DATE, 'MATHEMATICS', 'Exercise 4.2, questions 1 to 10'),
 (5, 1, CURRENT_DATE, 'ENGLISH', 'Write a letter to your friend'),
 (5, 1, DATEADD('DAY', -1, CURRENT_DATE), 'SCIENCE', 'Draw the water cycle'),
 (6, 2, DATEADD('DAY', -1, CURRENT_DATE), 'HINDI', 'Read chapter 3');
INSERT INTO news VALUES
 (1, DATEADD('DAY', -10, CURRENT_DATE), 'The school stays closed on Friday for the festival.'),
 (2, CURRENT_DATE, 'Annual sports day on Saturday: parents are welcome.'),
 (3, DATEADD('DAY', 3, CURRENT_DATE), 'Half yearly results will be out next week.');
INSERT INTO dslider VALUES (1, 'slider/annualday.jpg', 'Annual Day'), (2, 'slider/sciencefair.jpg', 'Science Fair');
INSERT INTO late_fines VALUES (1001, 100);
INSERT INTO feedback_types VALUES (1, 'ACADEMICS'), (2, 'TRANSPORT'), (3, 'SUGGESTION');
