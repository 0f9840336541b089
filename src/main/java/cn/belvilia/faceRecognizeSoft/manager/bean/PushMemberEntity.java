/*
 * Push payload item for the member array of PushMessageEntity, carrying the same profile fields as
 * MemberEntity but with imgResAbs in place of photoAbs and an added isRead flag.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class PushMemberEntity {
    public String id;
    public String orgId;
    public String name;
    public String mobileNo;
    public int sex;
    public int age;
    public String birthday;
    public String labels;
    public String lastVisitDate;
    public int visitNum;
    public String memberGroupId;
    public String memberGroupName;
    public String empName;
    public String imgResAbs;
    public boolean isRead;
    public String clientId;
    public String orgName;
    public String lastNoteCont;
}
