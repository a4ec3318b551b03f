// Starts the backend stand-in (stubs/server.py on stubs/data) for the launcher and the tests, on a
// free port of 127.0.0.1, and points the app at it through the "camnangnauan.domain" setting.
package solrorel.app.camnangnauan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class BackendStandIn {
    private static Process server;

    public static synchronized void start() throws IOException {
        if (System.getProperty("camnangnauan.domain") != null) {
            return;
        }
        String stubs = System.getProperty("stubs.dir", "stubs");
        server = new ProcessBuilder("python3", stubs + "/server.py", "0", stubs + "/data")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // The server's first line is "port N".
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("camnangnauan.domain", "http://127.0.0.1:" + line.split(" ")[1] + "/");
    }

    public static synchronized void stop() {
        if (server != null) {
            server.destroy();
            server = null;
            System.clearProperty("camnangnauan.domain");
        }
    }
}
