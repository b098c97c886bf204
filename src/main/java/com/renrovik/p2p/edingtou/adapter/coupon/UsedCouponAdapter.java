/*
 * Supplies a list view with used-coupon records, one row per record. getView inflates a row only
 * when none is recycled, caching its four text views in a Holder stored as the view's tag. It then
 * fills them with the record's rate, share, start time and remaining lock days.
 */
package com.renrovik.p2p.edingtou.adapter.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.vo.CouponStateVo;

import java.util.List;

public class UsedCouponAdapter extends BaseAdapter {
	private Context context;
	private List<CouponStateVo.Data.Record> records;

	public UsedCouponAdapter(Context context, List<CouponStateVo.Data.Record> records) {
		super();
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows instead of failing.
		return records != null ? records.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null rather than throwing when the list is null or the position is past its end.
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
		// Rows are inflated only for a fresh view; a recycled view already carries its Holder in
		// the tag, which saves repeated findViewById lookups.
		if (convertView == null) {
			holder = new Holder();
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(
					R.layout.fragment_usedjiax_item_view, null);
			holder.jiax = (TextView) convertView.findViewById(R.id.tv_rate);
			holder.couponShare = (TextView) convertView
					.findViewById(R.id.coupon_shares_val);
			holder.usedDate = (TextView) convertView
					.findViewById(R.id.used_date_val);
			holder.unlockDate = (TextView) convertView
					.findViewById(R.id.unlock_date);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		CouponStateVo.Data.Record info = records.get(position);
		// The percent sign is joined before valueOf, so a rate of 8 is shown as "8%".
		holder.jiax.setText(String.valueOf(info.getIntRate()+"%"));
		holder.couponShare.setText(info.getIntFen());
		holder.usedDate.setText(info.getIntStarttime());
		// Exactly "0" means the lock has ended; any other value, such as "5", goes into the
		// countdown text "还有5天".
		if(info.getInteSurplusDays().equals("0")){
			holder.unlockDate.setText("债权已解除锁定");
		}else{
		holder.unlockDate.setText("距离债权解除锁定还有"+info.getInteSurplusDays()+"天");
		}
		return convertView;

	}

	private class Holder {
		private TextView jiax;
		private TextView couponShare;
		private TextView usedDate;
		private TextView unlockDate;

	}
}
