/*
 * Pairs a position name with its id.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class PositionEntity {
    public String position;
    public String id;
}
