package app.detect;

import com.google.zxing.NotFoundException;

import d8.b_2;
import helpers.AnalyticsHelper;
import x7.k_2;

/**
 * Expands a rectangle from a center point until none of its borders cross a set
 * bit, then locates the four corners of the region inside it.
 */
public final class CornerDetector {

	public final b_2 image;
	public final int width;
	public final int height;
	public final int left;
	public final int right;
	public final int top;
	public final int bottom;

	public CornerDetector(b_2 image) throws NotFoundException {
		this(image, 10, image.l / 2, image.m / 2);
	}

	/**
	 * @param image     bit matrix to search
	 * @param initSize  initial size of the search square, in pixels
	 * @param centerX   center's x component (horizontal)
	 * @param centerY   center's y component (vertical)
	 * @throws NotFoundException if the initial square does not fit in the image
	 */
	public CornerDetector(b_2 image, int initSize, int centerX, int centerY) throws NotFoundException {
		this.image = image;
		this.width = image.m;
		this.height = image.l;
		int halfsize = initSize / 2;
		this.left = centerX - halfsize;
		this.right = centerX + halfsize;
		this.top = centerY - halfsize;
		this.bottom = centerY + halfsize;


		if (top < 0 || left < 0 || bottom >= width || right >= height) {
			throw NotFoundException.n;
		}
	}


	public final boolean hasBlackInRange(int start, int end, int constant, boolean xAxis) {
	    b_2 matrix = image;
		if (xAxis) {
			for (int j = start; j <= end; j++) {
				if (matrix.b(j, constant)) {
					return true;
				}
			}
		} else {
			for (int j = start; j <= end; j++) {
				if (matrix.b(constant, j)) {
					return true;
				}
			}
		}
		return false;
	}

	public final k_2[] findCorners() throws NotFoundException {
		boolean found = false;
		int iSize = 1;
		int left = this.left;
		int right = this.right;
		int top = this.top;
		int bottom = this.bottom;
		boolean overright = false;	    
		boolean overbottom = false;
		boolean overleft = false;	    
		boolean overtop = false;
		
		while(iSize != 0) {
			found = false;
			iSize = 0;
			boolean foundBlack = true;
			while ((foundBlack||!overright)&&right<height)
			{
				foundBlack = hasBlackInRange(top, bottom, right, false);
				if (foundBlack) {
					right ++;
					iSize ++;
					if(!overright) overright = true;
				}
				else if(!overright) right ++;
			}
			if(right < height) {
				foundBlack = true;
				while ((foundBlack||!overbottom)&&bottom<width)
				{
					foundBlack = hasBlackInRange(left, right, bottom, true);
					if (foundBlack) {
						bottom ++;
						iSize ++;
						if(!overbottom) overbottom = true;
					}
					else if(!overbottom) bottom ++;
				}
				if(bottom < width) {
					foundBlack = true;
					while ((foundBlack||!overleft)&&left>=0)
					{
						foundBlack = hasBlackInRange(top, bottom, left, false);
						if (foundBlack) {
							left --;
							iSize ++;
							if(!overleft) overleft = true;
						}
						else if(!overleft) left --;
					}
					if(left >= 0) {
						foundBlack = true;
						while ((foundBlack||!overtop)&&top>=0)
						{
							foundBlack = hasBlackInRange(left, right, top, true);
							if (foundBlack) {
								top --;
								iSize ++;
								if(!overtop) overtop = true;
							}
							else if(!overtop) top --;
						}
						if(top >= 0) {
							found = true;
						} else {
							break;
						}
					} else {
						break;
					}
				} else {
					break;
				}
			} else {
				break;
			}
		}
	
		if (!found) {
			throw NotFoundException.n;
		}
	
	
		k_2 point1 = null;
		int maxSize = right - left;
		// Start from two lines drawn at 45 degrees
		for (int i = 1; i < maxSize && point1 == null; i++) {
			point1 = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
		}
		if (point1 == null) {
			throw NotFoundException.n;
		}
	
		k_2 point2 = null;
		// Start from two lines drawn at 45 degrees
		for (int i = 1; i < maxSize && point2 == null; i++) {
			point2 = findBlackPointOnSegment(left, top + i, left + i, top);
		}
		if (point2 == null) {
			throw NotFoundException.n;
		}
	
		k_2 point3 = null;
		// Start from two lines drawn at 45 degrees
		for (int i = 1; i < maxSize && point3 == null; i++) {
			point3 = findBlackPointOnSegment(right, top + i, right - i, top);
		}
		if (point3 == null) {
			throw NotFoundException.n;
		}
	
		k_2 point4 = null;
		// Start from two lines drawn at 45 degrees
		for (int i = 1; i < maxSize && point4 == null; i++) {
			point4 = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
		}
		if (point4 == null) {
			throw NotFoundException.n;
		}
		float pos1 = point4.a;
		float pos2 = point1.a;
		float pos3 = point3.a;
		float pos4 = point2.a;
		float pos1y = point4.b;
		float pos2y = point1.b;
		float pos3y = point3.b;
		float pos4y = point2.b;
		if(pos1 < this.height / 2.0f) {
			return new k_2[] { new k_2(pos4 - 1, pos4y + 1), new k_2(pos2 + 1, pos2y + 1),
					new k_2(pos3 - 1, pos3y - 1), new k_2(pos1 + 1, pos1y - 1), };
		} else {
			return new k_2[] { new k_2(pos4 + 1, pos4y + 1), new k_2(pos2 + 1, pos2y - 1),
					new k_2(pos3 - 1, pos3y + 1), new k_2(pos1 - 1, pos1y - 1), };
		}
	}	
	/**
	 * Attempts to locate a blackish point on the given line segment.
	 *
	 * @param startX    x component of segment's start point
	 * @param startY    y component of segment's start point
	 * @param endX      x component of segment's end point
	 * @param endY      y component of segment's end point
	 * @return the first set point found on the segment, or null
	 */
	public final k_2 findBlackPointOnSegment(float startX, float startY, float endX, float endY) {

        double xDiff = startX - endX;
        double yDiff = startY - endY;
        final int length = AnalyticsHelper.round((float) Math.sqrt(yDiff * yDiff + xDiff * xDiff));
		float stepX = (endX - startX) / (float) length;
		float stepY = (endY - startY) / (float) length;

		for (int i = 0; i < length; i++) {
			float x = i * stepX + startX;
			float y = i * stepY + startY;
			int posX = AnalyticsHelper.round(x);
			int posY = AnalyticsHelper.round(y);			
			if (image.b(posX, posY)) {
				return new k_2(posX, posY);
			}
		}

		return null;
	}
	
}
