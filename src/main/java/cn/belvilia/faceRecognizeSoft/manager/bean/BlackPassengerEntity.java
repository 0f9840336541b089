/*
 * Pairs an id with a single label string.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class BlackPassengerEntity {
    public String id;
    public String label;
}
