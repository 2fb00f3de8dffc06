/*
 * Gson model of a family doctor group: package and group ids, status, remaining quotas, and nested
 * objects for the current user, the customer, the managing doctor and the group inquiry. Absent
 * nested objects parse as null, so callers must check each getter's result before reading through
 * it.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import com.google.gson.annotations.SerializedName;

public class FamilyDoctorGroupInfo {

    @SerializedName("benefitPackageId")
    private String benefitPackageId;
    /**
     * currentUser, customerUser and managerDoctor share the same five JSON keys, but they are
     * separate classes with separate fields.
     */
    @SerializedName("currentUser")
    private CurrentUserDTO currentUser;
    @SerializedName("customerUser")
    private CustomerUserDTO customerUser;
    @SerializedName("groupInquiryInfo")
    private GroupInquiryInfoDTO groupInquiryInfo;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("id")
    private String id;
    @SerializedName("managerDoctor")
    private ManagerDoctorDTO managerDoctor;
    /**
     * Both remaining values are strings, so an absent key gives null and any arithmetic needs
     * parsing first.
     */
    @SerializedName("remainingInquiryTimes")
    private String remainingInquiryTimes;
    @SerializedName("remainingValidDays")
    private String remainingValidDays;
    /**
     * status is the code and statusDesc is its display text; they are set independently.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("statusDesc")
    private String statusDesc;

    public String getBenefitPackageId() {
        return benefitPackageId;
    }

    public void setBenefitPackageId(String benefitPackageId) {
        this.benefitPackageId = benefitPackageId;
    }

    /**
     * Returns the nested object itself, so changes through it alter this group.
     */
    public CurrentUserDTO getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(CurrentUserDTO currentUser) {
        this.currentUser = currentUser;
    }

    public CustomerUserDTO getCustomerUser() {
        return customerUser;
    }

    public void setCustomerUser(CustomerUserDTO customerUser) {
        this.customerUser = customerUser;
    }

    public GroupInquiryInfoDTO getGroupInquiryInfo() {
        return groupInquiryInfo;
    }

    public void setGroupInquiryInfo(GroupInquiryInfoDTO groupInquiryInfo) {
        this.groupInquiryInfo = groupInquiryInfo;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ManagerDoctorDTO getManagerDoctor() {
        return managerDoctor;
    }

    public void setManagerDoctor(ManagerDoctorDTO managerDoctor) {
        this.managerDoctor = managerDoctor;
    }

    public String getRemainingInquiryTimes() {
        return remainingInquiryTimes;
    }

    public void setRemainingInquiryTimes(String remainingInquiryTimes) {
        this.remainingInquiryTimes = remainingInquiryTimes;
    }

    public String getRemainingValidDays() {
        return remainingValidDays;
    }

    public void setRemainingValidDays(String remainingValidDays) {
        this.remainingValidDays = remainingValidDays;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Fields are filled only through Gson reflection; this class has no accessors for them.
     */
    public static class CurrentUserDTO {

        @SerializedName("groupMemberRole")
        private String groupMemberRole;
        @SerializedName("name")
        private String name;
        @SerializedName("portrait")
        private String portrait;
        @SerializedName("staffId")
        private String staffId;
        @SerializedName("userId")
        private String userId;
    }

    public static class CustomerUserDTO {

        @SerializedName("groupMemberRole")
        private String groupMemberRole;
        @SerializedName("name")
        private String name;
        @SerializedName("portrait")
        private String portrait;
        @SerializedName("staffId")
        private String staffId;
        @SerializedName("userId")
        private String userId;
    }

    public static class GroupInquiryInfoDTO {

        /**
         * The inquiry status also comes as a code plus a description string.
         */
        @SerializedName("groupInquiryStatus")
        private String groupInquiryStatus;
        @SerializedName("groupInquiryStatusDesc")
        private String groupInquiryStatusDesc;
        @SerializedName("id")
        private String id;
        @SerializedName("inquiryValidTime")
        private String inquiryValidTime;
        /**
         * A primitive long, unlike the boxed fields elsewhere, so a missing key reads as 0 rather
         * than null.
         */
        @SerializedName("remainingInquiryTime")
        private long remainingInquiryTime;

        public String getGroupInquiryStatus() {
            return groupInquiryStatus;
        }

        public void setGroupInquiryStatus(String groupInquiryStatus) {
            this.groupInquiryStatus = groupInquiryStatus;
        }

        public String getGroupInquiryStatusDesc() {
            return groupInquiryStatusDesc;
        }

        public void setGroupInquiryStatusDesc(String groupInquiryStatusDesc) {
            this.groupInquiryStatusDesc = groupInquiryStatusDesc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInquiryValidTime() {
            return inquiryValidTime;
        }

        public void setInquiryValidTime(String inquiryValidTime) {
            this.inquiryValidTime = inquiryValidTime;
        }

        /**
         * Returns 0 both when the server sent 0 and when the key was absent.
         */
        public long getRemainingInquiryTime() {
            return remainingInquiryTime;
        }

        public void setRemainingInquiryTime(long remainingInquiryTime) {
            this.remainingInquiryTime = remainingInquiryTime;
        }
    }

    /**
     * The only nested user class here with accessors for all five keys.
     */
    public static class ManagerDoctorDTO {

        @SerializedName("groupMemberRole")
        private String groupMemberRole;
        @SerializedName("name")
        private String name;
        /**
         * The portrait is kept as the raw string from the JSON.
         */
        @SerializedName("portrait")
        private String portrait;
        @SerializedName("staffId")
        private String staffId;
        @SerializedName("userId")
        private String userId;

        public String getGroupMemberRole() {
            return groupMemberRole;
        }

        public void setGroupMemberRole(String groupMemberRole) {
            this.groupMemberRole = groupMemberRole;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
