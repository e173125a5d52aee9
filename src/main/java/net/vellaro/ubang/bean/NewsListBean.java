package net.vellaro.ubang.bean;

import java.util.List;

/**
 * Holds news entries in public list alongside a separate totalCount that is not derived from
 * list's size. News is a non-static inner class, so creating one requires an enclosing
 * NewsListBean.
 */
public class NewsListBean {
    public class News {
        public String content;
        public String create_time;
        public String description;
        public String id;
        public String img_brief_url;//主页显示缩略图
        public String img_content_url;//内容页显示大图
        public String share_url;
        public String title;
        public String update_time;
        public String url;
    }
    public List<News> list;
    public int totalCount;
}
