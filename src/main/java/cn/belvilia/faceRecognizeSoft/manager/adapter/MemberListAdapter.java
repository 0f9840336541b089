/*
 * Supplies rows for a list of recognition history records, each with the face image, entry name
 * and creation time. getView inflates a row on first use and caches its views in a ViewHolder tag.
 * On each call it fills them from the GetRecordListResult.RecordHistory at that position.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.volley.getHistoryList.GetRecordListResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends BaseAdapter {

    private Context context;
    private List<GetRecordListResult.RecordHistory> historyList = new ArrayList<>();

    /**
     * The list is held by reference; a null list yields zero rows.
     */
    public MemberListAdapter(Context context, List<GetRecordListResult.RecordHistory> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @Override
    public int getCount() {
        return historyList == null ? 0 : historyList.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.member_list_item_layout, null);
            holder = new ViewHolder();
            holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.cvImg);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetRecordListResult.RecordHistory history = historyList.get(position);
        // There is no empty-path branch here: Glide is always asked to load faceResAbs. Its into
        // call replaces any earlier request on the same view, so a recycled row does not keep
        // loading its old image.
        Glide.with(context).load(history.faceResAbs).centerCrop().into(holder.circleImageView);
        // Concatenating with an empty string turns null values into the text "null".
        holder.tvName.setText("" + history.entryName);
        holder.tvTime.setText("" + history.createTime);
        return convertView;
    }

    public class ViewHolder {
        CircleImageView circleImageView;
        TextView tvName;
        TextView tvTime;
    }
}
