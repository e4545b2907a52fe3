/*
 * Signs a user in, opens the main screen, then lets an uncaught exception end a worker thread. It
 * asserts that afterwards the main screen is finishing and the user is no longer signed in.
 */
package app.crash;

import android.app.Activity;

import com.ralravo.AppSteps;
import com.ralravo.remote.model.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The crash handler MyApplication installs: an uncaught exception clears the stored settings (the session with them) and closes the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void aCrashClearsTheStoreAndClosesTheScreens() throws Exception {
        AppSteps.signIn("crash@example.com");
        Activity main = AppSteps.mainScreen();
        // Confirms the session exists, so the final check shows the crash cleared it.
        assertTrue(UserManager.getInstance().isLogin());

        // A separate thread sends the exception to the uncaught exception handler without failing
        // the test thread itself.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("a crash on a worker thread");
        });
        worker.start();
        // The handler runs on the dying thread before it ends, so after join its effects are
        // visible to the assertions.
        worker.join();
        assertTrue(main.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
