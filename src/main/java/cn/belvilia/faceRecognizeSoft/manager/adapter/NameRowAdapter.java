/*
 * Base class for the single-name picker adapters: a subclass passes its fixed leading labels to
 * the constructor and supplies nameOf for entities. getCount and getView then map each row
 * position either to a label or to the entity that follows the labels.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;

import java.util.List;

/**
 * Picker rows of one name each (org_name_item_layout): the fixed first rows, then one row per
 * entity. The list is held by reference.
 */
public abstract class NameRowAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> entities;
    /**
     * Varargs labels; when none are passed, row n is entity n.
     */
    private final String[] firstRows;

    protected NameRowAdapter(Context context, List<T> entities, String... firstRows) {
        this.context = context;
        this.entities = entities;
        this.firstRows = firstRows;
    }

    /**
     * The name shown for an entity's row.
     */
    protected abstract String nameOf(T entity);

    @Override
    public int getCount() {
        return firstRows.length + (entities == null ? 0 : entities.size());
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.org_name_item_layout, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        // Example: with labels 所有分组 and 未分组, position 3 shows nameOf of entity 1; the string
        // concatenation turns a null name into the text null.
        tvName.setText(position < firstRows.length ? firstRows[position]
                : "" + nameOf(entities.get(position - firstRows.length)));
        return convertView;
    }
}
