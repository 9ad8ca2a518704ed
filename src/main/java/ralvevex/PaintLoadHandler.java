/*
 * A single-method callback, so a lambda can supply it.
 */
package ralvevex;

import com.jalderel.animation.paint.dto.MicroPaintDto;

/**
 * 绘画载入后的回调
 */
public interface PaintLoadHandler
{
	void setMicroPaintDto(MicroPaintDto microPaintDto);
}
