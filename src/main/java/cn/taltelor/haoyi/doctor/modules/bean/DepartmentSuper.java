/*
 * Holds one page of departments together with its paging counters. Each department prints as its
 * name, or as "" when the name is null.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import java.util.ArrayList;

public class DepartmentSuper {
    public ArrayList<Department> data;
    public Paging paging;

    /**
     * Holds the total, current page and page size as parsed ints; a missing key leaves 0.
     */
    public static class Paging {
        public int totalCount;
        public int currentPage;
        public int pageSize;

    }

    public static class Department {
        public String id;
        public String deptCode;
        public String deptName;

        @Override
        public String toString() {
            return deptName == null ? "" : deptName;
        }
    }
}
