/*
 * Wraps an android Path and tracks the current point and the subpath start, so SVG-style commands
 * can be appended. moveTo sets both, quadTo and arcTo move the current point, and close returns it
 * to the subpath start. arcTo turns an endpoint arc into a centre-form ellipse and emits it as
 * cubic Béziers.
 */
package geometry;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PathBuilder
{
	public Path path;
	public float lastX;
	public float lastY;
	// Start of the current subpath, where close() returns the current point.
	private float subpathStartX;
	private float subpathStartY;

	// Appends an SVG-style elliptical arc from the last point to (x, y) as cubic segments.
	//noinspection SuspiciousNameCombination
	public void arcTo(
			final float radiusX,
			final float radiusY,
			final float theta,
			final boolean largeArcFlag,
			final boolean sweepFlag,
			final float x,
			final float y
	)
	{
		final float x1 = lastX;
		final float y1 = lastY;

		// Equal endpoints draw nothing; returning here also keeps the later denominator rxSqY1 +
		// rySqX1 non-zero.
		if (x1 == x && y1 == y)
		{
			lastX = x;
			lastY = y;
			return;
		}

		if (radiusX == 0 || radiusY == 0)
		{
			path.lineTo(x, y);
			lastX = x;
			lastY = y;
			return;
		}

		float rx = Math.abs(radiusX);
		float ry = Math.abs(radiusY);

		// Rotates half the chord by -theta into the ellipse's own axes, giving the start point
		// relative to the chord midpoint.
		final double thetaD = Math.toRadians(theta % 360.0);
		final double cosTheta = Math.cos(thetaD);
		final double sinTheta = Math.sin(thetaD);
		final double xC = (x1 - x) / 2.0;
		final double yC = (y1 - y) / 2.0;
		final double x1D = cosTheta * xC + sinTheta * yC;
		final double y1D = -sinTheta * xC + cosTheta * yC;
		double rxSq = rx * rx;
		double rySq = ry * ry;
		final double x1DSq = x1D * x1D;
		final double y1DSq = y1D * y1D;
		final double sum_of_sq = y1DSq / rySq + x1DSq / rxSq;

		// Radii too small to reach the end point are scaled up
		if (sum_of_sq > 0.99999)
		{
			// The extra 1.00001 factor leaves the corrected radii slightly large, so rounding
			// cannot push the radicand below zero.
			final double sqrt = Math.sqrt(sum_of_sq) * 1.00001;
			rx = (float) (rx * sqrt);
			ry = (float) (sqrt * ry);
			rxSq = rx * rx;
			rySq = ry * ry;
		}

		final double cCoef = largeArcFlag == sweepFlag
				             ? -1.0
				             : 1.0;

		final double rxSqY1 = rxSq * y1DSq;
		final double rySqX1 = rySq * x1DSq;
		final double cSqrNumerator = rxSq * rySq - rxSqY1 - rySqX1;
		final double cSqrRootDenom = rxSqY1 + rySqX1;
		double cRadicand = cSqrNumerator / cSqrRootDenom;
		cRadicand = cRadicand < 0.0
		            ? 0.0
		            : cRadicand;

		final double cCoef2 = cCoef * Math.sqrt(cRadicand);
		final double rxD = rx;
		final double ryD = ry;
		// Centre in the rotated frame; the next two lines rotate it back and shift it by the chord
		// midpoint.
		final double cXD = cCoef2 * (rxD * y1D / ryD);
		final double cYD = cCoef2 * -(ryD * x1D / rxD);
		final double cX = cosTheta * cXD - sinTheta * cYD + (x1 + x) / 2.0;
		final double cY = sinTheta * cXD + cosTheta * cYD + (y1 + y) / 2.0;
		final double ux = (x1D - cXD) / rxD;
		final double uy = (y1D - cYD) / ryD;
		final double vx = (-x1D - cXD) / rxD;
		final double vy = (-y1D - cYD) / ryD;
		final double n = Math.sqrt(ux * ux + uy * uy);
		final double p = ux;
		double sign = uy < 0 ? -1.0 : 1.0;
		double angleStart = sign * Math.acos(p / n);
		final double totalN = Math.sqrt((ux * ux + uy * uy) * (vx * vx + vy * vy));
		final double p2 = (ux * vx + uy * vy) / totalN;

		sign = ux * vy - uy * vx < 0 ? -1.0 : 1.0;
		// Clamping the cosine to [-1, 1] stops acos returning NaN from rounding, and the sign of
		// the cross product gives the direction.
		double angleExtent = sign * (p2 < -1.0
		                             ? Math.PI
		                             : p2 > 1.0 ? 0.0 : Math.acos(p2));

		if (angleExtent == 0)
		{
			path.lineTo(x, y);
			lastX = x;
			lastY = y;
			return;
		}

		// Forces the sign of the extent to match sweepFlag; for example, an extent of +π/2 with
		// sweepFlag false becomes -3π/2.
		if (!sweepFlag && angleExtent > 0)
		{
			angleExtent -= 2 * Math.PI;
		}
		else if (sweepFlag && angleExtent < 0)
		{
			angleExtent += 2 * Math.PI;
		}
		angleExtent = angleExtent % (2 * Math.PI);
		angleStart = angleStart % (2 * Math.PI);

		// One cubic per quarter turn or part of one: an extent of π gives 2 segments, and 3π/2 +
		// 0.1 gives 4.
		final int segments = (int) Math.ceil(Math.abs(angleExtent) * 2.0 / Math.PI);
		final double angleIncrement = angleExtent / segments;
		// Tangent length 4/3·tan(step/4) on a unit circle; for a 90° step it is about 0.5523.
		final double controlLength = 4.0 / 3.0 * Math.sin(angleIncrement / 2.0) / (1.0 + Math.cos(angleIncrement / 2.0));

		final float[] coords = new float[segments * 6];
		int pos = 0;

		for (int i = 0; i < segments; ++i)
		{
			final double angle = angleStart + i * angleIncrement;
			final double dx = Math.cos(angle);
			final double dy = Math.sin(angle);

			coords[pos++] = (float) (dx - controlLength * dy);
			coords[pos++] = (float) (dy + controlLength * dx);

			final double angle2 = angle + angleIncrement;
			final double dx2 = Math.cos(angle2);
			final double dy2 = Math.sin(angle2);

			coords[pos++] = (float) (dx2 + controlLength * dy2);
			coords[pos++] = (float) (dy2 - controlLength * dx2);

			coords[pos++] = (float) dx2;
			coords[pos++] = (float) dy2;
		}

		// Maps the unit-circle points onto the ellipse: scale by the radii, rotate by theta in
		// degrees, then move to the centre.
		final Matrix m = new Matrix();
		m.postScale(rx, ry);
		m.postRotate(theta);
		m.postTranslate((float) cX, (float) cY);
		m.mapPoints(coords);

		// Snaps the final point to the exact end, so float drift cannot leave a gap before the
		// next command.
		coords[coords.length - 2] = x;
		coords[coords.length - 1] = y;

		for (int j = 0; j < coords.length; j += 6)
		{
			final float ctrlPoint1X = coords[j];
			final float ctrlPoint1Y = coords[j + 1];
			final float ctrlPoint2X = coords[j + 2];
			final float ctrlPoint2Y = coords[j + 3];
			final float targetX = coords[j + 4];
			final float targetY = coords[j + 5];

			path.cubicTo(ctrlPoint1X, ctrlPoint1Y, ctrlPoint2X, ctrlPoint2Y, targetX, targetY);
			lastX = targetX;
			lastY = targetY;
		}
	}

	public void close()
	{
		path.close();
		// Path.close returns to the subpath start, so the current point is reset to match; before
		// any moveTo that start is 0, 0.
		lastX = subpathStartX;
		lastY = subpathStartY;
	}

	public void moveTo(final float x, final float y)
	{
		path.moveTo(x, y);
		lastX = x;
		lastY = y;
		subpathStartX = x;
		subpathStartY = y;
	}

	public void quadTo(
			final float controlX,
			final float controlY,
			final float x,
			final float y
	)
	{
		path.quadTo(controlX, controlY, x, y);
		lastX = x;
		lastY = y;
	}
}
