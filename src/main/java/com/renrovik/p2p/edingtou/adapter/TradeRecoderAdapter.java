/*
 * Turns a list of trade records into list rows, one row per record, showing date, type, amount,
 * fee and state. It uses a view holder so each inflated row looks up its five TextViews once and
 * reuses them. The list is kept by reference, so changes the caller makes to it appear once the
 * adapter is told to refresh.
 */
package com.renrovik.p2p.edingtou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.vo.TradeRecordVo;

import java.util.List;

public class TradeRecoderAdapter extends BaseAdapter {

	private Context context;
	private List<TradeRecordVo.Record> records;
	
	public TradeRecoderAdapter(Context context, List<TradeRecordVo.Record> records){
		this.context = context;
		this.records = records;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		return records != null ? records.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or a position at or past the end.
		return (records != null && position < records.size()) ? records.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow row order rather than the record itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Only a row the list does not recycle is inflated; a recycled one already holds its
		// Holder as its tag.
		if(convertView == null){
			holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.trade_item, null);
            holder.exchangeDate = (TextView) convertView.findViewById(R.id.trade_time);
            holder.exchangeType = (TextView) convertView.findViewById(R.id.trade_type);
            holder.manualFee = (TextView) convertView.findViewById(R.id.fee);
            holder.exchangeMony = (TextView) convertView.findViewById(R.id.trade_value);
            holder.exchangeState = (TextView) convertView.findViewById(R.id.trade_state);
            convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		// All five fields are rewritten on each call because a recycled row still shows the
		// previous record's text.
		TradeRecordVo.Record info = records.get(position);
		holder.exchangeDate.setText(info.getexchangeDate());
		holder.exchangeType.setText(info.getexchangeType());
		// The amount and fee get a ￥ prefix; date, type and state are shown exactly as the record
		// returns them.
		holder.exchangeMony.setText("￥"+info.getexchangeMony());
		holder.manualFee.setText("￥"+info.getManualFee());
		holder.exchangeState.setText(info.getexchangeState());
		return convertView;
	}

	/**
	 * Caches one row's TextViews and is stored as that row's tag.
	 */
	private class Holder{
		private TextView exchangeDate;
		private TextView exchangeType;
		private TextView manualFee;
		private TextView exchangeMony;
		private TextView exchangeState;
	}
}
