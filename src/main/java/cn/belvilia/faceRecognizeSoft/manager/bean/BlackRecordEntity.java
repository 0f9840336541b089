/*
 * Holds a person id, two names, a face-resource string and a creation time string.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class BlackRecordEntity {
    public String personId;
    public String faceResAbs;
    public String entryName;
    public String name;
    public String createTime;
}
