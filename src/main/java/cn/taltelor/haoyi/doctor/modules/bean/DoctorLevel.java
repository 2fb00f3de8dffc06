/*
 * Holds a code and a display title. toString shows the title, or "" when the title is null.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

public class DoctorLevel {
    public String code;
    public String title;

    public DoctorLevel(String c, String t) {
        code = c;
        title = t;
    }

    @Override
    public String toString() {
        return title == null ? "" : title;
    }
}
