// Stand-in for the chart library's Legend (com.github.mikephil.charting): keeps the legend form it is given.
package com.github.mikephil.charting.components;

public class Legend {

	public enum LegendForm {
		LINE
	}

	private LegendForm mShape;

	public void setForm(LegendForm shape) {
		mShape = shape;
	}
}
