/*
 * Each test queues canned replies, builds a fresh QQ through its Context constructor and calls one
 * job. It then checks the returned results and the request lines in the order the server received
 * them. Since the server acts as proxy, each request line carries the full URL, so the host QQ
 * chose is visible.
 */
package com.selnolix.cloudsearch.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selnolix.common.ResultInfo;
import com.selnolix.common.VideoSource;
import com.selnolix.passport.service.UserInfo;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Runs each job of QQ as the host does, with this machine's MockWebServer as the HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class QQTest {
    /**
     * Kept with its trailing '?' so it serves both as the expected request prefix and as the path
     * in a page's next link.
     */
    private static final String SEARCH = "/i-tvbin/qtv_video/search/get_search_video?";
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
        // OkHttp's default proxy selector reads these properties, so every plain http request,
        // whatever its host, reaches this server with the absolute URL in its request line.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    private VideoSource load() throws Exception {
        java.lang.reflect.Constructor<?> c = Class.forName("com.selnolix.cloudsearch.qq.QQ")
                .getDeclaredConstructor(Context.class);
        c.setAccessible(true);
        return (VideoSource) c.newInstance(app);
    }

    private void enqueue(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    /**
     * Builds a search reply: an empty next link ends paging, and total is fixed at 9 whatever the
     * items.
     */
    private static String page(String next, String... items) {
        return "{\"data\":{\"cgi_url\":\"" + next + "\",\"list\":[" + String.join(",", items) + "],\"total\":9}}";
    }

    /**
     * No director key is written, and the test expects the director to come back as an empty
     * string.
     */
    private static String item(String title, int type) {
        return "{\"title\":\"" + title + "\",\"actor\":\"a " + title + "\",\"type\":" + type
                + ",\"target\":\"tenvideo2://" + title + "\",\"pic_url\":\"http://p/" + title + "\"}";
    }

    @Test
    public void keywordSearchFetchesEveryPage() throws Exception {
        // The first page's next link points to page_num=1 on the same host, so a second request is
        // expected; the second page's empty link stops paging.
        enqueue(page(SEARCH + "page_num=1", item("熊出没", 3)));
        enqueue(page("", item("熊猫", 9)));
        List<ResultInfo> res = load().searchVideos("熊");

        String first = server.takeRequest().getRequestLine();
        assertTrue(first, first.startsWith("GET http://tv.t002.ottcn.com" + SEARCH));
        // The Chinese key arrives percent-encoded in UTF-8 with search_type=2, and the space after
        // it shows it is the last parameter.
        assertTrue(first, first.contains("&search_type=2&key=%E7%86%8A "));
        assertEquals("GET http://tv.t002.ottcn.com" + SEARCH + "page_num=1 HTTP/1.1",
                server.takeRequest().getRequestLine());
        assertEquals(2, res.size());
        ResultInfo r = res.get(0);
        // The expected source name is QQ's full class name, and type 3 is expected to map to 动漫,
        // just as type 9 maps to 纪录片 below.
        assertEquals(Arrays.asList("熊出没", "http://p/熊出没", "tenvideo2://熊出没", "com.selnolix.cloudsearch.qq.QQ",
                "", "a 熊出没", "动漫"), Arrays.asList(r.getTitle(), r.getPicUrl(), r.getTarget(),
                r.getSourceName(), r.getDirector(), r.getActor(), r.getCategory()));
        assertEquals("纪录片", res.get(1).getCategory());
    }

    @Test
    public void laterPageWithNextLinkButNoListKeepsEarlierResults() throws Exception {
        enqueue(page(SEARCH + "page_num=1", item("熊出没", 3)));
        // This page carries a next link but no list; the first page's single result must survive.
        enqueue("{\"data\":{\"cgi_url\":\"" + SEARCH + "page_num=2\"}}");
        assertEquals(1, load().searchVideos("熊").size());
    }

    @Test
    public void initialsSearch() throws Exception {
        enqueue(page("", item("熊出没", 3)));
        assertEquals("熊出没", load().searchVideos("xcm").get(0).getTitle());
        // A key without Chinese characters is expected to use search_type=1.
        assertTrue(server.takeRequest().getRequestLine().contains("&search_type=1&key=xcm "));
    }

    @Test
    public void platformPicksHost() throws Exception {
        // This hardware name moves searches from tv.t002.ottcn.com to tv.ott.video.qq.com.
        ShadowBuild.setHardware("mstar6a638");
        enqueue(page(""));
        load().searchVideos("xcm");
        assertTrue(server.takeRequest().getRequestLine().startsWith("GET http://tv.ott.video.qq.com" + SEARCH));
    }

    @Test
    public void emptyReplyGivesEmptyList() throws Exception {
        // An empty body must yield an empty list, not null.
        enqueue("");
        assertTrue(load().searchVideos("熊").isEmpty());
    }

    @Test
    public void tipsKeepFirstFourThenSortTailByLength() throws Exception {
        enqueue(page("", item("dddd", 1), item("c", 1), item("bbb", 1), item("aa", 1),
                item("xxx", 1), item("yy", 1), item("zz", 1), item("w", 1)));
        // The first four titles keep their order, and the other four are sorted by length. That
        // gives w (1), then yy and zz (2, with yy first because it came first), then xxx (3).
        assertEquals(Arrays.asList("dddd", "c", "bbb", "aa", "w", "yy", "zz", "xxx"), load().searchTips("x"));
    }

    @Test
    public void hotListFollowsLinkFromMakersServer() throws Exception {
        enqueue("<demandinfo><link>http://cloud.selnolix.com/push/QQ.xml</link></demandinfo>");
        enqueue("<videos><video title=\"熊出没\" pic=\"p\" target=\"t\" director=\"d\" actor=\"a\" category=\"动漫\"/>"
                + "<video title=\"熊猫\"/></videos>");
        List<ResultInfo> res = load().searchHot(new UserInfo("u1"));

        // The maker's-server request joins idname QQ, version v1.0, user id u1 and request code
        // 3900.
        assertEquals("GET http://cloud.selnolix.com/getdemandinfoext?idname=QQ&version=v1.0&userid=u1&code=3900 HTTP/1.1",
                server.takeRequest().getRequestLine());
        assertEquals("GET http://cloud.selnolix.com/push/QQ.xml HTTP/1.1", server.takeRequest().getRequestLine());
        assertEquals(2, res.size());
        ResultInfo r = res.get(0);
        assertEquals(Arrays.asList("熊出没", "p", "t", "com.selnolix.cloudsearch.qq.QQ", "d", "a", "动漫"),
                Arrays.asList(r.getTitle(), r.getPicUrl(), r.getTarget(), r.getSourceName(),
                        r.getDirector(), r.getActor(), r.getCategory()));
        assertEquals("熊猫", res.get(1).getTitle());

        // A 404 on the link request makes searchHot return null, not an empty list.
        server.enqueue(new MockResponse().setResponseCode(404));
        assertNull(load().searchHot(new UserInfo("u1")));
    }

    @Test
    public void startApkStartsOnlyWhatResolves() throws Exception {
        ComponentName player = new ComponentName("com.example.player", "com.example.player.Play");
        IntentFilter filter = new IntentFilter();
        filter.addDataScheme("tenvideo2");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
        QQ qq = (QQ) load();

        // No activity accepts the other scheme, so nothing must start.
        qq.startApk("other://x");
        assertNull(shadowOf(app).getNextStartedActivity());
        qq.startApk("tenvideo2://?action=1&cover_id=abc");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("tenvideo2://?action=1&cover_id=abc", started.getDataString());
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
