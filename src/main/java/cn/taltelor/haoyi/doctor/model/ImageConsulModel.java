/*
 * Holds one consultation order as flat fields: ids, patient details, booking date and time,
 * several deadline and end times, the illness description, and the reasons and times for refusal
 * or cancellation. Every value except the integer patientGender is a String. Dates and times
 * therefore reach callers as unparsed text, and any comparison is left to the caller. The class
 * has no logic of its own; each getter returns what its setter last stored.
 */
package cn.taltelor.haoyi.doctor.model;

/** One consultation order in the image-text and video lists. */
public class ImageConsulModel {

    /**
     * Three separate identifiers are kept: the order's own id, userId and patientId. They are
     * distinct fields, and none is derived from another.
     */
    private String id;
    private String userId;
    private String patientId;
    private String patientName;
    /**
     * An int, so an unset gender reads as 0 and cannot be told apart from a 0 that was sent.
     */
    private int patientGender;
    private String patientAge;
    /**
     * The booking's date and time are split into two strings, so a caller needing one moment must
     * join them itself.
     */
    private String reservationDate;
    private String reservationTime;
    /**
     * receiptEndTime, orderOverTime and endTime are three distinct text times, and nothing here
     * relates or orders them.
     */
    private String receiptEndTime;
    private String orderOverTime;
    private String endTime;
    private String illState;
    /**
     * Refusal and cancellation each have a reason field and a time field. Unset strings stay null,
     * so displaying them needs a null check.
     */
    private String refuseReason;
    private String cancelReason;
    private String refuseTime;
    private String cancelTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public String getReceiptEndTime() {
        return receiptEndTime;
    }

    public void setReceiptEndTime(String receiptEndTime) {
        this.receiptEndTime = receiptEndTime;
    }

    public String getOrderOverTime() {
        return orderOverTime;
    }

    public void setOrderOverTime(String orderOverTime) {
        this.orderOverTime = orderOverTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIllState() {
        return illState;
    }

    public void setIllState(String illState) {
        this.illState = illState;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getRefuseTime() {
        return refuseTime;
    }

    public void setRefuseTime(String refuseTime) {
        this.refuseTime = refuseTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }
}
