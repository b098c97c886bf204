/*
 * Hosts five trade-record tabs (all, purchase, recharge, redeem, withdraw), which swap fragments
 * inside contentlayout_trade. onCreate looks up the tab labels and their underline images, then
 * puts the all-records fragment in place with replace. Each tab click recolors the underlines so
 * that only the chosen one is dead_blue. It then opens a new transaction, hides every fragment
 * created so far, and either adds the chosen fragment on first use or shows the existing one.
 * Fragments are created only when first needed and are kept afterwards, so each tab keeps its
 * state when the user switches away and back.
 */
package com.renrovik.p2p.edingtou.activity.account;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.fragment.account.traderecord.AllRecordFragment;
import com.renrovik.p2p.edingtou.fragment.account.traderecord.BuyRecordFragMent;
import com.renrovik.p2p.edingtou.fragment.account.traderecord.RechargeRecordFragMent;
import com.renrovik.p2p.edingtou.fragment.account.traderecord.RedeemRecordFragMent;
import com.renrovik.p2p.edingtou.fragment.account.traderecord.WithDrawRecordFragMent;
import com.renrovik.p2p.edingtou.util.ClickUtil;

/**
 * 交易记录
 */
public class TradeRecordActivity extends BaseFragmentActivity{
	
	/**
	 * Holds only the latest transaction. A FragmentTransaction can be committed once, so every tab
	 * switch begins a new one before using it.
	 */
	private FragmentTransaction mFragmentTransaction; //定义Fragment事务
	private FragmentManager mManager;
	
	private TextView all_trade;
	private TextView buy;
	private TextView recharge;
	private TextView redeem;
	private TextView withdraw;
	
	private ImageView all_trade_line;
	private ImageView buy_line;
	private ImageView recharge_line;
	private ImageView redeem_line;
	private ImageView withdraw_line;
	
