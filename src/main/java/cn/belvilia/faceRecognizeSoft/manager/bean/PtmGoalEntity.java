/*
 * Pairs an id with an orderGoal string.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class PtmGoalEntity {
    public String id;
    public String orderGoal;
}
