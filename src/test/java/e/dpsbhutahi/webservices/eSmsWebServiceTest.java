/*
 * Calls the eSmsWebService helpers against a SchoolService on a free local port, checking both a
 * parsed JSON reply and the empty string returned when nothing listens at the address.
 */
package e.dpsbhutahi.webservices;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.net.ServerSocket;

import schoolservice.SchoolService;

public class eSmsWebServiceTest {

    @Test
    public void callsAnOperationOfTheService() throws Exception {
        // Port 0 takes any free port, and the finally block stops the server even when an
        // assertion fails.
        SchoolService service = SchoolService.start(0);
        try {
            String reply = eSmsWebService.StudentDashboard("http://tempuri.org/", service.url(), "GetStudentList", "9800000001", "1234");
            JSONArray students = new JSONObject(reply).getJSONArray("Table1");
            assertEquals(2, students.length());
            assertEquals("DIYA KUMARI", students.getJSONObject(1).getString("studentname"));
            assertEquals("VI", students.getJSONObject(1).getString("class"));
        } finally {
            service.stop();
        }
    }

    @Test
    public void answersEmptyWhenNothingListens() throws Exception {
        int port;
        // The socket is closed before the call, so the port was free a moment ago and most likely
        // has no listener; the helper then gives "" instead of throwing.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        assertEquals("", eSmsWebService.GetMasterRecord("http://tempuri.org/", "http://localhost:" + port + "/WebService.asmx", "GetDSlider"));
    }
}
