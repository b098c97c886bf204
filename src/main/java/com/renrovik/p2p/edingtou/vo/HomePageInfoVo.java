/*
 * Holds the payload of HomePageBodyVo: a list of HomePageImageVo entries and one string value,
 * expAnnualEarnings.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

@SuppressWarnings("serial")
public class HomePageInfoVo implements Serializable{

	private static final long serialVersionUID = 8876102410038328641L;
	
	private ArrayList<HomePageImageVo> bannerImg;
	private String expAnnualEarnings;

	/**
	 * The annotations tie the imageVo accessors to the JSON key bannerImg; without them Jackson
	 * would use imageVo. The list has no default, so it stays null when the key is absent.
	 */
	@JsonProperty("bannerImg")
	public ArrayList<HomePageImageVo> getImageVo() {
		return bannerImg;
	}
	@JsonSetter("bannerImg")
	public void setImageVo(ArrayList<HomePageImageVo> imageVo) {
		bannerImg = imageVo;
	}
	@JsonProperty("expAnnualEarnings")
	public String getExpAnnualEarnings() {
		return expAnnualEarnings;
	}
	@JsonSetter("expAnnualEarnings")
	public void setExpAnnualEarnings(String expAnnualEarnings) {
		this.expAnnualEarnings = expAnnualEarnings;
	}
	
}
