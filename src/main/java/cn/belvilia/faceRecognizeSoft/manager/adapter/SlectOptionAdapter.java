package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;

import java.util.List;

/**
 * One row per option text (province, city or area names). The list is held by reference and
 * refilled in place by the caller.
 */
public class SlectOptionAdapter extends NameRowAdapter<String> {

    public SlectOptionAdapter(Context context, List<String> entities) {
        super(context, entities);
    }

    @Override
    protected String nameOf(String entity) {
        return entity;
    }
}
