/*
 * Declares an empty class with no fields or methods.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

public class ToastUtils {
}
