package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;

import cn.belvilia.faceRecognizeSoft.manager.bean.DeviceEntity;

import java.util.List;

/**
 * Device picker rows: row 0 is "所有设备", then one row per device, so there is one row more
 * than devices. The list is held by reference.
 */
public class DeviceSelePopWindowAdapter extends NameRowAdapter<DeviceEntity> {

    public DeviceSelePopWindowAdapter(Context context, List<DeviceEntity> entities) {
        super(context, entities, "所有设备");
    }

    @Override
    protected String nameOf(DeviceEntity entity) {
        return entity.entryName;
    }
}
