package cn.taltelor.haoyi.doctor.model;

/** Number of the doctor's followers. */
public class FansModel {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
