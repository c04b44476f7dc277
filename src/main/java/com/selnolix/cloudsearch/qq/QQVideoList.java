/*
 * Holds one search item as fastjson reads it from the response list, with each field bound to its
 * JSON key by @JSONField.
 */
package com.selnolix.cloudsearch.qq;

import com.alibaba.fastjson.annotation.JSONField;

public class QQVideoList {
    @JSONField(name = "actor")
    private String actor;
    @JSONField(name = "title")
    private String title;
    /**
     * Bound to the JSON key type. realSearch passes this code to CategoryHelper.getCatagory to get
     * the category label.
     */
    @JSONField(name = "type")
    private int catagory;
    /**
     * realSearch stores this value as the target of each ResultInfo, alongside the title, pic_url
     * and actor values.
     */
    @JSONField(name = "target")
    private String target;
    @JSONField(name = "pic_url")
    private String picUrl;
    @JSONField(name = "corver_id")
    private String corver_id;

   

    public int getCatagory() {
        return catagory;
    }

    public void setCatagory(int catagory) {
        this.catagory = catagory;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    
    public String getCorver_id() {
        return corver_id;
    }

    public void setCorver_id(String corver_id) {
        this.corver_id = corver_id;
    }
}
