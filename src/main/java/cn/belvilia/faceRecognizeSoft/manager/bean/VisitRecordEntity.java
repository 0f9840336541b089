/*
 * Visit record with person fields, time and date strings, and an isRead flag that starts false.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class VisitRecordEntity {

    public String id;
    public String clientId;
    public String name;
    public int sex;
    public int age;
    public String faceRes;
    public String labels;
    public int count;
    public String photoAbs;
    public String createTime;
    public String createDate;
    public boolean isRead;

}
