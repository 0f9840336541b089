package cn.belvilia.faceRecognizeSoft.manager.volley;

/**
 * Base of every request's result. On a failed request code holds the HTTP status (0 when there
 * was no response) and errMessage the response body or the error text, never null.
 */
public class RequestResult {
    public int code;
    public String errMessage;
}
