package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;

import cn.belvilia.faceRecognizeSoft.manager.bean.MemberGroupEntity;

import java.util.List;

/**
 * Group filter rows: "所有分组", "未分组", then one row per group, so there are two rows more
 * than groups. The list is held by reference.
 */
public class MemberGroupSelePopWindowAdapter extends NameRowAdapter<MemberGroupEntity> {

    public MemberGroupSelePopWindowAdapter(Context context, List<MemberGroupEntity> entities) {
        super(context, entities, "所有分组", "未分组");
    }

    @Override
    protected String nameOf(MemberGroupEntity entity) {
        return entity.groupName;
    }
}
