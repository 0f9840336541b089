/*
 * Holds the id, name and phone string for one entry of PtmEntity's noticeList.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class NoticeEmpEntity {
    public String noticeEmpId;
    public String noticeEmpName;
    public String noticeEmpTel;

}
