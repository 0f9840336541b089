package cn.belvilia.face.netty.entity;

import java.io.Serializable;

/**
 * Base of the objects sent over the socket (Java serialization, shared with the server).
 */
public class EchoPojo implements Serializable {

    private static final long serialVersionUID = 1L;
}
