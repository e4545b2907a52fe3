package app.settings2;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import com.ralravo.AppSteps;
import com.ralravo.remote.model.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import cache.FineCacheHelper;
import fz.cache.db.CacheManageDao;
import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The key-value store keeps the signed-in user across a restart: read back from its database once the in-memory state is built anew. */
@RunWith(RobolectricTestRunner.class)
public class StoreRestartTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** Drops the store's in-memory state as a new process starts without it: the open database, its DAO, the store itself. */
    private static void newProcess() throws Exception {
        Field helper = FineCacheHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        ((FineCacheHelper) helper.get(null)).close();
        helper.set(null, null);
        Field dao = CacheManageDao.class.getDeclaredField("instance");
        dao.setAccessible(true);
        dao.set(null, null);
        SettingsStore.init(new SettingsStore.Builder(ApplicationProvider.getApplicationContext()));
    }

    @Test
    public void signedInUserIsReadBackAfterARestart() throws Exception {
        String token = AppSteps.signIn("kept@example.com").token;
        newProcess();
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(token, UserManager.getInstance().getUserToken());

        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        List<String> texts = AppLauncher.shownTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Hi, kept"));
    }
}
