package brinoria.com.kurtineckdesigns.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import brinoria.com.kurtineckdesigns.Model.ModelList;
import brinoria.com.kurtineckdesigns.R;

import java.util.ArrayList;

/**
 * One name row a category. A checked row is shown by its background, which follows the list's
 * activated state. The layout argument is stored but not used.
 */
public class MainCategoryAdopter extends BaseAdapter {
    Context context;
    ArrayList<ModelList> data;
    String layout;
    public MainCategoryAdopter(Context context,ArrayList<ModelList> data,String layout){
        this.context=context;
        this.data=data;
        this.layout=layout;
    }
    @Override
    public int getCount() {
        return data.size();
    }
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever the list changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused: only a new row inflates cate_item. The cast below needs that layout's
        // root to be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cate_item, parent, false);
        }
        ((TextView) convertView).setText(data.get(position).getCatname());
        return convertView;
    }
}
