/*
 * Turns a list of redemption records into list rows, one row per record. It uses a view holder so
 * each inflated row looks up its five TextViews once and reuses them. The list is kept by
 * reference, so changes the caller makes to it appear once the adapter is told to refresh.
 */
package com.renrovik.p2p.edingtou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.vo.RedeemRecordVo;

import java.util.List;

public class RedemptionQueryAdapter extends BaseAdapter{

	private Context context;
	private List<RedeemRecordVo.Record> records;
	
	public RedemptionQueryAdapter(Context context, List<RedeemRecordVo.Record> records){
		this.context = context;
		this.records = records;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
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
		// A recycled row already carries its Holder as its tag; only new rows are inflated and
		// searched.
		if(convertView == null){
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.redemption_query_item, null);
			holder.redeemDate = (TextView) convertView.findViewById(R.id.redemption_time);
			holder.redeemMoney = (TextView) convertView.findViewById(R.id.redeem_share_value);
			holder.manualFee = (TextView) convertView.findViewById(R.id.procedure_fee_value);
			holder.incomeMoney = (TextView) convertView.findViewById(R.id.to_book_money_value);
			holder.redeemState = (TextView) convertView.findViewById(R.id.redemption_state);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		// Every field is set on each call because a recycled row still shows the previous record's
		// text.
		RedeemRecordVo.Record info = records.get(position);
		holder.redeemDate.setText(info.getRedeemDate());
		holder.redeemMoney.setText(info.getRedeemMoney());
		// Fee and income get a ￥ prefix; date, redeemed amount and state are shown exactly as the
		// record returns them.
		holder.manualFee.setText("￥"+info.getManualFee());
		holder.incomeMoney.setText("￥"+info.getIncomeMoney());
		holder.redeemState.setText(info.getRedeemState());
		return convertView;
	}
	
	/**
	 * Caches one row's TextViews and is stored as that row's tag.
	 */
	private class Holder{
		private TextView redeemDate;
		private TextView redeemMoney;
		private TextView manualFee;
		private TextView incomeMoney;
		private TextView redeemState;
	}

}
