/*
 * Carries the single orderGoal field for AddPtmGoalRequest; the constructor registers it as
 * needed, and a chained setter stores it under the same key.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addPtmGoal;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class AddPtmGoalParams extends RequestParams {


    public AddPtmGoalParams()
    {
        needParamsList.add("orderGoal");
    }

    public AddPtmGoalParams setorderGoal(String orderGoal)
    {
        requestParamsMap.put("orderGoal",orderGoal);

        return this;
    }


}
