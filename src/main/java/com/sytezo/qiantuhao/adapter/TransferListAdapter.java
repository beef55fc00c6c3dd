/*
 * Lists transfer records held in a JSONArray as built-in single-TextView rows. Each row has two
 * lines: name and status first, then amount, rate and time.
 */
package com.sytezo.qiantuhao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 转让列表 适配器: the rows of my_transferlist, one text line each
 */
public class TransferListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts as an empty array, so the list shows nothing before setData is called.
	 */
	private JSONArray data = new JSONArray();

	public TransferListAdapter(Context context) {
		this.context = context;
	}

	public void setData(JSONArray data) {
		// The caller's array is used as is and not copied, so the redraw reads whatever that array
		// holds.
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.length();
	}

	@Override
	public Object getItem(int position) {
		return data.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		// Missing keys read as empty strings through optString. For example, name A with no
		// status, account 100, apr 8 and no time gives "A  " on the first line and "100元  8%  " on
		// the second.
		JSONObject row = data.optJSONObject(position);
		((TextView) convertView).setText(row.optString("name") + "  " + row.optString("status_name") + "\n"
				+ row.optString("account") + "元  " + row.optString("borrow_apr") + "%  "
				+ row.optString("addtime"));
		return convertView;
	}
}
