/*
 * Plain record of a person's profile, with public mutable fields and no behaviour; sex, visitNum
 * and age are ints, while dates are kept as strings.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class BlackMemberEntity {

    public String id;
    public String name;
    public int sex;
    public String mobileNo;
    public String photoAbs;
    public String lastVisitDate;
    public int visitNum;
    public String orgId;
    public String orgName;
    public int age;
    public String clientId;
    public String labels;
    public String birthday;

}
