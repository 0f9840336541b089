/*
 * Holds the reply of both org requests: a status, a message, and a Data block of employees and
 * sub-orgs.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getDepart;

import cn.belvilia.faceRecognizeSoft.manager.bean.DepartEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetDepartResult extends RequestResult {
	public Response response;
	
	public static class Response {
		public int status;
		public Data data;
		public String message;
	}
	
	/**
	 * Gson fills this from the reply's data object; either array stays null when its key is
	 * absent.
	 */
	public static class Data{
		public EmployeeEntity[] empList;
		public DepartEntity[] orgList;
	}
}
