/*
 * Lets a caller scale by a power of ten with one array lookup by exponent; exponents outside 0 to
 * 38 throw ArrayIndexOutOfBoundsException.
 */
package geometry;

// Pre-calculated powers of ten: 10^0 to 10^38 and 10^0 to 10^-38
public final class PowersOfTen
{
	/**
	 * Ends at 1e38 because 1e39 exceeds the largest finite float.
	 */
	public static final float[] powersOfTen = {
		1e0f,  1e1f,  1e2f,  1e3f,  1e4f,  1e5f,  1e6f,  1e7f,
		1e8f,  1e9f,  1e10f, 1e11f, 1e12f, 1e13f, 1e14f, 1e15f,
		1e16f, 1e17f, 1e18f, 1e19f, 1e20f, 1e21f, 1e22f, 1e23f,
		1e24f, 1e25f, 1e26f, 1e27f, 1e28f, 1e29f, 1e30f, 1e31f,
		1e32f, 1e33f, 1e34f, 1e35f, 1e36f, 1e37f, 1e38f
	};

	/**
	 * Only 1e0f is exact here; the others are the nearest floats to their powers of ten.
	 */
	public static final float[] negativePowersOfTen = {
		1e0f,  1e-1f,  1e-2f,  1e-3f,  1e-4f,  1e-5f,  1e-6f,  1e-7f,
		1e-8f, 1e-9f,  1e-10f, 1e-11f, 1e-12f, 1e-13f, 1e-14f, 1e-15f,
		1e-16f, 1e-17f, 1e-18f, 1e-19f, 1e-20f, 1e-21f, 1e-22f, 1e-23f,
		1e-24f, 1e-25f, 1e-26f, 1e-27f, 1e-28f, 1e-29f, 1e-30f, 1e-31f,
		1e-32f, 1e-33f, 1e-34f, 1e-35f, 1e-36f, 1e-37f, 1e-38f
	};

	public int position;
}
