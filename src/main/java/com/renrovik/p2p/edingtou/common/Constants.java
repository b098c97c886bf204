/*
 * Three distinct codes for a point's normal, selected and wrong states.
 */
package com.renrovik.p2p.edingtou.common;

public class Constants {
	public final static int POINT_STATE_NORMAL = 0x00; // 普通状态
	public final static int POINT_STATE_SELECTED = 0x01; // 选中状态
	public final static int POINT_STATE_WRONG = 0x02; // 错误状态
}
