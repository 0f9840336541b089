/*
 * Pairs a code string with a message string and has no logic.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class BindModel {
    public String code;
    public String message;
}
