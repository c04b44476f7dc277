/*
 * Searches a remote video catalogue over HTTP and turns its JSON answers into ResultInfo entries
 * for the shared VideoSource interface. The constructor picks the search host from the platform
 * name and builds the base query string. searchVideos chooses a search type, realSearch fetches
 * the first page, and getVideosFromResult follows next-page links on the same host before each
 * item is mapped with its category label. searchTips reuses searchVideos for title suggestions,
 * while searchHot gets a push link through SourceUtility.getResultFromSelnolixServer and parses
 * the XML that link returns.
 */
package com.selnolix.cloudsearch.qq;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selnolix.common.ResultInfo;
import com.selnolix.common.VideoSource;
import com.selnolix.common.sourcetools.KKPushLinkHandler;
import com.selnolix.common.sourcetools.SelnolixAddonAdapter;
import com.selnolix.common.sourcetools.OKHttpUtils;
import com.selnolix.common.sourcetools.Print;
import com.selnolix.common.sourcetools.SourceUtility;
import com.selnolix.common.xmlhandler.KKPushHandler;
import com.selnolix.passport.service.UserInfo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.InputSource;

public class QQ extends VideoSource {
    private static final String QQ = "com.selnolix.cloudsearch.qq.QQ";
    /**
     * This field is static but assigned in the constructor, so every instance shares the host and
     * search URL of the most recent construction. Both are null until the first instance is built.
     */
    private static String DOMAIN_NAME;
	
	private static String SEARCH_URL;
    private static final int SELNOLIX_VIDEO_PUSH_SEARCH = 3900;

    private Context mContext;

    private QQ(Context context) {
        mContext = context.getApplicationContext();  
        
        String PlatFormName=SelnolixAddonAdapter.getInstance().getPlatFormName(context);
        Print.d("平台名称： "+PlatFormName);
        DOMAIN_NAME=CategoryHelper.getDomainName(PlatFormName);
        SEARCH_URL=DOMAIN_NAME+"/i-tvbin/qtv_video/search/get_search_video?" +
        		"page_size=15&page_num=0&tabid=0&format=json&Q-UA=QV%3D1%26PR%3DVIDEO%26PT%3DKK%26CHID%3D10009%26RL%3D" +
        		"1920*1080%26VN%3D1.3.0%26VN_CODE%3D124%26SV%3D4.4.2%26DV%3Ddredd%26VN_BUILD%3D27%26MD%3DMiBOX2%26BD%3Ddredd";
    }

    @Override
    public List<String> searchTips(String keys) {
        Print.d("QQ searchTips");
        List<ResultInfo> infos = searchVideos(keys);
        List<String> res = new ArrayList<String>();
        // add前4个
        int sortBegin = 4;
        // Caps the unsorted prefix at the result count. With fewer than four results, all of them
        // are copied in order and the sort loop below never runs.
        if (sortBegin >= infos.size()) {
            sortBegin = infos.size();
        }
        for (int i = 0; i < sortBegin; i++) {
            res.add(infos.get(i).getTitle());
        }

        // 后面的按标题长度插入排序
        int i, newPriority, oldPriority;
        // Each later title goes into the tail after the first four. The scan runs back from the
        // end while the tail title is longer, and a tie stops it, so equal lengths keep their
        // arrival order. For title lengths 5,2,7,3,6,4 the output lengths are 5,2,7,3,4,6.
        for (i = sortBegin; i < infos.size(); i++) {
            newPriority = infos.get(i).getTitle().length();
            int location;
            for (location = res.size(); location > sortBegin; location--) {
                oldPriority = res.get(location - 1).length();
                if (newPriority >= oldPriority) {
                    break;
                }
            }
            res.add(location, infos.get(i).getTitle());
        }
        return res;
    }

    @Override
    public List<ResultInfo> searchVideos(String keys) {
        // The two branches differ only in search_type: 2 when SourceUtility.isHasCN(keys) is true
        // and 1 otherwise. Both URL-encode the keys with Uri.encode.
        return SourceUtility.isHasCN(keys) ? queryKeyword(keys) : queryInitial(keys);
    }

