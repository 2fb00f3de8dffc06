package cn.taltelor.haoyi.doctor.modules.bean;

/** A choosable text item (e.g. a price) with its place in the list. */
public class BaseText {
    private String text;
    private boolean choose;
    private int order;

    public BaseText(String text, boolean choose, int order) {
        this.text = text;
        this.choose = choose;
        this.order = order;
    }

    public String getText() {
        return text;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
