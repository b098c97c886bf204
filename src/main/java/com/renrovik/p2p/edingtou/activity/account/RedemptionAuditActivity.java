package com.renrovik.p2p.edingtou.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.util.ClickUtil;

/**赎回审核中
 * 
 * Opened by CallBondsActivity once the server has accepted a redemption. The layout shows that
 * the redemption is under audit; confirm goes back to the screen the redemption started from.
 */
public class RedemptionAuditActivity extends BaseFragmentActivity {

	private Button confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.call_bond_alert, "赎回审核");
		initview();
	}

	private void initview() {
		confirm = (Button) findViewById(R.id.confirm);
		ClickUtil.setClickListener(listener, confirm);
	}

	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.confirm:
				// CallBondsActivity has finished, so this returns to the 宜定投 project screen.
				finish();
				break;
			default:
				break;
			}
		}
	};
}
