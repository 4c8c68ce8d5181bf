/*
 * Returns the first signed integer found in the text, e.g. "a12b34" gives 12, and 0 for null or
 * digit-free text.
 */
package cn.alrovan.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
	private static final Pattern NUMBER = Pattern.compile("-?\\d+");

	/** 取出文字中的数字，如“重新发送（5）”得到 5；“重新发送（-1）”得到 -1；没有数字时返回 0 */
	public static int extractNumber(String text) {
		if (text == null) {
			return 0;
		}
		Matcher matcher = NUMBER.matcher(text);
		return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
	}
}
