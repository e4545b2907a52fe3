/*
 * Starts the app's mock server once, drives the app to its main screen, then checks the events the
 * server received. The test passes if any event has a path starting with gla/ and an event_name of
 * enter_app.
 */
package analytics.gla;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertTrue;

/** The app's own usage-event uploader posts the events of a run (here: entering the app) to the server. */
@RunWith(RobolectricTestRunner.class)
public class UsageEventsTest {

    @BeforeClass
    public static void server() {
        // Runs once before every test in the class, so all tests share one server.
        AppLauncher.startServer();
    }

    @Test
    public void eventsOfARunReachTheServer() throws Exception {
        AppLauncher.follow(AppSteps.mainScreen(), 3000);
        List<JsonObject> events = AppLauncher.server().events();
        // The failure message lists every received event, and e.has guards the event_name lookup
        // on events without one.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.get("_path").getAsString().startsWith("gla/")
                && e.has("event_name") && "enter_app".equals(e.get("event_name").getAsString())));
    }
}
