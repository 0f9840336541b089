/*
 * Binds member notes to rows of member_detail_note_item_layout, reusing recycled rows through a
 * ViewHolder kept as the view's tag. getCount sizes the rows from the entity list, and getView
 * reads the entity at the same position. setBlack changes only which time field getView tries
 * first.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberNoteEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Note rows: the note text, who wrote it and when. Member notes show createTime, blacklist notes
 * (setBlack(true)) show createDate; each falls back to the other field when its own is empty.
 * The list is held by reference.
 */
public class MemberDetailNoteAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this list, so the empty list set here is never read once the
     * adapter exists.
     */
    private List<MemberNoteEntity> entities = new ArrayList<>();
    private boolean isBlack = false;

    public MemberDetailNoteAdapter(Context context, List<MemberNoteEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    /**
     * The flag is read only in getView, so rows already on screen keep their old time until the
     * list redraws them.
     */
    public void setBlack(boolean black) {
        isBlack = black;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
        return entities == null ? 0 : entities.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.member_detail_note_item_layout, null);
            holder = new ViewHolder();
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.tvOpe = (TextView) convertView.findViewById(R.id.tvOpe);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberNoteEntity entity = entities.get(position);
        holder.tvContent.setText(entity.noteCont == null ? "" : entity.noteCont);
        holder.tvOpe.setText(entity.noteOpe == null ? "" : entity.noteOpe);
        String first = isBlack ? entity.createDate : entity.createTime;
        String second = isBlack ? entity.createTime : entity.createDate;
        // Example: with isBlack true, createDate empty and createTime set, the row shows
        // createTime; if both are null or empty the row shows an empty string.
        holder.tvTime.setText(!TextUtils.isEmpty(first) ? first : (second == null ? "" : second));
        return convertView;
    }

    public class ViewHolder {
        TextView tvContent;
        TextView tvOpe;
        TextView tvTime;
    }
}
