/*
 * greenDAO entity for one chat message kept on the device. greenDAO maps its non-transient fields
 * to table columns, with id as the autoincrementing key. The message, session and sender
 * identifiers are strings, while type, status and sendStatus are int codes. The selected flag is
 * marked @Transient, so it is not persisted and is false on every freshly loaded row.
 */
package cn.taltelor.haoyi.doctor.model.im;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/** One locally kept consultation message (sendStatus 0 sent, 1 failed, 2 sending); selected is UI state. */
@Entity
public class ConsultationModel {
    /**
     * id is a boxed Long so that it can be null before insert; with autoincrement, greenDAO
     * assigns the next key when a row with a null id is inserted.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * msgId is a String kept apart from the local numeric key id, so a lookup by msgId and a
     * lookup by id are different queries.
     */
    private String msgId;
    private String inquiryRecId;
    private String groupId;
    private String staffId;
    private int type;
    private String content;
    private int status;
    /**
     * sendStatus is separate from status, so a message can change its send state without touching
     * status.
     */
    private int sendStatus;
    /**
     * Primitive long that reads 0 when never set; its unit is not fixed here, so compare it only
     * with values from the same source.
     */
    private long timestamp;
    /**
     * The accessor pair is getIsRead/setIsRead, named after the field; keep those names matching
     * the field, because greenDAO reads and writes entity properties through accessors named after
     * the field.
     */
    private boolean isRead;
    @Transient
    private boolean selected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
