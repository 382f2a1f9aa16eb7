/*
 * Immutable value for a page-density outcome: how many pages to create at minimum with the highest
 * density allowed on them, and how many additional pages to create with their own highest density.
 * Instances are compared and hashed by all four int fields.
 */
package app.layout2;

import app.ui.lambdas.StringUtils;

public final class DensityResult
{
	public final int minPageToCreateCount;
	public final int maxDensityOnMinPages;
	public final int additionalPagesToCreateCount;
	public final int maxDensityOnAdditionalPages;

	public DensityResult(
			final int minPageToCreateCount,
			final int maxDensityOnMinPages,
			final int additionalPagesToCreateCount,
			final int maxDensityOnAdditionalPages
	)
	{
		this.minPageToCreateCount = minPageToCreateCount;
		this.maxDensityOnMinPages = maxDensityOnMinPages;
		this.additionalPagesToCreateCount = additionalPagesToCreateCount;
		this.maxDensityOnAdditionalPages = maxDensityOnAdditionalPages;
	}

	/**
	 * Compares all four fields in declaration order; the instanceof test also rejects null, and
	 * because the class is final the check stays symmetric.
	 */
	@Override
	public final boolean equals(final Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof DensityResult))
		{
			return false;
		}
		DensityResult other = (DensityResult) o;
		if (minPageToCreateCount != other.minPageToCreateCount)
		{
			return false;
		}
		if (maxDensityOnMinPages != other.maxDensityOnMinPages)
		{
			return false;
		}
		if (additionalPagesToCreateCount != other.additionalPagesToCreateCount)
		{
			return false;
		}
		return maxDensityOnAdditionalPages == other.maxDensityOnAdditionalPages;
	}

	@Override
	public final int hashCode()
	{
		// Folds the fields with multiplier 31 so equal objects hash equally; int overflow simply
		// wraps. For (1, 2, 3, 4): ((1*31+2)*31+3)*31+4 = 31810.
		return ((minPageToCreateCount * 31 + maxDensityOnMinPages) * 31 + additionalPagesToCreateCount) * 31
				+ maxDensityOnAdditionalPages;
	}

	@Override
	public final String toString()
	{
		StringBuilder builder = new StringBuilder("DensityResult(minPageToCreateCount=").append(minPageToCreateCount)
				.append(", maxDensityOnMinPages=").append(maxDensityOnMinPages)
				.append(", additionalPagesToCreateCount=").append(additionalPagesToCreateCount)
				.append(", maxDensityOnAdditionalPages=");
		return StringUtils.appendAndToString(maxDensityOnAdditionalPages, ")", builder);
	}
}
