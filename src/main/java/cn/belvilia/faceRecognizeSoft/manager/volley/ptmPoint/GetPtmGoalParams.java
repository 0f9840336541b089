/*
 * Builds the paging arguments for the goal-list request: the constructor names pageNo and pageSize
 * as needed keys, and the chained setters store their values under those keys.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.ptmPoint;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetPtmGoalParams extends RequestParams{
    public GetPtmGoalParams() {
        super();
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
    }
    /**
     * The page number is passed as a string, so page 1 is stored as "1".
     */
    public GetPtmGoalParams setpageNo(String pageNo){
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }
    public GetPtmGoalParams setpageSize(String pageSize){
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }
}
