/*
 * Parameter set for the organization list; it adds no keys.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getOrgAllList;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetOrgListParams extends RequestParams {

}
