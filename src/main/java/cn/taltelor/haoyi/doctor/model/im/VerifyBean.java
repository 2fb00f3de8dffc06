/*
 * Holds a chat session's status code and uid, plus a nested InfoBean with patient and inquiry
 * details. The status int reads 0 when absent, and info stays null until set, so code that reads
 * patient fields needs a null check on info first.
 */
package cn.taltelor.haoyi.doctor.model.im;

/** Inquiry state of a chat session (status 1 = in progress). */
public class VerifyBean {
    /**
     * Only status 1 has a stated meaning. Any other value, including the default of 0, should not
     * be treated as in progress.
     */
    private int status;
    private String uid;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /** Patient and inquiry; overTimestamp is in seconds. */
    public static class InfoBean {
        private String pname;
        /**
         * pgender is an int code that reads 0 when never set.
         */
        private int pgender;
        private String page;
        private String pid;
        private String lastInquiryId;
        /**
         * The value is in seconds, so divide System.currentTimeMillis() by 1000 before comparing,
         * or multiply this value by 1000; for example, 120 seconds equals 120000 ms.
         */
        private long overTimestamp;

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public int getPgender() {
            return pgender;
        }

        public void setPgender(int pgender) {
            this.pgender = pgender;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getLastInquiryId() {
            return lastInquiryId;
        }

        public void setLastInquiryId(String lastInquiryId) {
            this.lastInquiryId = lastInquiryId;
        }

        public long getOverTimestamp() {
            return overTimestamp;
        }

        public void setOverTimestamp(long overTimestamp) {
            this.overTimestamp = overTimestamp;
        }
    }
}
