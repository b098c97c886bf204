package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

/**
 * Payload type of InvestmentListBodyVo ("body"). No screen requests or reads an investment list,
 * so it carries no members.
 */
public class InvestmentListVo implements Serializable {

	private static final long serialVersionUID = -640111533706747803L;
}
