/*
 * SAX handler that turns each video element into a ResultInfo, in document order. Every result
 * gets the source name passed at construction, and all other elements are ignored.
 */
package com.selnolix.common.xmlhandler;

import com.selnolix.common.ResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the hot list: {@code <videos><video title=".." pic=".." target=".." director=".."
 * actor=".." category=".."/>..</videos>}, one result a video element.
 */
public class KKPushHandler extends DefaultHandler {
    private final String sourceName;
    private final List<ResultInfo> results = new ArrayList<ResultInfo>();

    public KKPushHandler(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes a) {
        // qName is compared because a parser that is not namespace-aware may leave localName
        // empty; attributes that are absent give null fields.
        if ("video".equals(qName)) {
            results.add(new ResultInfo(a.getValue("title"), a.getValue("pic"), a.getValue("target"),
                    sourceName, a.getValue("director"), a.getValue("actor"), a.getValue("category")));
        }
    }

    /**
     * Returns the live list, which keeps growing if the same handler parses again.
     */
    public List<ResultInfo> getResults() {
        return results;
    }
}
