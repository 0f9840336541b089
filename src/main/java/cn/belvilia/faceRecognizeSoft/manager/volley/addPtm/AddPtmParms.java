/*
 * Collects the form fields for the member order save call: the constructor registers twelve field
 * names in needParamsList, and each setter puts one string value into requestParamsMap under that
 * same key. Every setter returns this, so a caller can fill all fields in one chained expression
 * before passing the object to AddPtmRequest.requestBackground, which runs checkParams on it
 * before anything is sent.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addPtm;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class AddPtmParms extends RequestParams {


    /**
     * Each key registered here has a setter below that writes the identical string, so renaming a
     * key in one place but not the other puts the registered name and the stored key out of step.
     */
    public AddPtmParms()
    {
        needParamsList.add("id");
        needParamsList.add("memberId");
        needParamsList.add("memberName");
        needParamsList.add("memberPhone");
        needParamsList.add("orderCont");
        needParamsList.add("orderTime");
        needParamsList.add("beforeTime");
        // The three switch fields are strings, not booleans, so whatever text the caller passes
        // goes into the map unchanged.
        needParamsList.add("phoneSwitch");
        needParamsList.add("noteSwitch");
        needParamsList.add("weixinSwitch");
        needParamsList.add("orderGoal");
        needParamsList.add("otherEmps");
    }

    public AddPtmParms setorderGoal(String orderGoal)
    {
        requestParamsMap.put("orderGoal",orderGoal);

        return this;
    }

    public AddPtmParms setotherEmps(String otherEmps)
    {
        requestParamsMap.put("otherEmps",otherEmps);

        return this;
    }

    public AddPtmParms setid(String id)
    {
        requestParamsMap.put("id",id);

        return this;
    }

    public AddPtmParms setmemberId(String memberId)
    {
        requestParamsMap.put("memberId",memberId);

        return this;
    }

    public AddPtmParms setmemberName(String memberName)
    {
        requestParamsMap.put("memberName",memberName);

        return this;
    }

    public AddPtmParms setmemberPhone(String memberPhone)
    {
        requestParamsMap.put("memberPhone",memberPhone);

        return this;
    }

    public AddPtmParms setorderCont(String orderCont)
    {
        requestParamsMap.put("orderCont",orderCont);

        return this;
    }

    public AddPtmParms setorderTime(String orderTime)
    {
        requestParamsMap.put("orderTime",orderTime);

        return this;
    }

    public AddPtmParms setbeforeTime(String beforeTime)
    {
        requestParamsMap.put("beforeTime",beforeTime);

        return this;
    }

    public AddPtmParms setphoneSwitch(String phoneSwitch)
    {
        requestParamsMap.put("phoneSwitch",phoneSwitch);

        return this;
    }

    public AddPtmParms setnoteSwitch(String noteSwitch)
    {
        requestParamsMap.put("noteSwitch",noteSwitch);

        return this;
    }

    public AddPtmParms setweixinSwitch(String weixinSwitch)
    {
        requestParamsMap.put("weixinSwitch",weixinSwitch);

        return this;
    }
}
