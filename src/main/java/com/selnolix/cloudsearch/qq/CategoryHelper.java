/*
 * Holds two fixed lookup tables, filled once when the class loads. The first turns the numeric
 * type code of a search result into a category label. The second picks the base URL of the search
 * host for a platform name. QQ reads the host table when it is constructed and the category table
 * when it converts each parsed result, and nothing here changes either table afterwards.
 */
package com.selnolix.cloudsearch.qq;

import java.util.HashMap;
import java.util.Map;

public final class CategoryHelper {

    /**
     * Keyed by the integer read from each result's type field. The codes are not contiguous, so
     * lookups go through the map rather than an array index.
     */
    private static Map<Integer, String> mCatagorys = new HashMap<Integer, String>();
    private static Map<String, String> mDomainName;

    static {
        mCatagorys.put(1, "电影");
        mCatagorys.put(2, "电视剧");
        mCatagorys.put(3, "动漫");
        mCatagorys.put(4, "体育");
        mCatagorys.put(5, "娱乐");
        mCatagorys.put(6, "游戏");
        mCatagorys.put(7, "播客");
        mCatagorys.put(8, "热点");
        mCatagorys.put(9, "纪录片");
        mCatagorys.put(10, "综艺");
        mCatagorys.put(11, "春晚");
        mCatagorys.put(12, "两会");
        mCatagorys.put(13, "花儿朵朵");
        mCatagorys.put(99, "快女");
        mCatagorys.put(103, "原创");
        mCatagorys.put(15, "英超");
        mCatagorys.put(17, "意甲");
        mCatagorys.put(97, "亚运会");
        mCatagorys.put(18, "世博");
        mCatagorys.put(19, "快男");
        mCatagorys.put(98, "高清体验专区");
        mCatagorys.put(21, "世界杯");
        mCatagorys.put(22, "MV");
        mCatagorys.put(23, "新闻");
        mCatagorys.put(24, "财经");
        mCatagorys.put(25, "时尚");
        mCatagorys.put(26, "旅游");
        mCatagorys.put(27, "教育");
        mCatagorys.put(28, "科技");
        mCatagorys.put(29, "汽车");
        mCatagorys.put(30, "房产");
        mCatagorys.put(31, "生活");
        mCatagorys.put(32, "其他");
        mCatagorys.put(33, "NBAVIP");
        mCatagorys.put(100, "在线学习");
        mCatagorys.put(34, "NBAliveu");
        mCatagorys.put(35, "NBArealtime");
        mCatagorys.put(102, "2012欧洲杯");
        mCatagorys.put(101, "2012伦敦奥运会");
        mCatagorys.put(60, "母婴");
        mCatagorys.put(37, "微讲堂");
        mCatagorys.put(38, "MV2");
        mCatagorys.put(200, "mv1");
        mCatagorys.put(104, "热享");
        mCatagorys.put(105, "拍客");
        mCatagorys.put(106, "腾讯大讲堂");

        mCatagorys.put(39, "收费");
        mCatagorys.put(40, "广告");
        mCatagorys.put(41, "自拍");
        mCatagorys.put(42, "猎奇");
        mCatagorys.put(43, "搞笑");
        mCatagorys.put(44, "面包测试");
        mCatagorys.put(45, "儒释道");
        mCatagorys.put(46, "微电影");
        mCatagorys.put(47, "付费");
        mCatagorys.put(48, "storm测试");
        mCatagorys.put(49, "精品课");
        mCatagorys.put(50, "合作");
        mCatagorys.put(51, "文化");

        // Keys must match the platform name string exactly, since a HashMap lookup is
        // case-sensitive and does no partial matching.
        mDomainName=new HashMap<String, String>();
        mDomainName.put("hisiv500", "http://tv.cp81.ott.cibntv.net");
        mDomainName.put("rtd2991m", "http://tv.t002.ottcn.com");
        mDomainName.put("rtd2998", "http://tv.t002.ottcn.com");
        mDomainName.put("mstar6a638", "http://tv.ott.video.qq.com");
    }

    /**
     * Returns null for any code not put above, for example 14 or 36, and realSearch passes that
     * null straight into the ResultInfo it builds.
     */
    public static String getCatagory(int key) {
        return mCatagorys.get(key);
    }
    
    /**
     * Any unlisted name falls back to the default host, and so does a null name, since HashMap
     * accepts a null key. Two of the listed platforms map to that same default, so the result is
     * never null.
     */
    public static String getDomainName(String name){
        String domainName=mDomainName.get(name);
        if(domainName==null){
            domainName="http://tv.t002.ottcn.com";
        }
        return domainName;
    }

}
