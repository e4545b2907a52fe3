package stubs.host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host: starts the app in Robolectric as Android does. MyApplication comes from the manifest,
 * the launcher activity is the one the MAIN/LAUNCHER intent resolves to, and every activity the
 * app starts is started in turn while the main looper runs, until the app settles. It is not a
 * test of the app: `mvn -q test -Dtest=AppLauncher` runs it as the README's start command, against
 * the stand-in server (started here unless the setting ralravo.server names one already).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static StandInServer server;

    /** Starts the stand-in server and points the app at it; runs before the app is created. */
    @BeforeClass
    public static void startServer() {
        if (server == null && System.getProperty("ralravo.server") == null) {
            server = StandInServer.start(0);
            System.setProperty("ralravo.server", server.root());
        }
    }

    static {
        startServer();
    }

    /** The stand-in server started here (null when the setting ralravo.server names another). */
    public static StandInServer server() {
        return server;
    }

    /** Resolves the launcher intent, starts its activity and follows the activities it starts. */
    public static Activity launch(long settleMillis) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        startProviders(app);
        shown.clear();
        return follow(start(main), settleMillis);
    }

    private static boolean providersStarted;

    /** Creates the manifest's content providers once a process, as Android does when it starts the app (Robolectric doesn't). */
    private static void startProviders(Application app) {
        if (providersStarted) return;
        providersStarted = true;
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activities started, the top one last: all but the top are stopped, as Android keeps them. */
    private static final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    /**
     * Runs the app from the given activity, starting each activity it starts, until it settles. A new
     * activity pauses the top one and stops it once shown; a finished top one gives way to the one below,
     * which is restarted and resumed (in settle).
     */
    public static Activity follow(Activity current, long settleMillis) {
        Application app = ApplicationProvider.getApplicationContext();
        long end = System.currentTimeMillis() + settleMillis;
        while (System.currentTimeMillis() < end) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> below = shown.isEmpty() ? null : shown.get(shown.size() - 1).pause();
                current = start(next);
                if (below != null) below.stop();
                end = System.currentTimeMillis() + settleMillis;
            }
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            shown.add(controller.setup());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and lets the app's background requests come back; a finished top activity gives way, before and after. */
    public static void settle() {
        uncover();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (uncover()) shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finished top activity gives way to the one below, which is restarted and resumed; true when one did. */
    private static boolean uncover() {
        boolean any = false;
        for (int i = shown.size() - 1; i > 0 && shown.get(i).get().isFinishing(); i--) {
            shown.remove(i);
            any = true;
            if (!shown.get(i - 1).get().isFinishing()) shown.get(i - 1).restart().resume();
        }
        return any;
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        Activity shown = launch(Long.getLong("ralravo.settle", 3000L));
        System.out.println("Screen: " + shown.getClass().getName());
        for (String text : shownTexts(shown.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File(System.getProperty("ralravo.screenshot", "target/start-screen.png"));
        screenshot(shown, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
