package com.selnolix.common;

import com.selnolix.passport.service.UserInfo;

import java.util.List;

/**
 * A search source that the host app loads by class name.
 */
public abstract class VideoSource {

    public abstract List<String> searchTips(String keys);

    public abstract List<ResultInfo> searchVideos(String keys);

    public abstract String getSourceName();

    public abstract List<ResultInfo> searchHot(UserInfo info);
}
