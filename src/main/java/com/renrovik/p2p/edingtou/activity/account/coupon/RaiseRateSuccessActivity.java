/*
 * Confirmation screen shown after a coupon is applied. It puts the "shares" intent extra into a
 * text view. Its single button returns to HomeActivity on the account tab and closes this screen.
 */
package com.renrovik.p2p.edingtou.activity.account.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.util.ClickUtil;

/**加息券催成功
 * 
 *
 */

public class RaiseRateSuccessActivity extends BaseFragmentActivity{

	private Button account;
	private TextView couponShare;
	private String sharesVal;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.raise_rate_success, "加息提示");
		initview();
	}
	
	private void initview(){
		// If the extra is missing or empty, sharesVal is never assigned and stays null.
		if(getIntent().getStringExtra("shares")==null||getIntent().getStringExtra("shares").length()==0){
			
		}else{
			sharesVal=getIntent().getStringExtra("shares");
		}
		couponShare=(TextView) findViewById(R.id.coupon_share);
		couponShare.setText(sharesVal);
		 account=(Button) findViewById(R.id.account);
		 ClickUtil.setClickListener(listener, account);
	}

	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.account:
				Intent intent = new Intent(RaiseRateSuccessActivity.this, HomeActivity.class);
				intent.putExtra("type", "account");
				// Both the intent extra and the static HomeActivity.type are set to "account".
				HomeActivity.type = "account";
				startActivity(intent);
				// Finishing removes this screen, so Back from home does not come back to it.
				finish();
				break;
			default:
				break;
			}
		}
	};

	}
