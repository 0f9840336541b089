/*
 * Holds an id, an orgName and an int memberNo, with no behaviour.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class DepartEntity {
    public String id;
    public String orgName;
    public int memberNo;
}
