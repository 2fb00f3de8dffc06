/*
 * Holds three strings, an inquiry record id, the prescription ids and an error callback, through
 * plain accessors.
 */
package cn.taltelor.haoyi.doctor.model.web;

/** H5 bridge parameters: CA-sign prescriptions. */
public class SendCaRecipeParamsBean {
    private String inquiryRecId;
    /**
     * recipeIds is a single string, so any splitting into separate ids happens outside this class.
     */
    private String recipeIds;
    private String errorCallback;

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getRecipeIds() {
        return recipeIds;
    }

    public void setRecipeIds(String recipeIds) {
        this.recipeIds = recipeIds;
    }

    public String getErrorCallback() {
        return errorCallback;
    }

    public void setErrorCallback(String errorCallback) {
        this.errorCallback = errorCallback;
    }
}
