package cn.taltelor.haoyi.doctor.model.im;

/** Voice message body: length in seconds and file url. */
public class Recorder {
    private int time;
    private String url;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