	/**
	 * Each fragment field stays null until its tab is first opened. hideAllFragment and the click
	 * branches read null as "not yet added".
	 */
	private AllRecordFragment all_frag;
	private BuyRecordFragMent buy_frag;
	private RechargeRecordFragMent recharge_frag;
	private RedeemRecordFragMent redeem_frag;
	private WithDrawRecordFragMent withdraw_frag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.trade_record,"交易记录");
		initView();
		initFragmnet();
	}
	
	private void initFragmnet() {
		mManager = getSupportFragmentManager();
		mFragmentTransaction = mManager.beginTransaction();
		all_frag = new AllRecordFragment();
		// replace makes all_frag the first fragment in the container. Because all_frag is then
		// non-null, the all-records click branch shows it rather than adding a second copy.
		mFragmentTransaction.replace(R.id.contentlayout_trade, all_frag);
		mFragmentTransaction.commit();
		
	}
	
	private void initView() {
		
		all_trade = (TextView)findViewById(R.id.all_trade);
		buy = (TextView)findViewById(R.id.buy);
		recharge = (TextView)findViewById(R.id.recharge);
		redeem = (TextView)findViewById(R.id.redeem);
		withdraw = (TextView)findViewById(R.id.withdraw);
		
		all_trade_line = (ImageView)findViewById(R.id.iv1);
		buy_line = (ImageView)findViewById(R.id.iv2);
		recharge_line = (ImageView)findViewById(R.id.iv3);
		redeem_line = (ImageView)findViewById(R.id.iv4);
		withdraw_line = (ImageView)findViewById(R.id.iv5);
		
		// Only the five text labels get the listener; the underline images are only recolored
		// through setImageColor.
		ClickUtil.setClickListener(listener, all_trade,buy,recharge,redeem,withdraw);
	}
	
	/*****************************************
	 * 点击事件
	 *****************************************/
	private  View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.all_trade://全部记录
				
				// Arguments follow the tab order all, purchase, recharge, redeem, withdraw. The
				// selected tab gets dead_blue in its slot and the others get white.
				setImageColor(TradeRecordActivity.this.getResources().getColor(R.color.dead_blue),
						TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.white));
				
				mFragmentTransaction = mManager.beginTransaction();
				// Every existing fragment is hidden in the same transaction before the show or
				// add, so once it commits only the chosen one of the five is visible.
				hideAllFragment(mFragmentTransaction);
				if(all_frag == null){
					all_frag = new AllRecordFragment();
					mFragmentTransaction.add(R.id.contentlayout_trade, all_frag);
				}else{
					mFragmentTransaction.show(all_frag);
				}
				
				mFragmentTransaction.commit();
				
				break;
			case R.id.buy: //申购记录
				setImageColor(TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.dead_blue),
						TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.white));
				
				mFragmentTransaction = mManager.beginTransaction();
				hideAllFragment(mFragmentTransaction);
				// The first visit creates and adds the purchase fragment. Later visits reuse it
				// through show, so it is not rebuilt and keeps its loaded records.
				if(buy_frag == null){
					buy_frag = new BuyRecordFragMent();
					mFragmentTransaction.add(R.id.contentlayout_trade, buy_frag);
				}else{
					mFragmentTransaction.show(buy_frag);
				}
				
				mFragmentTransaction.commit();
				break;
			case R.id.recharge: //充值记录
				
				// Example: tapping recharge puts dead_blue in the third slot, so recharge_line
				// turns blue and the other four lines turn white.
				setImageColor(TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.dead_blue),
						TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.white));
				
				mFragmentTransaction = mManager.beginTransaction();
				hideAllFragment(mFragmentTransaction);
				if(recharge_frag == null){
					recharge_frag = new RechargeRecordFragMent();
					mFragmentTransaction.add(R.id.contentlayout_trade, recharge_frag);
				}else{
					mFragmentTransaction.show(recharge_frag);
				}
				
				mFragmentTransaction.commit();
				
				break;
			case R.id.redeem: //赎回记录
				setImageColor(TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.dead_blue),
						TradeRecordActivity.this.getResources().getColor(R.color.white));
				mFragmentTransaction = mManager.beginTransaction();
				hideAllFragment(mFragmentTransaction);
				
				// The redeem tab follows the same pattern: add on first open, show afterwards,
				// with hides of all other fragments already queued above.
				if(redeem_frag == null){
					redeem_frag = new RedeemRecordFragMent();
					mFragmentTransaction.add(R.id.contentlayout_trade, redeem_frag);
				}else{
					mFragmentTransaction.show(redeem_frag);
				}
				
				mFragmentTransaction.commit();
				
				break;
			case R.id.withdraw: //提现记录
				setImageColor(TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.white),
						TradeRecordActivity.this.getResources().getColor(R.color.dead_blue));
				
				mFragmentTransaction = mManager.beginTransaction();
				hideAllFragment(mFragmentTransaction);
				
				if(withdraw_frag == null){
					withdraw_frag = new WithDrawRecordFragMent();
					mFragmentTransaction.add(R.id.contentlayout_trade, withdraw_frag);
				}else{
					mFragmentTransaction.show(withdraw_frag);
				}
				
				mFragmentTransaction.commit();
				
				break;

			// Only the five tab ids have this listener, so any other id falls through with no
			// change.
			default:
				break;
			}
		}
	};
	

	/**
	 * Colors are applied by position, so callers must pass them in the tab order all, purchase,
	 * recharge, redeem, withdraw.
	 */
	private void setImageColor(int color1,int color2,int color3,int color4,int color5) {
		all_trade_line.setBackgroundColor(color1);
		buy_line.setBackgroundColor(color2);
		recharge_line.setBackgroundColor(color3);
		redeem_line.setBackgroundColor(color4);
		withdraw_line.setBackgroundColor(color5);
	}
	
	
	/** 
	  * 隐藏所有Fragment 
	  * @param mFragmentTransaction 
	  */
	public void hideAllFragment(FragmentTransaction mFragmentTransaction) {
		// Queues hides on the caller's transaction without committing it; the caller commits after
		// adding or showing the chosen fragment. A null field means that tab was never opened, so
		// it is skipped.
		if (all_frag != null){
			mFragmentTransaction.hide(all_frag);
		}
		if (buy_frag != null){
			mFragmentTransaction.hide(buy_frag);
		}
		if (recharge_frag != null){
			mFragmentTransaction.hide(recharge_frag);
		}
		if (redeem_frag != null){
			mFragmentTransaction.hide(redeem_frag);
		}
		if (withdraw_frag != null){
			mFragmentTransaction.hide(withdraw_frag);
		}
	}
	
	
}
