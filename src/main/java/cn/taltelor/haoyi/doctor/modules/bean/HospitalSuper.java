/*
 * Data holder for one page of hospital results: page counters plus the hospitals in the current
 * page in data, each carrying a grade, grade code, name and organisation code.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import java.util.ArrayList;

public class HospitalSuper{

    public int currPage;
    public int totalCount;
    public int totalPage;
    public int pageSize;
    public ArrayList<Hospital> data;

    public static class Hospital {
        public String grade;
        public String gradeCode;
        public String name;
        public String orgCode;

        /**
         * Returns the name, or an empty string when it is null, so a display that uses toString
         * never shows "null".
         */
        @Override
        public String toString() {
            return name == null ? "" : name;
        }
    }
}
