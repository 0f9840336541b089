package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.OrgNameEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Organisation picker rows: row 0 is "所有门店", then one row per organisation, so there is one
 * row more than organisations. The list is held by reference.
 */
public class OrgPopSeleAdapter extends BaseAdapter {
    private Context context;
    private List<OrgNameEntity> entities = new ArrayList<>();

    public OrgPopSeleAdapter(Context context, List<OrgNameEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return (entities == null ? 0 : entities.size()) + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.org_name_item_layout, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row 0 is "all stores"; row n shows organisation n - 1.
        if (position == 0) {
            holder.tvName.setText("所有门店");
        } else {
            holder.tvName.setText("" + entities.get(position - 1).orgName);
        }

        return convertView;
    }

    public class ViewHolder {
        TextView tvName;
    }
}
