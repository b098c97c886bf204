/*
 * List adapter for coupon records: each row shows the rate with a percent sign, the raise period
 * with 天 and the valid-until text. The row layout is chosen at construction, so a subclass can
 * reuse the same binding with another layout that has the same three view ids. Rows are recycled
 * through a Holder kept as the view tag.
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

/**
 * Usable raise-rate coupons (intType 0): the rate, the raise period in days and the date the
 * coupon is valid until. A tap on a row is handled by UsableCouponFragment.
 */
public class UseableCouponAdapter extends BaseAdapter {
	private Context context;
	private List<CouponStateVo.Data.Record> records;
	/**
	 * Any layout passed in must contain tv_rate, jiaxi_date and final_data, since getView sets
	 * text on all three.
	 */
	private int layout;

	public UseableCouponAdapter(Context context, List<CouponStateVo.Data.Record> records) {
		this(context, records, R.layout.fragment_usablejiax_item_view);
	}

	/** The same row fields in another row layout (PastCouponAdapter). */
	protected UseableCouponAdapter(Context context, List<CouponStateVo.Data.Record> records, int layout) {
		super();
		this.context = context;
		this.records = records;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return records != null ? records.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Past the end, or with a null list, this gives null instead of throwing.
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
			convertView = layoutInflater.inflate(layout, null);
			holder.jiax = (TextView) convertView.findViewById(R.id.tv_rate);
			holder.jiaxDate = (TextView) convertView
					.findViewById(R.id.jiaxi_date);
			holder.finalDate = (TextView) convertView
					.findViewById(R.id.final_data);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		CouponStateVo.Data.Record info = records.get(position);
		// A rate of 8.5 shows as 8.5%; the concatenation already yields a String.
		holder.jiax.setText(String.valueOf(info.getIntRate() + "%"));
		// A cycle of 30 shows as 30天.
		holder.jiaxDate.setText(info.getIntCycle() + "天");
		holder.finalDate.setText(info.getIntValidPeriod());
		return convertView;
	}

	private class Holder {
		private TextView jiax;
		private TextView jiaxDate;
		private TextView finalDate;
	}
}