    private List<ResultInfo> queryKeyword(String key) {
        Print.d("QQ queryKeyword");
        String url = SEARCH_URL + "&search_type=2" + "&key=" + Uri.encode(key);
        return realSearch(url);
    }

    private List<ResultInfo> queryInitial(String initials) {
        Print.d("QQ queryInitial");
        String url = SEARCH_URL + "&search_type=1" + "&key=" + Uri.encode(initials);
        return realSearch(url);
    }

    private List<ResultInfo> realSearch(String url) {
        Print.d("source", "qq keyword search url = " + url);
        List<ResultInfo> res = new ArrayList<ResultInfo>();
        // An empty or null response yields an empty list rather than null, so searchTips can read
        // its size directly.
        String result = OKHttpUtils.get(url);
        if (!TextUtils.isEmpty(result)) {
            List<QQVideoList> videos = getVideosFromResult(result);
            // A result whose type code is not in CategoryHelper gets a null category label.
            for (QQVideoList info : videos) {
                // add
                res.add(new ResultInfo(info.getTitle(), info.getPicUrl(), info
                        .getTarget(), getSourceName(), "", info.getActor(),
                        CategoryHelper.getCatagory(info.getCatagory())));
            }
        }
        Print.d("source", "qq finish");
        return res;
    }

    private List<QQVideoList> getVideosFromResult(String result) {
        List<QQVideoList> videos = new ArrayList<QQVideoList>();
        // If the first response has no data object or no list, nothing further is fetched and an
        // empty list is returned.
        QQSearchObject object = JSON.parseObject(result, QQSearchObject.class);
        if (object.getVideoData() != null && object.getVideoData().getList() != null) {
            List<QQVideoList> list = object.getVideoData().getList();
            // Keeps fetching while the response has a next-page link, and stops at the first empty
            // fetch or page without a list. Every page is appended to the first page's list. The link
            // is relative, so the current host is prefixed.
            while (!TextUtils.isEmpty(object.getVideoData().getNextUrl())) {
                String nextUrl = DOMAIN_NAME + object.getVideoData().getNextUrl();
                String temp = OKHttpUtils.get(nextUrl);
                if (TextUtils.isEmpty(temp)) {
                    break;
                }
                object = JSON.parseObject(temp, QQSearchObject.class);
                if (object.getVideoData() == null || object.getVideoData().getList() == null) {
                    break;
                }
                list.addAll(object.getVideoData().getList());
            }
            return list;
        } else {
            Print.d("source", "qq no result");
            return videos;
        }
    }

    public void startApk(String uri) {
        boolean isIntentSafe = false;
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager pm = mContext.getPackageManager();
        // The intent is started only when at least one activity can handle the URI, because
        // startActivity throws for an intent that no activity resolves. FLAG_ACTIVITY_NEW_TASK is
        // required because mContext is an application context, not an activity.
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        isIntentSafe = activities.size() > 0;
        if (isIntentSafe) {
            mContext.startActivity(intent);
        }
    }

    @Override
    public String getSourceName() {
        // The fully qualified class name is the source tag stored in every ResultInfo this class
        // builds and given to the hot-search XML handler.
        return QQ;
    }

    @Override
    public List<ResultInfo> searchHot(UserInfo info) {
        List<ResultInfo> res = new ArrayList<ResultInfo>();
        String query = "getdemandinfoext?idname=QQ&version=v1.0";
        Print.d("qq hot search url = " + query);
        try {
            // The server answer is not the list itself but a document holding a link. That link is
            // fetched, and its XML is parsed into results.
            String result = SourceUtility.getResultFromSelnolixServer(mContext, info, query, SELNOLIX_VIDEO_PUSH_SEARCH);
            // A null server answer returns null. Any exception while fetching or parsing is logged
            // and leaves res unassigned, so the empty list is returned.
            if (result == null) {
                return null;
            } else {
                KKPushLinkHandler handler = new KKPushLinkHandler();
                String link = handler.getKKVideoPushLink(result);
                Print.d("qq hotsearch link = " + link);
                result = OKHttpUtils.get(link);
                res = SourceUtility.parserXML(new KKPushHandler(getSourceName()), new InputSource(
                        new ByteArrayInputStream(result.getBytes())));
            }
        } catch (Exception e) {
            Print.e(e);
        }
        return res;
    }
}
