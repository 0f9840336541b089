/*
 * Holds an id, a name, a face-resource string, a time and an entryName.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class MemberRecordEntity {

    public String id;
    public String name;
    public String faceResAbs;
    public String createTime;
    public String entryName;

}
