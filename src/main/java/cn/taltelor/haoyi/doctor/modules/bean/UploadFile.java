/*
 * Plain holder for one uploaded file: its name, URL and upload identifier.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

public class UploadFile {
    public String fileName;
    public String fileUrl;
    public String uploadId;
}
