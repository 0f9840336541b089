/*
 * Gathers four values for the blacklist-note save and delete requests. Each setter stores one
 * string under its key and returns this.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addBlackNote;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class AddBlackNoteParams extends RequestParams {
    public AddBlackNoteParams(){
        needParamsList.add("personId");
        needParamsList.add("noteCont");
        needParamsList.add("id");
        needParamsList.add("createByName");
    }

    public AddBlackNoteParams setcreateByName(String createByName){
        requestParamsMap.put("createByName",createByName);

        return this;
    }

    public AddBlackNoteParams setid(String id){
        requestParamsMap.put("id",id);

        return this;
    }

    public AddBlackNoteParams setnoteCont(String noteCont){
        requestParamsMap.put("noteCont",noteCont);

        return this;
    }

    /**
     * Stores its argument under the key personId, the first key listed in the constructor, even
     * though the method is named setmemberId.
     */
    public AddBlackNoteParams setmemberId(String personId){
        requestParamsMap.put("personId",personId);

        return this;
    }

}
