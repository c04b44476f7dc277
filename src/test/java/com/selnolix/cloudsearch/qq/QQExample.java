/*
 * Drives the QQ source by hand, as the host would: it builds QQ by class name, runs tips and a
 * video search for each key, fetches the hot list for a user and prints every list. If any search
 * found a video, it fakes an installed player whose filter accepts that target's scheme. It then
 * calls startApk on the first target and prints the intent that was started.
 */
package com.selnolix.cloudsearch.qq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import com.selnolix.common.ResultInfo;
import com.selnolix.passport.service.UserInfo;

import java.lang.reflect.Constructor;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The host app's part, run by Robolectric as the Android host:
 * mvn -q test -Dtest=QQExample -Dkeys=熊,xcm -Duser=guest [-Dplatform=mstar6a638] with the proxy set.
 */
@RunWith(RobolectricTestRunner.class)
public class QQExample {

    @Test
    public void run() throws Exception {
        // Set before any search: SelnolixAddonAdapter returns Build.HARDWARE, which this shadow
        // overrides, and that value picks the search host.
        if (System.getProperty("platform") != null) {
            ShadowBuild.setHardware(System.getProperty("platform"));
        }
        Application app = RuntimeEnvironment.getApplication();
        Constructor<?> constructor = Class.forName("com.selnolix.cloudsearch.qq.QQ").getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        QQ qq = (QQ) constructor.newInstance(app);

        String first = null;
        for (String key : System.getProperty("keys", "熊").split(",")) {
            System.out.println("tips for " + key + ": " + qq.searchTips(key));
            List<ResultInfo> videos = qq.searchVideos(key);
            print("videos for " + key, videos);
            // Only the first key that has results sets first; later keys never replace it.
            if (first == null && !videos.isEmpty()) {
                first = videos.get(0).getTarget();
            }
        }
        // searchHot can return null, as QQTest shows for a 404, and print reports that as none.
        print("hot list", qq.searchHot(new UserInfo(System.getProperty("user", "guest"))));

        if (first != null) {
            // The device's player app, as installed: it resolves the results' targets.
            ComponentName player = new ComponentName("com.example.player", "com.example.player.Player");
            IntentFilter filter = new IntentFilter();
            filter.addDataScheme(Uri.parse(first).getScheme());
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
            qq.startApk(first);
            // Null here means startApk launched nothing.
            System.out.println("started: " + shadowOf(app).getNextStartedActivity());
        }
    }

    private static void print(String heading, List<ResultInfo> results) {
        System.out.println(heading + ": " + (results == null ? "none" : results.size()));
        if (results != null) {
            for (ResultInfo r : results) {
                System.out.println("  " + r.getTitle() + " | " + r.getCategory() + " | " + r.getActor() + " | " + r.getTarget());
            }
        }
    }
}
