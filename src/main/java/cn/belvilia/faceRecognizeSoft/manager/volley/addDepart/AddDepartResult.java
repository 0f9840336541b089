/*
 * Holds the parsed organization save reply. Unlike the other results here, its text field is named
 * msg, and it sits alongside an integer status.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addDepart;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class AddDepartResult extends RequestResult {
    public Response response;

    public static class Response {
        public String msg;
        public int status;
    }

}
