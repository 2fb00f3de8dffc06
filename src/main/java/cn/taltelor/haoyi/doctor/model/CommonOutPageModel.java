package cn.taltelor.haoyi.doctor.model;

/** Paged reply: list holds the raw JSON text of the rows, count the total. */
public class CommonOutPageModel {

    private String list;
    private int count;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
