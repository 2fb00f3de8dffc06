package com.yz.pushlib.bean;

/** A received push message; content is JSON text. */
public class MessageDataBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
