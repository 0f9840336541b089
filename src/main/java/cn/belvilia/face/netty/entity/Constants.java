/*
 * Holds the UTF-8 encoding name and builds a Charset from it on each call.
 */
package cn.belvilia.face.netty.entity;

import java.nio.charset.Charset;

public class Constants {
    public static final String ENCODING ="UTF-8";
    public static Charset getCharset() {
       return Charset.forName(ENCODING);
    }
}
