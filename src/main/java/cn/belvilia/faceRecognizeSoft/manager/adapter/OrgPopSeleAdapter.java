package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;

import cn.belvilia.faceRecognizeSoft.manager.bean.OrgNameEntity;

import java.util.List;

/**
 * Organisation picker rows: row 0 is "所有门店", then one row per organisation, so there is one
 * row more than organisations. The list is held by reference.
 */
public class OrgPopSeleAdapter extends NameRowAdapter<OrgNameEntity> {

    public OrgPopSeleAdapter(Context context, List<OrgNameEntity> entities) {
        super(context, entities, "所有门店");
    }

    @Override
    protected String nameOf(OrgNameEntity entity) {
        return entity.orgName;
    }
}
