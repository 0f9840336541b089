package cn.belvilia.faceRecognizeSoft.manager.volley;

/**
 * Called on the main thread once a request is done. requestResult is the request's own result
 * object; isSuccess is true for an HTTP 2xx reply whose body was read without error.
 */
public interface OnResponseListener {
    void onComplete(boolean isSuccess, RequestResult requestResult);
}
