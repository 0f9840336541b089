/*
 * Member profile with group, employee and last-note fields; UserModel holds one of these as its
 * entity, and clearData resets it to null.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class MemberEntity {
    public String id;
    public String name;
    public int sex;
    public String mobileNo;
    public String memberGroupName;
    public String photoAbs;
    public String memberGroupId;
    public String empName;
    public String lastVisitDate;
    public int visitNum;
    public String orgId;
    public String orgName;
    public int age;
    public String clientId;
    public String labels;
    public String birthday;
    public String lastNoteCont;
}
