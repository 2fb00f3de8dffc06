/*
 * Serializable holder that pairs an OpenIMBean with its own inquiry record id, group id and sender
 * string. Each accessor stores or returns its value unchanged, with no checks.
 */
package cn.taltelor.haoyi.doctor.model.im;

import java.io.Serializable;

public class MyChatRoomCache implements Serializable {
    /**
     * Kept by reference. The bean has its own imGroupId and inquiryRecId fields, so setting those
     * two here changes nothing inside it.
     */
    private OpenIMBean openIMBean;
    //问诊记录ID
    private String inquiryRecId;

    private String imGroupId;//群id

    private String sender;

    public OpenIMBean getOpenIMBean() {
        return openIMBean;
    }

    public void setOpenIMBean(OpenIMBean openIMBean) {
        this.openIMBean = openIMBean;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
