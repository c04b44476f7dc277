/*
 * Gives fastjson a target for the search response: the top-level data object holds the item list,
 * the relative next-page path and a total.
 */
package com.selnolix.cloudsearch.qq;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class QQSearchObject {
	
	
	@JSONCreator
	public QQSearchObject(@JSONField(name = "data") QQVideoData data){
		this.data=data;
	}
	
	private QQVideoData data;

    public QQVideoData getVideoData() {
        return data;
    }
	
	public static class QQVideoData{
		/**
		 * fastjson calls this constructor and stores cgi_url as nextUrl. getVideosFromResult
		 * treats nextUrl as the path of the next page and stops paging when it is empty.
		 */
		@JSONCreator
		public QQVideoData(@JSONField(name = "cgi_url") String url,
			@JSONField(name = "list") List<QQVideoList> list,
		    @JSONField(name = "total") int total
		){
			this.nextUrl=url;
			this.list=list;
			this.total=total;
		}
		
		private String nextUrl;
		private List<QQVideoList> list;
		private int total;
		public String getNextUrl() {
			return nextUrl;
		}
		public int getTotal() {
			return total;
		}
		public List<QQVideoList> getList() {
			return list;
		}
	}
}
