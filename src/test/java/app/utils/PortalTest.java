/*
 * Runs Utils.Login_by and Utils.DownloadServers against a real local HTTP process. The static
 * block picks a free port and sets request.server.url before any test runs. @Before launches the
 * process once and reuses it while it lives. The process's output is also read back to check each
 * request's method and path.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Portal log-in and server-list download against the portal stand-in, stubs/Portal.java, started as the README starts it.
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    private static final String PORT;
    private static Process portal;
    private static BufferedReader portalLog;

    static {
        // Port 0 lets the OS choose a free port. The socket closes at the end of the try, which
        // leaves the port for the portal process to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            PORT = String.valueOf(socket.getLocalPort());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.setProperty("request.server.url", "http://127.0.0.1:" + PORT + "/");
    }

    @Before
    public void startPortal() throws Exception {
        // The process is restarted only if it is missing or dead. It is dead after
        // loginWithoutPortalGivesReason stops it.
        if (portal != null && portal.isAlive()) return;
        String java = System.getProperty("java.home") + "/bin/java";
        // The relative path means the tests must run from the project root. Merging stderr puts
        // startup errors into portalLog.
        portal = new ProcessBuilder(java, "stubs/Portal.java", PORT).redirectErrorStream(true).start();
        portalLog = new BufferedReader(new InputStreamReader(portal.getInputStream()));
        // This blocks until the portal prints its listening line after server.start(), so no
        // request is sent before the server is up.
        portalLog.readLine();
    }

    @AfterClass
    public static void stopPortal() throws Exception {
        // This also runs at class end after a test has already stopped the process. destroy and
        // waitFor on an ended process just return.
        portal.destroy();
        portal.waitFor();
    }

    @Test
    public void loginIsCheckedByThePortal() {
        StringBuffer log = new StringBuffer();
        assertTrue(Utils.Login_by("alice", "s3cret", log));
        assertTrue(Utils.Login_by("bob", "pass word&1", log));
        assertEquals("", log.toString());

        assertFalse(Utils.Login_by("alice", "wrong", log));
        // On failure, exactly this one message is appended to the log buffer.
        assertEquals("The authenticate info is not correct!", log.toString());
    }

    @Test
    public void loginKeepsCredentialsOutOfTheUrl() throws Exception {
        while (portalLog.ready()) portalLog.readLine();
        assertTrue(Utils.Login_by("alice", "s3cret", new StringBuffer()));
        // The portal prints the URI with any query. A bare path here shows the credentials went in
        // the POST body.
        assertEquals("POST /checkauth.php 200", portalLog.readLine());
    }

    @Test
    public void loginWithoutPortalGivesReason() throws Exception {
        stopPortal();
        StringBuffer log = new StringBuffer();
        assertFalse(Utils.Login_by("alice", "s3cret", log));
        assertTrue(log.toString(), log.toString().contains("refused"));
    }

    @Test
    public void downloadServersAppendsUsersServers() {
        // The result buffer is pre-filled to show that DownloadServers appends rather than
        // replaces.
        StringBuffer result = new StringBuffer("<!-- -->");
        StringBuffer errInfo = new StringBuffer();
        assertTrue(Utils.DownloadServers("bob", result, errInfo));
        assertEquals("<!-- --><Servers><ServerInfo><Address>nl1.vpn.example</Address><Port>1194</Port>"
                + "<Proto>udp</Proto></ServerInfo></Servers>", result.toString());
        assertEquals("", errInfo.toString());
    }

    @Test
    public void downloadServersForUnknownUserFails() {
        StringBuffer result = new StringBuffer();
        StringBuffer errInfo = new StringBuffer();
        assertFalse(Utils.DownloadServers("nobody", result, errInfo));
        assertEquals("", result.toString());
        assertTrue(errInfo.toString(), errInfo.toString().contains("404"));
    }
}
