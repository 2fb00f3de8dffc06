/*
 * Region tree node whose lowerArea holds child regions. toString yields the name, or "" when the
 * name is null.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import java.util.ArrayList;

public class City {
    public String areaCode;
    public String areaName;
    public int grade;
    public ArrayList<City> lowerArea;

    @Override
    public String toString() {
        return areaName == null ? "" : areaName;
    }
}
