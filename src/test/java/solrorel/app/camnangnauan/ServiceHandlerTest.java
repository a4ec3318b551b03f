/*
 * Calls ServiceHandler against the backend and against a closed port. A known category returns a
 * body containing "Sinh tố", while a missing dish id and a refused connection both return null.
 */
package solrorel.app.camnangnauan;

import org.junit.Test;

import java.net.ServerSocket;

import solrorel.app.camnangnauan.Config.Api;
import solrorel.app.camnangnauan.Untis.ServiceHandler;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ServiceHandlerTest extends ScreenTestBase {
    @Test
    public void returnsTheBodyOrNullWhenTheCallFails() throws Exception {
        ServiceHandler handler = new ServiceHandler();
        assertTrue(handler.makeServiceCall(Api.API_CA + "categoryfoody?category=do-uong", 1).contains("Sinh tố"));
        assertNull(handler.makeServiceCall(Api.API_CA + "foodydetail?id=0", 1));
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the call fails to connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertNull(handler.makeServiceCall("http://127.0.0.1:" + closedPort + "/", 1));
    }
}
