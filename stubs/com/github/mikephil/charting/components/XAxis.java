// Stand-in for the chart library's XAxis (com.github.mikephil.charting): where the x labels go.
package com.github.mikephil.charting.components;

public class XAxis {

	public enum XAxisPosition {
		BOTTOM
	}

	private XAxisPosition mPosition = XAxisPosition.BOTTOM;

	public void setPosition(XAxisPosition pos) {
		mPosition = pos;
	}
}
