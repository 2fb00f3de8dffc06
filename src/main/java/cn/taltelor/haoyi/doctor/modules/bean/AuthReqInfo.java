/*
 * Plain request holder with the uploaded file names for both id-card sides and three certificates,
 * plus organisation, department, title and doctor identifiers.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

public class AuthReqInfo {
    public String IDfrontFname;
    public String IDbackFname;
    public String practiceCertFname;
    public String professionCertFname;
    public String qualifyCertFname;
    public String orgRegName;
    public String orgCode;
    public String deptId;
    public String titleCode;
    public String doctorId;
}
