/*
 * Pairs a date with a count, both stored as strings, so the count must be parsed before any
 * arithmetic, for example "12" to 12.
 */
package cn.taltelor.haoyi.doctor.model;

/** Service count of one day. */
public class ServiceReportModel {

    private String date;
    private String count;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
