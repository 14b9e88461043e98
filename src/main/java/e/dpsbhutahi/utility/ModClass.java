package e.dpsbhutahi.utility;

/**
 * Values shared by every screen for the signed-in user. The service address is read from the
 * manifest when the app starts; the login fills the rest from the service's reply.
 */
public class ModClass {

    public static String ServiceNamespace = "";
    public static String ServiceUrl = "";

    public static String UserRole = "";
    public static String UserID = "";
    public static String Password = "";
    public static String RegNo = "";
    public static String empsno = "";
    public static String empname = "";
    public static String CompanyName = "";
    public static String Base_Image_Url = "";
    public static String ServerAppVer = "";
    /** "1" lets parents pay online; any other value shows the disabled message. */
    public static String payment_flag = "";
    /** 1 shows the enquiry and due-list rows of the teacher menu. */
    public static int access_enq_teacher = 0;
    /** 1 hides the student list row of the student menu. */
    public static int hidestduentlist = 0;

    /** The mode remarksentry opens in: "HOMEWORK" with remarksentry 0, or "" with remarksentry 1. */
    public static String hwslist = "";
    public static int remarksentry = 0;
    public static int editstduentpic = 0;
    /** 1 drops Picasso's cached student photos before they load again. */
    public static int invalidate_Picaso2 = 0;
}
