package com.renrovik.p2p.edingtou.adapter.coupon;

import android.content.Context;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.vo.CouponStateVo;

import java.util.List;

/**
 * Expired raise-rate coupons (intType 2): the rate, the raise period in days and the date the
 * coupon was valid until. The rows take no taps.
 */
public class PastCouponAdapter extends UseableCouponAdapter {

	public PastCouponAdapter(Context context, List<CouponStateVo.Data.Record> records) {
		super(context, records, R.layout.fragment_pastjiax_item_view);
	}
}
