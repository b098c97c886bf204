package com.renrovik.p2p.edingtou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.vo.IncomRecordVo;

import java.util.List;

/**
 * Daily income rows of MyIncomeActivity: the date and the amount earned that day. Shows the list
 * it was given, held by reference, so changes to it appear after notifyDataSetChanged().
 */
public class MyIncomeAdapter extends BaseAdapter {

	private Context context;
	private List<IncomRecordVo.Record> records;

	public MyIncomeAdapter(Context context, List<IncomRecordVo.Record> records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records != null ? records.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (records != null && position < records.size()) ? records.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.income_item, null);
			holder.incomeDate = (TextView) convertView.findViewById(R.id.income_time);
			holder.incomeMoney = (TextView) convertView.findViewById(R.id.income_value);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		IncomRecordVo.Record info = records.get(position);
		holder.incomeDate.setText(info.getIncomeDate());
		// Same "￥" prefix as the income totals above the list.
		holder.incomeMoney.setText("￥" + info.getIncomeMoney());
		return convertView;
	}

	private class Holder {
		private TextView incomeDate;
		private TextView incomeMoney;
	}
}
