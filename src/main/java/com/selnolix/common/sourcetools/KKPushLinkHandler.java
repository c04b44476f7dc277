package com.selnolix.common.sourcetools;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * Reads the link out of the maker's server reply: {@code <demandinfo><link>..</link></demandinfo>}.
 */
public class KKPushLinkHandler {

    public String getKKVideoPushLink(String reply) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(reply)))
                .getElementsByTagName("link").item(0).getTextContent().trim();
    }
}
