/*
 * Collects the eleven string fields that UpdatePersonRequest passes on. The constructor lists each
 * key for the base class. Every setter puts its value into requestParamsMap under that key and
 * returns this for chaining.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.updatePerson;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class UpdatePersonParams extends RequestParams
{
    /**
     * Each listed key has a setter below using the same string, including case such as noteCont
     * and roleType; the list and the setters must be changed together.
     */
    public UpdatePersonParams()
    {
        super();
        needParamsList.add("personId");
        needParamsList.add("clientId");
        needParamsList.add("name");
        needParamsList.add("sex");
        needParamsList.add("age");
        needParamsList.add("roleType");
        needParamsList.add("noteCont");
        needParamsList.add("labels");
        needParamsList.add("clientName");
        needParamsList.add("myPersonId");
        needParamsList.add("personName");
    }

    /**
     * myPersonId and personName are separate keys from personId and name, and setting one pair
     * leaves the other pair untouched.
     */
    public UpdatePersonParams setmyPersonId(String myPersonId)
    {
        requestParamsMap.put("myPersonId", myPersonId);
        return this;
    }

    public UpdatePersonParams setpersonName(String personName)
    {
        requestParamsMap.put("personName", personName);
        return this;
    }

    public UpdatePersonParams setclientName(String clientName)
    {
        requestParamsMap.put("clientName", clientName);
        return this;
    }

    /**
     * labels is one plain string with no structure imposed here, so the caller decides how several
     * labels are joined.
     */
    public UpdatePersonParams setlabels(String labels)
    {
        requestParamsMap.put("labels", labels);
        return this;
    }

    public UpdatePersonParams setnoteCont(String noteCont)
    {
        requestParamsMap.put("noteCont", noteCont);
        return this;
    }

    public UpdatePersonParams setroleType(String roleType)
    {
        requestParamsMap.put("roleType", roleType);
        return this;
    }

    /**
     * Age is stored as text, so a caller holding the int 30 passes "30".
     */
    public UpdatePersonParams setage(String age)
    {
        requestParamsMap.put("age", age);
        return this;
    }

    public UpdatePersonParams setsex(String sex)
    {
        requestParamsMap.put("sex", sex);
        return this;
    }

    public UpdatePersonParams setname(String name)
    {
        requestParamsMap.put("name", name);
        return this;
    }

    public UpdatePersonParams setpersonId(String personId)
    {
        requestParamsMap.put("personId", personId);
        return this;
    }

    public UpdatePersonParams setclientId(String clientId)
    {
        requestParamsMap.put("clientId", clientId);
        return this;
    }
}
