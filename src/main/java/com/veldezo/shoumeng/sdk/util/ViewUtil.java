/*
 * Converts dp to pixels, rounding half up: 10 dp at density 1.5 gives 15.
 */
package com.veldezo.shoumeng.sdk.util;

import android.content.Context;

public class ViewUtil {

	/** dp 转 px */
	public static int getDip(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
