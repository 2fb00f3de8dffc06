/*
 * Holds a page of articles as a list of DataBean entries, each with an id, subject, creation time
 * and cover, all kept as strings. The outer class only wraps the list: a caller reads getData()
 * and then each entry's getters, and nothing is parsed or checked here.
 */
package cn.taltelor.haoyi.doctor.model;

import java.util.List;

/** Page of health articles shown on the home tabs. */
public class ArticleModel {

    /**
     * Stays null until setData is called, so callers must check it before iterating. The list
     * passed in is stored as given, not copied.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One article. */
    public static class DataBean {

        private String id;
        private String docSubject;
        private String createTime;
        /**
         * The cover is kept as the text received, and nothing here checks that it can be loaded.
         */
        private String cover;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDocSubject() {
            return docSubject;
        }

        public void setDocSubject(String docSubject) {
            this.docSubject = docSubject;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
