/*
 * Provides one parameter set that the add, delete and list note requests all accept. The
 * constructor registers six needed keys covering paging, member id, note content, note id and
 * noteOpe. Each setter stores one string under its key and returns this so calls chain, for
 * example setmemberId("7").setpageNo("1").
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberNote;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class MemberNoteParams extends RequestParams{
    public MemberNoteParams() {
        // The same six keys are listed for every note request, whichever endpoint it goes to.
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
        needParamsList.add("memberId");
        needParamsList.add("noteCont");
        needParamsList.add("noteId");
        needParamsList.add("noteOpe");
    }

    /**
     * noteOpe is passed through as given; no accepted values are defined here.
     */
    public MemberNoteParams setnoteOpe(String noteOpe){
        requestParamsMap.put("noteOpe", noteOpe);
        return this;
    }

    public MemberNoteParams setnoteId(String noteId){
        requestParamsMap.put("noteId", noteId);
        return this;
    }

    public MemberNoteParams setnoteCont(String noteCont){
        requestParamsMap.put("noteCont", noteCont);
        return this;
    }

    public MemberNoteParams setpageSize(String pageSize){
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }

    public MemberNoteParams setmemberId(String memberId){
        requestParamsMap.put("memberId", memberId);
        return this;
    }

    public MemberNoteParams setpageNo(String pageNo){
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }
}
