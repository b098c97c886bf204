/*
 * List adapter for the holdings a coupon may be applied to: each row shows the interest text, the
 * creation time and the exchanged share count with 份. It shows the given list by reference and
 * recycles rows through a Holder kept as the view tag.
 */
package com.renrovik.p2p.edingtou.adapter.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.vo.OperationCreListVo;

import java.util.List;

/**
 * Creditor holdings a coupon can be applied to (UseableCouponListActivity): interest note, time
 * bought and shares. The opeId of a row is read by the activity when the row is tapped.
 */
public class UseableCouponListAdapter extends BaseAdapter {
	private Context context;
	private List<OperationCreListVo.Data.Record> records;

	public UseableCouponListAdapter(Context context, List<OperationCreListVo.Data.Record> records) {
		super();
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list rather than failing.
		return records != null ? records.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (records != null && position < records.size()) ? records
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			// Inflated with no parent, so the list does not apply the row root's layout
			// attributes.
			convertView = layoutInflater.inflate(
					R.layout.activity_usablejiax_list_item_view, null);
			holder.interest = (TextView) convertView.findViewById(R.id.tv_rate);
			holder.payTime = (TextView) convertView.findViewById(R.id.pay_time);
			holder.shares = (TextView) convertView.findViewById(R.id.owl_shares);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// getView is only asked for positions below getCount, so records is non-null here.
		OperationCreListVo.Data.Record info = records.get(position);
		holder.interest.setText(info.getOpeInterest());
		holder.payTime.setText(info.getOpeCreateTime());
		// A share count of 5 shows as 5份.
		holder.shares.setText(info.getOpeExchangeFen() + "份");
		return convertView;
	}

	private class Holder {
		private TextView interest;
		private TextView payTime;
		private TextView shares;
	}
}
