package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parts of a multipart upload made with HTTPUtils.upLoad: text fields and files.
 */
public class MultipartRequestParams {

    final Map<String, String> textParts = new LinkedHashMap<String, String>();
    final Map<String, File> fileParts = new LinkedHashMap<String, File>();

    public MultipartRequestParams() {
    }

    public void put(String name, String value) {
        textParts.put(name, value);
    }

    public void put(String name, File file) {
        fileParts.put(name, file);
    }
}
