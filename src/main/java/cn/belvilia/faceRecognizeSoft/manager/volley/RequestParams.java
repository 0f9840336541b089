package cn.belvilia.faceRecognizeSoft.manager.volley;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every request's parameters. Subclasses list the keys they may send in needParamsList
 * and their setters write values into requestParamsMap. Keys left unset are simply not sent.
 */
public class RequestParams {

    protected List<String> needParamsList = new ArrayList<String>();
    protected Map<String, String> requestParamsMap = new LinkedHashMap<String, String>();

    /**
     * Passes when every key a setter wrote is one the class lists.
     */
    public boolean checkParams() {
        return needParamsList.containsAll(requestParamsMap.keySet());
    }

    /**
     * The keys and values the setters wrote.
     */
    public Map<String, String> getParams() {
        return requestParamsMap;
    }

    /**
     * The values to send: every key that was set, except those set to null.
     */
    Map<String, String> getSendParams() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> entry : requestParamsMap.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }
}
