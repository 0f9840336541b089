package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;

import cn.belvilia.faceRecognizeSoft.manager.bean.MemberGroupEntity;

import java.util.List;

/**
 * One row per member group, showing its name; row n is group n. The list is held by reference.
 */
public class MemberGroupSeleDialogWindowAdapter extends NameRowAdapter<MemberGroupEntity> {

    public MemberGroupSeleDialogWindowAdapter(Context context, List<MemberGroupEntity> entities) {
        super(context, entities);
    }

    @Override
    protected String nameOf(MemberGroupEntity entity) {
        return entity.groupName;
    }
}
