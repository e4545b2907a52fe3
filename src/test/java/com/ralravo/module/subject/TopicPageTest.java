package com.ralravo.module.subject;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.ralravo.AppSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: a topic link (as a CMS banner or a message gives it) opens the topic page with the server's floors (banner, coupon, goods). */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the list lays out its goods floor below the banner and coupon floors
@Config(qualifiers = "w400dp-h3000dp")
public class TopicPageTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void topicLinkOpensTheTopicPage() throws Exception {
        AppSteps.mainScreen();
        // the link as Android hands it on: a VIEW intent resolved through the manifest's filters
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=14&url=1&name=Summer%20sale"));
        ResolveInfo found = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(view, 0);
        view.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        Activity next = AppLauncher.follow(Robolectric.buildActivity(Class.forName(found.activityInfo.name).asSubclass(Activity.class), view).setup().get(), 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Activity topic = AppLauncher.follow(next, 1500);
        assertEquals(NativeSubjectActivity.class, topic.getClass());
        List<String> texts = AppLauncher.shownTexts(topic.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Summer sale"));
        // the goods floor lists the server's goods of the floor's category, with their prices
        assertTrue(texts.toString(), texts.contains("$29.50"));
        assertTrue(texts.toString(), texts.contains("$41.00"));
    }
}
