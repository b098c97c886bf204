package com.renrovik.p2p.edingtou.util;

/**
 * 轮播图点击监听
 */
public interface FlashViewListener {

	/**
	 * @param position 点击的图片在setImageUris列表中的位置
	 */
	void onClick(int position);
}
