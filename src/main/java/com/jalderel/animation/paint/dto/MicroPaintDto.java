/*
 * Holds a paint's size and strokes, whose points arrive as fractions and are scaled to pixels in
 * place.
 */
package com.jalderel.animation.paint.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 微绘：画面的宽、高与笔画，每一笔是一串 [x, y] 点
 * 文件中的点是标准化的，即宽、高的 0..1 分数
 */
public class MicroPaintDto
{
	private double width;
	private double height;
	private List<List<double[]>> strokes = new ArrayList<>();
	
	public double getWidth()
	{
		return width;
	}
	
	public double getHeight()
	{
		return height;
	}
	
	public List<List<double[]>> getStrokes()
	{
		return strokes;
	}
	
	/**
	 * 把标准化的点换算成像素：x × 宽，y × 高
	 */
	public void deStandardize()
	{
		for (final List<double[]> stroke : strokes)
		{
			for (final double[] point : stroke)
			{
				// Changes the array itself, so [0.5, 0.25] in a 200 by 100 paint becomes [100,
				// 25]; a second call scales again.
				point[0] *= width;
				point[1] *= height;
			}
		}
	}
}
