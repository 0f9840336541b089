package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import com.android.volley.Response;

/**
 * @ClassName: VolleyListener
 */
public interface VolleyListener extends Response.ErrorListener, Response.Listener<String> {

}
