/*
 * Plain holder for one student's details as strings, plus a selection flag and an entered mark,
 * filled and read through paired getters and setters. No setter checks or converts its value: each
 * is stored as given, a string field stays null until set, and present starts false.
 */
package e.dpsbhutahi.models;

/**
 * One student row as the student lists show it. present is the selection of check lists, ObtMrk
 * the grade or mark entered for the student.
 */
public class studentlistModel {

    /**
     * Kept as text, so values such as the roll number or the phone are never parsed here.
     */
    private String RegNo, StudenName, Sec, Roll, Fathername, Mothername, Address, Ph, Dob;
    private String Routename, Clssname, Secname, Spic, Phnos, ObtMrk;
    private boolean present;

    public String getRegNo() { return RegNo; }
    public void setRegNo(String regNo) { RegNo = regNo; }

    public String getStudenName() { return StudenName; }
    public void setStudenName(String studenName) { StudenName = studenName; }

    public String getSec() { return Sec; }
    public void setSec(String sec) { Sec = sec; }

    public String getRoll() { return Roll; }
    public void setRoll(String roll) { Roll = roll; }

    public boolean getPresent() { return present; }
    public void setPresent(boolean present) { this.present = present; }

    public String getFathername() { return Fathername; }
    public void setFathername(String fathername) { Fathername = fathername; }

    public String getMothername() { return Mothername; }
    public void setMothername(String mothername) { Mothername = mothername; }

    public String getAddress() { return Address; }
    public void setAddress(String address) { Address = address; }

    public String getPh() { return Ph; }
    public void setPh(String ph) { Ph = ph; }

    public String getDob() { return Dob; }
    public void setDob(String dob) { Dob = dob; }

    public String getRoutename() { return Routename; }
    public void setRoutename(String routename) { Routename = routename; }

    public String getClssname() { return Clssname; }
    public void setClssname(String clssname) { Clssname = clssname; }

    public String getSecname() { return Secname; }
    public void setSecname(String secname) { Secname = secname; }

    public String getSpic() { return Spic; }
    public void setSpic(String spic) { Spic = spic; }

    /** The four parents' numbers joined by "@": lphone1, lphone2, pphone1, pphone2. */
    public String getPhnos() { return Phnos; }
    /**
     * The "@"-joined form is not checked; getPhnos returns exactly what was passed here.
     */
    public void setPhnos(String phnos) { Phnos = phnos; }

    public String getObtMrk() { return ObtMrk; }
    /**
     * A string, so a letter grade or a numeric mark fits the same field.
     */
    public void setObtMrk(String obtMrk) { ObtMrk = obtMrk; }
}
