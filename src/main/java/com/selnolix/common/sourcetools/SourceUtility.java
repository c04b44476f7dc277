/*
 * Helpers shared by sources: a test for Chinese characters, a SAX pass that fills a KKPushHandler
 * and returns that handler's list, and a GET to the maker's server. Network failures and
 * non-success replies come back as null through OKHttpUtils.get.
 */
package com.selnolix.common.sourcetools;

import android.content.Context;

import com.selnolix.common.ResultInfo;
import com.selnolix.common.xmlhandler.KKPushHandler;
import com.selnolix.passport.service.UserInfo;

import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public final class SourceUtility {
    public static final String SELNOLIX_SERVER = "http://cloud.selnolix.com/";
    private static final Pattern CN = Pattern.compile("[\u4e00-\u9fa5]");

    public static boolean isHasCN(String text) {
        return CN.matcher(text).find();
    }

    public static List<ResultInfo> parserXML(KKPushHandler handler, InputSource source) throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(source, handler);
        return handler.getResults();
    }

    /**
     * Asks the maker's server for query on behalf of the user; returns the reply, or null.
     */
    public static String getResultFromSelnolixServer(Context context, UserInfo info, String query,
            int requestCode) {
        // query must already hold its '?' and its own parameters, because the user id and code are
        // joined with '&'. For example, query getdemandinfoext?idname=QQ&version=v1.0 with user u1
        // and code 3900 gives the URL that QQTest expects.
        return OKHttpUtils.get(SELNOLIX_SERVER + query + "&userid=" + info.getUserId()
                + "&code=" + requestCode);
    }
}
