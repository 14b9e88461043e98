-- The stand-in school web service's data: what the login, the student lists, fees, dues,
-- receipts and attendance share. Each area's own tables are in its own file beside this one.
CREATE TABLE school (companyname VARCHAR(100), base_image_url VARCHAR(200), app_version VARCHAR(20), payment_flag VARCHAR(1));
CREATE TABLE session (sesscode INT PRIMARY KEY, sessname VARCHAR(20), iscurrent INT);
CREATE TABLE classes (classcode INT PRIMARY KEY, classname VARCHAR(20), orderno INT);
CREATE TABLE sections (secno INT PRIMARY KEY, secname VARCHAR(5));
CREATE TABLE students (
    regno INT PRIMARY KEY, studentname VARCHAR(60), classcode INT, secno INT, sesscode INT, roll INT, dob DATE,
    fathername VARCHAR(60), mothername VARCHAR(60), localaddress VARCHAR(120),
    lphone1 VARCHAR(15), lphone2 VARCHAR(15), pphone1 VARCHAR(15), pphone2 VARCHAR(15),
    routename VARCHAR(40), busname VARCHAR(40), drivername VARCHAR(60),
    driverph1 VARCHAR(15), driverph2 VARCHAR(15), driverph3 VARCHAR(15),
    hostel INT, transport INT);
CREATE TABLE employees (empsno INT PRIMARY KEY, empname VARCHAR(60), designation VARCHAR(40), mobile VARCHAR(15));
-- A parent's user id is the mobile number kept as the students' lphone1.
CREATE TABLE users (userid VARCHAR(30) PRIMARY KEY, password VARCHAR(30), userrole VARCHAR(10), empsno INT, access_enq_teacher INT);
CREATE TABLE teacher_classes (empsno INT, classcode INT, secno INT);
CREATE TABLE installments (instno INT PRIMARY KEY, instmonth VARCHAR(12));
CREATE TABLE accounts (accno INT PRIMARY KEY, accname VARCHAR(40));
-- Unpaid fees of this session, per student, installment month and fee head.
CREATE TABLE dues (billno INT, regno INT, instno INT, accno INT, dues DECIMAL(10, 2));
-- Unpaid fees brought from earlier sessions.
CREATE TABLE olddues (regno INT, amount DECIMAL(10, 2));
-- Receipts: kind FRT (fee) or MRT (miscellaneous); sno is unique over both kinds.
CREATE TABLE receipts (
    sno INT PRIMARY KEY, kind VARCHAR(3), regno INT, sdate DATE, instmonth VARCHAR(60),
    oldfee DECIMAL(10, 2), otherchg DECIMAL(10, 2), latefee DECIMAL(10, 2), discount DECIMAL(10, 2),
    gross DECIMAL(10, 2), curbalance DECIMAL(10, 2), remarks VARCHAR(120));
CREATE TABLE receipt_heads (sno INT, instno INT, accno INT, amt DECIMAL(10, 2));
CREATE TABLE attendance (regno INT, adate DATE, present INT);
CREATE TABLE emp_attendance (empsno INT, adate DATE, present INT);
