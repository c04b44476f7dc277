/*
 * Carries one search result as seven strings, set once by the constructor and read back through
 * getters, with no setters to change them later. Values are kept exactly as passed, so a null
 * given by a caller, such as an absent attribute read by KKPushHandler, comes back null from the
 * matching getter.
 */
package com.selnolix.common;

/**
 * One search result as the host app shows it.
 */
public class ResultInfo {
    private String title;
    private String picUrl;
    private String target;
    private String sourceName;
    private String director;
    private String actor;
    private String category;

    public ResultInfo(String title, String picUrl, String target, String sourceName,
            String director, String actor, String category) {
        this.title = title;
        this.picUrl = picUrl;
        this.target = target;
        this.sourceName = sourceName;
        this.director = director;
        this.actor = actor;
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTarget() {
        return target;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getDirector() {
        return director;
    }

    public String getActor() {
        return actor;
    }

    public String getCategory() {
        return category;
    }
}
