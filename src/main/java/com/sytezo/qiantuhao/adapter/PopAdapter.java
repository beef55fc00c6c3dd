/*
 * Backs a popup menu list with one centred TextView per string. Views are built in code and reused
 * when the list recycles them.
 */
package com.sytezo.qiantuhao.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/*
 * 首页右上角弹出菜单 适配器: one text row per entry.
 */
public class PopAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;

	public PopAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter only ever creates TextViews, so any recycled view
		// came from here.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(context);
			// Converts 10dp to pixels. For example, a density of 2.0 gives 20px top and bottom
			// padding and 40px left and right.
			int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
			textView.setPadding(padding * 2, padding, padding * 2, padding);
			textView.setGravity(Gravity.CENTER);
		}
		textView.setText(items.get(position));
		return textView;
	}
}
